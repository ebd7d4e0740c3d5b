/*
 * Holds a mutable list of Business.Row items and an optional tab string that defaults to null.
 */
package com.rensavex.property.module.business

import com.rensavex.property.data.bean.Business

class BusinessSelectIndex(var list: MutableList<Business.Row>, var tab: String? = null)
