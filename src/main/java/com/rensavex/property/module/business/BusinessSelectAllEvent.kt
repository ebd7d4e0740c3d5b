/*
 * Event payload holding one mutable flag, isSelectAll, and nothing else.
 */
package com.rensavex.property.module.business

class BusinessSelectAllEvent(var isSelectAll: Boolean)
