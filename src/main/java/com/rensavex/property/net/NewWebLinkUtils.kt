/*
 * Builds full H5 page addresses by joining IHttpConstant.H5_BASE_URL with a fixed path, one
 * function per page, with no arguments and no state. The join adds no separator, so each path's
 * own leading slash is the only one between base and path. Pages sit under the /appMansion or /rt
 * prefixes, unlike the bare paths in WebLinkUtils.
 */
package com.rensavex.property.net

import com.syvara.core.app.net.base.IHttpConstant

/**
 * H5页面路径聚合
 */
object NewWebLinkUtils {

    /**
     * 新建审批
     */
    fun newApply(): String {
        return IHttpConstant.H5_BASE_URL + "/appMansion/approve/create"
    }

    /**
     *  业务机会详情
     */
    fun businessOpportunity(): String {
        return IHttpConstant.H5_BASE_URL + "/rt/businessOpportunity/info"
    }

    /**
     *  工作事项
     */
    fun homeWork(): String {
        return IHttpConstant.H5_BASE_URL + "/appMansion/matter"
    }

    /**
     *  重大事件详情
     */
    fun ImportantEventDetails(): String {
        // The string ends with primaryKey=, so the caller appends the event's key directly to the
        // result.
        return IHttpConstant.H5_BASE_URL + "/rt/agency/majorEvents?primaryKey="
    }

    /**
     *  外勤打卡
     */
    fun outWorkerOfClockIn(): String {
        // Shares the outworker page with the vacation and overtime links below; only the type
        // query value tells them apart.
        return IHttpConstant.H5_BASE_URL + "/appMansion/clockIn/outworker?type=outside"
    }

    /**
     *  请假打卡
     */
    fun vacationOfClockIn(): String {
        return IHttpConstant.H5_BASE_URL + "/appMansion/clockIn/outworker?type=vacation"
    }

    /**
     *  打卡
     */
    fun clockIn(): String {
        return IHttpConstant.H5_BASE_URL + "/appMansion/clockIn"
    }

    /**
     *  我的考勤页面
     */
    fun cancel(): String {
        // Despite the name cancel, it returns the my/attendance page address.
        return IHttpConstant.H5_BASE_URL + "/appMansion/my/attendance"
    }

    /**
     *  加班
     */
    fun workOvertime(): String {
        return IHttpConstant.H5_BASE_URL + "/appMansion/clockIn/outworker?type=extralWork"
    }

    /**
     *  帮助
     */
    fun myhelp(): String {
        return IHttpConstant.H5_BASE_URL + "/rt/my/help"
    }

    /**
     *  设置
     */
    fun btnset(): String {
        return IHttpConstant.H5_BASE_URL + "/rt/my/set"
    }


    /*
      意见反馈
     */
    fun coupleBack(): String {
        return IHttpConstant.H5_BASE_URL + "/rt/tool/complaint/info?type=feedback"
    }


    /**
     * 我的名片
     */
    fun qr(): String {
        return IHttpConstant.H5_BASE_URL + "/rt/my/card"
    }

    /**
     * 隐私协议
     */
    fun privacy(): String {
        return IHttpConstant.H5_BASE_URL + "/rt/my/privacy/agreement"
    }


}
