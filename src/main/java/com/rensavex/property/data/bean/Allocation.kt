/*
 * Mutable holder of an id and an optional reason; equality is by identity.
 */
package com.rensavex.property.data.bean

class Allocation(var id:String,var reason:String?)
