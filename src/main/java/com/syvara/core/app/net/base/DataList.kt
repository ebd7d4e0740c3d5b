/*
 * Paged result: a total count plus one page's rows, empty by default.
 */
package com.syvara.core.app.net.base

import java.io.Serializable

/**
 * 数据实体类
 * @param <T> 类型
 */
open class DataList<T> : Serializable {
    var total: Int = 0
    var rows: List<T> = emptyList()

    override fun toString(): String = "total:$total,rows:$rows"
}
