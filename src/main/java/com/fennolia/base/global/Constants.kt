/*
 * Holds app-wide constants: a currency symbol, a page size, room form modes, verification states,
 * home entry codes, share kinds, order states, user roles and event-bus type flags. Values repeat
 * across groups: REGISTER and IDENTIFY_SUCCESS are both 2, and RXBUS_CHANGE_PHONE and
 * COMPLAIN_SUGGEST are both 3. A number therefore only means something when read against the group
 * it belongs to. Order states jump from 2 to 5, so 3 and 4 match no named order state. User roles
 * are not in ascending order: USER_MASTER is 0, USER_FAMILY is 1 and USER_TENANT is 2.
 */
package com.fennolia.base.global

object Constants {

    /** 人民币 */
    const val RMB = "¥"

    /**
     * A fixed count of 10 per page; changing it changes how many items each page holds wherever it
     * is used.
     */
    const val PAGE_SIZE = 10


    /***Bugly初始化*/
    const val BUGLY_APPID = "YOUR_BUGLY_APP_ID"

    /**房间类型*/
    const val ADD_ROOM = 0
    /**
     * The room mode is either 0 for adding or 1 for editing, so a caller checking the mode
     * compares against exactly these two values.
     */
    const val EDIT_ROOM = 1


    /** 未认证 */
    const val UNIDENTIFY = 0

    /** 认证中 */
    const val IDENTIFY_WAIT = 1

    /** 认证成功 */
    const val IDENTIFY_SUCCESS = 2

    /** 认证失败 */
    const val IDENTIFY_FAILED = 3

    /**注册*/
    const val REGISTER = 2

    /** 反馈 */
    const val COMPLAIN_SUGGEST = 3


    /** 首页类型-维修 */
    const val HOME_MAINTAIN = "RHWX"

    /** 首页类型-清洁 */
    const val HOME_CLEAN = "RHBJ"

    /** 首页类型-开门 */
    const val HOME_BOOK = "HQSB"

    /** 首页类型-意见建议 */
    const val HOME_SUGGEST = "YJJY"

    /** 首页类型-公告 */
    const val HOME_PUBLIC = "SQHB"

    /** 首页类型-联系 */
    const val HOME_CONTACT = "LXLS"

    /** 首页类型-服务支持 */
    const val HOME_SUPPORT = "JMBS"

    /** 首页类型-邀请好友 */
    const val HOME_INVITE = "FKYQ"

    /** 首页类型-巡检 */
    const val HOME_PATROL = "BAXL"

    /*****************************************公告类型列表**********************************************/
    /** 公告 */
    const val PUBLIC_UP = 1

    /** 新闻 */
    const val MAINTAIN = 0

    /**清洁*/
    const val CLEAN = 5

    /* 筛选类型*/

    const val SELECT_CITY = "select_city"

    /**
     * The filter types are string keys compared by their text, so the text, not the constant's
     * name, must match on both sides.
     */
    const val SELECT_COMMUINTY = "select_community"

    /**
     * The user-type filter key is a separate string from the city and community keys, so the three
     * filters never share a value.
     */
    const val SELECT_USER_TYPE = "select_user_type"

    /**界面跳转标识识*/
    const val SHARE_LIVE_WX = "webpage"

    /**分享到朋友圈*/
    const val SHARE_WX_IMAGE = "image"

    /**分享到小程序*/
    const val SHARE_WX_MINI_P = "miniProgram"

    /** 分享到微信*/
    const val SHARE_TO_WX = 0

    /** 分享到朋友圈*/
    const val SHARE_TO_WXCIRCLE = 1


    /**选择楼栋*/
    const val SELECT_BULIDING = 1

    /**性别-男*/
    const val GENDER_MALE = 0

    /**性别-女*/
    const val GENDER_FEMALE = 1


    /*****************************************订单*************************************************/
    /**待派单*/
    const val ORDER_WAIT_DISPATCH = 0

    /**待接单*/
    const val ORDER_WAIT_ACCEPT = 1

    /**进行中*/
    const val ORDER_PROCESSING = 2

    /**待支付*/
    const val ORDER_WAIT_PAY = 5

    /**待评价*/
    const val ORDER_WAIT_APPRAISE = 6

    /**已完成*/
    const val ORDER_ALREADY_DONE = 7

    /**已取消*/
    const val ORDER_ALREADY_CANCEL = 8

    /**已关闭*/
    const val ORDER_ALREADY_CLOSE = 9

    /**最多上传照片数*/
    const val APPRAISE_SELECT_PHOTO_TOTAL = 3

    /*****************************************启动页用户类*************************************************/
    /*** 业主*/
    const val USER_MASTER = 0
    /*** 租客*/
    const val USER_TENANT = 2
    /*** 家属*/
    const val USER_FAMILY = 1


    /**手机绑定方式*/
    const val RXBUS_CHANGE_PHONE = 3

    /**
     * eventbus type 标识
     */
    const val RXBUS_EXCHANGE = 0

    /* 是否有key 切换到证书*/
    const val RXBUS_HAS_KEY = 1

    /**
     * eventbus type 标识
     */
    const val RXBUS_LOGOUT = 2

    /*****************************************照片选择*************************************************/
    const val PHOTO_COUNT_PER_LINE = 4

    /**************用户使用规则*******************/
    const val USER_RULE = "https://www.provider.example/serviceAgreement/index.html"
}
