package com.rensavex.property.net

/**
 * 接口访问请求常量类
 */
object NewIRequestConstants {

    /**
     * 重大事件接口
     */
    const val IMPORTANT_EVENT = "v1/business/common/major/event"

    /**
     * 密码锁
     */
    const val PASSWORDLOCK = "v1/business/common/get/door/lock"

    /**
     * 蓝牙钥匙
     */
    const val LOCK_SECRET_KEY = "v1/business/common/get/blue/door/lock"

    /**
     * 公告列表
     */
    const val MESSAGELIST = "v1/business/common/message/list"

    /**
     * 工作类型
     */
    const val CONSTANT = "v1/business/common/constant"

    /**
     * 普通人获取的工作类型
     */
    const val WORK_CONSTANT = "v1/task/business/getReceiveTaskTypeByUser"

    /**
     * 任务类型
     */
    const val TASK_TODO_WORK = "v1/business/todo/list"


    /**
     * 业务机会列表
     */
    const val BUSINESS_LIST = "v1/business/opportunity/list"

    /**
     * 业务机会类型
     */
    const val BUSINESS_CONSTANT = "v1/business/opportunity/filter"

    /**
     * 团队分配
     */
    const val ALLOCATETEAM = "v1/business/opportunity/allocate/team"

    /**
     * 个人分配
     */
    const val ALLOCATEPERSON = "v1/business/opportunity/allocate"

    /**
     * 普通人 获取的工作
     */
    const val WORKS = "v1/task/business/pool/list"

    /**
     * 普通人 获取 要接收的转移
     */
    const val GET_TARGET_USER = "v1/task/business/pool/transfer/user/list"

    /**
     * 我来承接
     */
    const val GET_BUSINESS = "v1/business/opportunity/receive"

    /**
     * 团队筛选
     */
    const val TEAM_LIST = "v1/business/common/team/listV2"

    /**
     * 团队分配列表 多选分配
     */
    const val ALLOCATEALLTEAM = "v1/business/opportunity/allocate/team/batch"

    /**
     * 个人分配列表 多选分配
     */
    const val ALLOCATEALLPERSON = "v1/business/opportunity/allocate/batch"

    /**
     * 获取电话
     */
    const val GETPHONE = "v1/business/common/get/user/phone"

    /**
     * 普通人 接收
     */
    const val RECEIVE = "v1/task/business/agree"

    /**
     * 获取用户的工具栏菜单
     */
    const val TOOLBAR_LIST = "v1/enhance/pub/menu/business/listByUser"

    /**
     * 门锁获取二维码的参数
     */
    const val ADDRECORD = "v1/door/lock/addRecord"

    /**
     * 获取所有门锁列表
     */
    const val LOCKLIST = "v1/door/lock/list"

    /**
     * 获取当前用户的岗位
     */
    const val JOBS = "v1/user/getUserInfos"

    /**
     * 人脸比对
     */
    const val RECOGNITION = "v1/schedule/check/compareFaces"

    /**
     * 选择项目
     */
    const val SELECTPROGECT = "v1/business/auth/project/list"


    /**
     * 业务机会 切换项目接口
     */
    const val SELECT_PROJECT = "v1/business/switch/project"
}
