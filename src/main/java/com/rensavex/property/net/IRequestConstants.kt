/*
 * Gathers endpoint paths as compile-time constants, which lets them appear in Retrofit annotations
 * such as IApi's @GET and @POST and inlines them into every caller, so changing one needs callers
 * rebuilt. Most have no leading slash, so Retrofit appends them to the base URL's path. The few
 * starting with /server-app/ resolve from the host root instead and replace any base path.
 * TASK_TODO_WORK has the same value as its namesake in NewIRequestConstants.
 */
package com.rensavex.property.net

/**
 * 接口访问请求常量类
 */
object IRequestConstants {
    /**
     * 首页 请求url
     * 获取我的关联项目
     */
    const val PROJECT_LIST = "v1/business/project/info/project"

    /**
     * 选择项目
     */
    const val SELECT_PROJECT = "v1/business/project/user/seleted/project"

    /**
     * 我的 请求url
     * 更新用户头像
     */
    const val USER_AVATAR = "v1/user/update/user/avatar"

    /**
     * 获取当前用户信息
     */
    const val CURRENT_USER_INFO = "v1/business/common/user/info"

    /**
     * 获取待办列表
     */
    const val TASK_TODO_WORK = "v1/business/todo/list"

    /**
     * 获取用户安全公钥
     */
    const val GET_PUBLIC_KEY_URL = "v1/frameworks/systems/user/security"

    /**
     * 请求登录 为获取token做准备
     */
    const val LOGIN_URL = "v1/frameworks/systems/user/enterprise/login"

    /**
     * 获取验证码
     */
    const val SMS_CODE_URL = "v1/frameworks/systems/user/send/verification/code"

    /**
     * 获取版本信息
     */
    const val VERSION_UPDATE = "v1/system/versions/android"

    /**
     * 请求登出
     */
    const val LOGOUT = "v1/frameworks/systems/user/logout"

    /**
     * 获取工具栏数据
     */
    const val TOOLBAR_LIST = "v1/business/menu/info/app/group/role/toolbar/list"

    /**
     * 上传文件
     */
    const val UP_FILES = "v1/frameworks/photos/uploads"

    /**
     * 更新活动状态
     */
    const val UPDATE_STATUS = "v1/activityInfo/updateStatus"

    /**
     * 活动分页列表
     */
    const val TASK_ACTIVITY = "v1/activityInfo/page/list"

    /**
     * 删除活动
     */
    const val DELETE = "v1/activityInfo/delete"

    /**
     * 房源收藏
     */
    const val HOUSE_COLLECT = "v1/business/house/like"

    /**
     * 收藏房源列表
     */
    const val LICK_LIST = "/server-app/v1/business/house/like/list"

    /**
     * Room state layout path. Like LICK_LIST, its leading slash makes Retrofit drop the base URL's
     * path and resolve from the host root.
     */
    const val STATE_LAYOUT = "/server-app/v1/business/room/state/layout"

    /**
     * Filter path for the same layout: STATE_LAYOUT's path plus /filter, also resolved from the
     * host root because of the leading slash, so both share that prefix.
     */
    const val FILTER = "/server-app/v1/business/room/state/layout/filter"

    /**
     * 房源取消收藏
     */
    const val CANCECONDITION = "v1/business/house/unLike"

    /**
     * 消息列表
     */
    const val MESSAGE_LIST = "v1/type/messageList"

    /**
     * 房间图例
     */
    const val ROOM_LEGEND = "v1/business/room/legend"

    /**
     * 批量转移
     */
    const val TRANSFER = "v1/task/business/batch/transfer"

    /**
     * 获取可移交人
     */
    const val GET_TARGET_USER = "v1/task/business/getTargetUser"

    /**
     * 获取IOT位置信息列表
     */
    const val IOT_POSITION = "v1/iot/device/position"

    /**
     * 获取首页顶部统计数据
     */
    const val HOME_TOTAL = "v1/home/total"

    /**
     * 获取企业
     */
    const val ENTERPRISE = "v1/user/listUserEnterprise"

    /**
     * 获取IM签名
     */
    const val IM_DATA = "v1/tencent/im/active/sign"

    /**
     * 社区列表
     */
    const val COMMUNITY_LIST = "v1/auth/business/project/community"
}
