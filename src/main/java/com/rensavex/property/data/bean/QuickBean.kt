package com.rensavex.property.data.bean

/**
 * A quick-filter state; the rows of quickStateList are legends.
 */
typealias QuickBean = StateLayoutBean.Legend
