/*
 * Carries an action string with optional Business rows and a reset flag.
 */
package com.rensavex.property.module.business

import com.rensavex.property.data.bean.Business

class BusinessEvent (var action : String,var list: List<Business.Row>? = null,var reset : Boolean = false)
