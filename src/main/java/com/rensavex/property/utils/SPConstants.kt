/*
 * Holds the SharedPreferences key names read and written by SPManger. Renaming a value here leaves
 * data already saved under the old key unreachable.
 */
package com.rensavex.property.utils

object SPConstants {

    //是否首次打开
    const val SP_FIRST_OPEN = "isFirst"
    /**
     * Written by saveIsOpen. It sits in the default store, so saveLogOut clears it.
     */
    const val SP_ONEOPENAPP = "sp_one_openapp"
    const val KEY = "key"
    const val SIG = "sig"
    const val ROLETYPE = "roleType"
    //是否登录
    const val SP_LOGIN = "is_login"
    /**
     * Its value is the Gson JSON of a UserSimpleVo.
     */
    const val SP_LOGINDATA = "login_data"
    const val SP_POSITIONNAME = "positionName"
    //用户ID
    const val SP_USERID = "userId"
    //用户key
    const val SP_USER_KEY = "user_key"
    //IMsig
    const val SP_IM_SIG = "imUseSig"
    //用户信息
    const val SP_USER_NAME = "user_name"
    const val SP_USE_SEX = "sex"
    const val SP_USER_PHONE = "user_phone"
    const val SP_USER_AVATAR = "user_avatar"
    //用户公司
    const val SP_USER_COMPANY = "user_company"
    const val HOUSE_ITEM_NUMBER = "house_item_number"
    //推送角标
    const val SP_BADGE_COUNT = "badge_count"
    const val SP_PROJECT_KEY = "project_key"
    const val SP_PROJECT_NAME = "project_name"
    /**
     * Its value is a JSON array of Role objects.
     */
    const val SP_USER_ROLE_LIST = "user_role_list"
    /**
     * This key, like SP_FIRST_OPEN, lives in the separate global config store.
     */
    const val SP_ALI_DEVICEID = "ali_device_id"
}
