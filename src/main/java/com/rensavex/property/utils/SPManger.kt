/*
 * Reads and writes app and user settings through SPUtils. There are two stores. A named global
 * config store keeps the first-open flag and the device id. The default instance keeps login
 * state, tokens, user profile, project and role data. saveLogOut clears only the default instance,
 * so the global values survive a logout. Most keys come from SPConstants, but a few are inline
 * literals. Objects and lists are saved as Gson JSON strings and parsed back when read.
 */
package com.rensavex.property.utils

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.syvara.core.utils.SPUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rensavex.property.data.bean.CurrentUserInfoVo
import com.rensavex.property.data.bean.Role
import com.rensavex.property.data.bean.UserSimpleVo
import com.rensavex.property.em.RoleEnum

object SPManger {
    /**
     * Name of the store that saveLogOut does not clear.
     */
    private const val SP_NAME_GLOBAL_CONFIG = "sp_global_config"

    /**
     * getFirstOpen returns true until this has been called once, and false after that.
     */
    fun saveFirstOpen() {
        SPUtils.get(SP_NAME_GLOBAL_CONFIG).putBoolean(SPConstants.SP_FIRST_OPEN, false)
    }

    fun getFirstOpen(): Boolean {
        return SPUtils.get(SP_NAME_GLOBAL_CONFIG).getBoolean(SPConstants.SP_FIRST_OPEN, true)
    }

    /**
     * 保存deviceId
     */
    fun saveAliDeviceId(deviceId: String) {
        SPUtils.get(SP_NAME_GLOBAL_CONFIG).putString(SPConstants.SP_ALI_DEVICEID, deviceId)
    }

    /**
     * 获取deviceId
     */
    fun getAlideviceId(): String {
        // Returns "test" when no id has been saved yet.
        return SPUtils.get(SP_NAME_GLOBAL_CONFIG).getString(SPConstants.SP_ALI_DEVICEID, "test")
    }

    /**
     * Defaults to false when no login state has been saved, for example right after saveLogOut.
     */
    fun getIsLogin(): Boolean {
        return SPUtils.getInstance().getBoolean(SPConstants.SP_LOGIN, false)
    }

    fun saveToken(token: String) {
        // "Token", "roleName" and "public_key" are literal keys not listed in SPConstants. They
        // sit in the default store and are cleared on logout.
        SPUtils.getInstance().putString("Token", token)
    }

    fun getToken(): String {
        return SPUtils.getInstance().getString("Token", "")
    }

    fun saveRolename(rolename: String) {
        SPUtils.getInstance().putString("roleName", rolename)
    }

    fun getRolename(): String {
        return SPUtils.getInstance().getString("roleName", "")
    }


    fun savePublicKey(key: String) {
        SPUtils.getInstance().putString("public_key", key)
    }

    fun getPublicKey(): String {
        return SPUtils.getInstance().getString("public_key", "")
    }

    /**
     * 保存登录状态
     */
    fun saveLoginState(isLogin: Boolean) {
        SPUtils.getInstance().putBoolean(SPConstants.SP_LOGIN, isLogin)
    }

    /**
     * 保存用户key
     */
    fun saveUserKey(key: String) {
        SPUtils.getInstance().putString(SPConstants.SP_USER_KEY, key)
    }

    /**
     * 获取用户key
     */
    fun getUserKey(): String {
        return SPUtils.getInstance().getString(SPConstants.SP_USER_KEY, "")
    }

    /**
     * 保存用户ID
     */
    fun saveUserID(id: String) {
        SPUtils.getInstance().putString(SPConstants.SP_USERID, id)
    }

    fun getUserPositionname(): String {
        return SPUtils.getInstance().getString(SPConstants.SP_POSITIONNAME, "")
    }

    fun saveUserPositionname(positionname: String) {
        SPUtils.getInstance().putString(SPConstants.SP_POSITIONNAME, positionname)
    }

    /**
     * 获取用户ID
     */
    fun getUserID(): String {
        return SPUtils.getInstance().getString(SPConstants.SP_USERID, "")
    }


    fun saveRoleType(key: String) {
        SPUtils.getInstance().putString(SPConstants.ROLETYPE, key)
    }

    fun getRoleType(): String {
        return SPUtils.getInstance().getString(SPConstants.ROLETYPE, "")
    }


    /**
     * Stores the whole object as one JSON string. getLoginData parses it back.
     */
    fun setLoginData(userSimpleVo: UserSimpleVo) {
        var gson = Gson()
        var string = gson.toJson(userSimpleVo)
        SPUtils.getInstance().putString(SPConstants.SP_LOGINDATA, string)
    }

    fun getLoginData(): UserSimpleVo {
        // An empty default means the Gson parse below gets empty input when nothing has been
        // saved.
        var string = SPUtils.getInstance().getString(SPConstants.SP_LOGINDATA, "")
        var gson = Gson()
        var userLoginperson = gson.fromJson(string, UserSimpleVo::class.java)
        return userLoginperson
    }

    fun setKey(key: String) {
        SPUtils.getInstance().putString(SPConstants.KEY, key)
    }

    fun getKey(): String {
        return SPUtils.getInstance().getString(SPConstants.KEY, "")
    }

    fun setSig(key: String) {
        SPUtils.getInstance().putString(SPConstants.SIG, key)
    }

    fun getSig(): String {
        return SPUtils.getInstance().getString(SPConstants.SIG, "")
    }

    /**
     * 保存用户名称
     */
    fun saveUserName(name: String) {
        SPUtils.getInstance().putString(SPConstants.SP_USER_NAME, name)
    }

    /**
     * 获取用户名称
     */
    fun getUserName(): String {
        return SPUtils.getInstance().getString(SPConstants.SP_USER_NAME, "")
    }

    /**
     *保存性别
     */

    fun saveSex(sex: Int) {
        SPUtils.getInstance().putInt(SPConstants.SP_USE_SEX, sex)
    }

    fun getSex(): Int {
        // Returns 0 when no value has been saved.
        return SPUtils.getInstance().getInt(SPConstants.SP_USE_SEX, 0)
    }

    /**
     * 保存用户电话
     */
    fun saveUserPhone(phone: String) {
        SPUtils.getInstance().putString(SPConstants.SP_USER_PHONE, phone)
    }

    /**
     * 获取用户电话
     */
    fun getUserPhone(): String {
        return SPUtils.getInstance().getString(SPConstants.SP_USER_PHONE, "")
    }

    /**
     * 保存用户头像
     */
    fun saveUserAvatar(avatar: String) {
        SPUtils.getInstance().putString(SPConstants.SP_USER_AVATAR, avatar)
    }

    /**
     * 获取用户头像
     */
    fun getUserAvatar(): String {
        return SPUtils.getInstance().getString(SPConstants.SP_USER_AVATAR, "")
    }


    /**
     * 退出登录
     */
    fun saveLogOut() {
        // Wipes every key in the default store. The global config store is left as is.
        SPUtils.getInstance().clear()
    }

    /**
     * 保存IMsig
     */
    fun saveIMSig(userSig: String) {
        SPUtils.getInstance().putString(SPConstants.SP_IM_SIG, userSig)
    }

    /**
     * 获取IMsig
     */
    fun getIMSig(): String {
        return SPUtils.getInstance().getString(SPConstants.SP_IM_SIG, "")
    }

    /**
     * 保存推送角标
     */
    fun saveBadge(count: Int) {
        SPUtils.getInstance().putInt(SPConstants.SP_BADGE_COUNT, count)
    }

    /**
     * 获取推送角标
     */
    fun getBadge(): Int {
        return SPUtils.getInstance().getInt(SPConstants.SP_BADGE_COUNT, 0)
    }

    /**
     * 保存用户信息
     * @param model 用户信息
     */
    fun saveUserInfo(model: CurrentUserInfoVo) {
        // A null id, avatar or phone is saved as an empty string, which overwrites the earlier
        // value.
        saveUserID(model.userId ?: "")
        saveUserAvatar(model.avatar ?: "")
        saveUserPositionname(model.positionName)

        // The username is written only when it is non-empty, so a blank name keeps whatever name
        // was saved before.
        if (!TextUtils.isEmpty(model.username)) {
            saveUserName(model.username!!)
        }
        saveUserPhone(model.phone ?: "")
    }


    /**
     * 保存房屋选项的编号
     */
    fun saveHouseItemNumber(type: Int) {
        SPUtils.getInstance().putInt(SPConstants.HOUSE_ITEM_NUMBER, type)
    }

    /**
     * 获取房屋选项的编号
     */
    fun getHouseItemNumber(): Int {
        return SPUtils.getInstance().getInt(SPConstants.HOUSE_ITEM_NUMBER, 0)
    }

    /**
     * 保存用户公司
     */
    fun saveCompany(companyName: String) {
        SPUtils.getInstance().putString(SPConstants.SP_USER_COMPANY, companyName)
    }

    /**
     * 获取用户公司
     */
    fun getCompany(): String {
        return SPUtils.getInstance().getString(SPConstants.SP_USER_COMPANY, "")
    }

    /**
     * 保存项目key
     */
    fun saveProjectKey(projectKey: String) {
        SPUtils.getInstance().putString(SPConstants.SP_PROJECT_KEY, projectKey)
    }

    /**
     * 保存项目名称
     */
    fun saveProjectName(projectName: String) {
        SPUtils.getInstance().putString(SPConstants.SP_PROJECT_NAME, projectName)
    }

    /**
     * 获取项目key
     */
    fun getProjectKey(): String {
        return SPUtils.getInstance().getString(SPConstants.SP_PROJECT_KEY, "")
    }

    /**
     * 获取项目名称
     */
    fun getProjectName(): String {
        return SPUtils.getInstance().getString(SPConstants.SP_PROJECT_NAME, "")
    }

    /**
     * 保存打开应用的标识
     */
    fun saveIsOpen(isOpen: Boolean) {
        SPUtils.getInstance().putBoolean(SPConstants.SP_ONEOPENAPP, isOpen)
    }


    /**
     * 获取打开应用的标识
     */
    fun getIsOpen(): Boolean {
        return SPUtils.getInstance().getBoolean(SPConstants.SP_ONEOPENAPP, false)
    }

    /**
     * 保存用户拥有的角色列表
     */
    fun saveRoleList(list: List<Role>?) {
        // A null list is serialized by Gson as the text "null", which getRoleList parses back to
        // null.
        SPUtils.getInstance().putString(SPConstants.SP_USER_ROLE_LIST, GsonUtils.toJson(list))
    }

    /**
     * 获取用户拥有的角色列表
     */
    fun getRoleList(): List<Role>? {
        // The null default tells "never saved" apart from a saved list, and returns null straight
        // away.
        val string = SPUtils.getInstance().getString(SPConstants.SP_USER_ROLE_LIST, null) ?: return null
        return GsonUtils.fromJson<List<Role>>(string, object : TypeToken<List<Role>>() {}.type)
    }

    /**
     * 获取用户角色列表，并转换成 RoleEnum 列表
     */
    fun getRoleListEnum(): List<RoleEnum>? {
        val string = SPUtils.getInstance().getString(SPConstants.SP_USER_ROLE_LIST, null) ?: return null
        // The same stored JSON that getRoleList reads, parsed again here.
        val roleList: List<Role>? = GsonUtils.fromJson<List<Role>>(string, object : TypeToken<List<Role>>() {}.type)
        return roleList?.map { role ->
            try {
                // RoleEnum.valueOf needs the exact constant name and throws on unknown text. A
                // null roleCode gives null here.
                role.roleCode?.let { RoleEnum.valueOf(it) }
            } catch (e: Exception) {
                // Unknown codes become null and are then removed by filterNotNull. A list with one
                // matching code and one unknown code gives a one-element result.
                null
            }
        }?.filterNotNull()?.toMutableList()
    }
}
