/*
 * Holds optional filters for the business list. Every field defaults to null, so an instance built
 * with no arguments sets only the inherited paging values 1 and 20.
 */
package com.rensavex.property.param

/**
 * Each date range is a From/To pair of nullable Longs. Stage and status are lists, so one request
 * can carry several values of each.
 */
class BusinessListParam(
    /**
     * 搜索
     */
    var keyword: String? = null,

    /**
     * 列表类型
     */
    var tab: String? = null,

    /**
     * 预算
     */
    var budget: String? = null,

    /**
     * 当前分配时间
     */
    var opportunityAllocatedDateFrom: Long? = null,
    var opportunityAllocatedDateTo: Long? = null,

    /**
     * 创建时间
     */
    var opportunityCreateFrom: Long? = null,
    var opportunityCreateTo: Long? = null,

    /**
     * 客户性别
     */
    var sex: String? = null,

    /**
     * 客户跟进阶段
     */
    var stageList: List<String>? = null,

    /**
     * 客户当前状态
     */
    var statusList: List<String>? = null,

    /**
     * 分配对象key
     */
    var orgId: String? = null,

    var houseType:String?=null,       // 物业属性

) : BaseListParam() {
}
