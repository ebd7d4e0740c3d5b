/*
 * Builds H5 page addresses by appending fixed paths straight to IHttpConstant.H5_BASE_URL, one
 * function per page.
 */
package com.rensavex.property.net

import com.syvara.core.app.net.base.IHttpConstant

/**
 * Several functions share names with NewWebLinkUtils, for example clockIn, but these paths lack
 * the /appMansion and /rt prefixes. The two objects therefore give different addresses for the
 * same name.
 */
object WebLinkUtils {


    /**
     *  消息中心
     */
    fun message(): String {
        return IHttpConstant.H5_BASE_URL + "/message/list"
    }

    /**
     *  二维码 分享名片
     */
    fun myShare(): String {
        return IHttpConstant.H5_BASE_URL + "/my/share"
    }

    /**
     *  用户协议
     */
    fun agreement(): String {
        return IHttpConstant.H5_BASE_URL + "/agreement/user"
    }

    /**
     *  修改密码
     */
    fun myPassword(): String {
        return IHttpConstant.H5_BASE_URL + "/my/password"
    }

    /**
     *  修改手机号
     */
    fun myPhone(): String {
        return IHttpConstant.H5_BASE_URL + "/my/phone"
    }

    /**
     *  设置
     */
    fun mySetting(): String {
        return IHttpConstant.H5_BASE_URL + "/my/setting"
    }

    /**
     *  我的考勤页面
     */
    fun myAttendance(): String {
        return IHttpConstant.H5_BASE_URL + "/my/attendance"
    }

    /**
     *  工作事项
     */
    fun matter(): String {
        return IHttpConstant.H5_BASE_URL + "/matter"
    }

    /**
     *  外勤打卡
     */
    fun outWorkerOfClockIn(): String {
        // Uses type=outside; vacationOfClockIn below differs only in that query value.
        return IHttpConstant.H5_BASE_URL + "/clockIn/outworker?type=outside"
    }

    /**
     *  请假打卡
     */
    fun vacationOfClockIn(): String {
        return IHttpConstant.H5_BASE_URL + "/clockIn/outworker?type=vacation"
    }

    /**
     *  打卡
     */
    fun clockIn(): String {
        return IHttpConstant.H5_BASE_URL + "/clockIn"
    }

    /**
     *  创建活动
     */
    fun createOfClockIn(): String {
        // The string ends in primaryKey=, so the caller appends the activity's key to the result.
        return IHttpConstant.H5_BASE_URL + "/activity/create?primaryKey="
    }


}
