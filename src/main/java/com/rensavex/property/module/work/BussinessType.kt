/*
 * Holds a single mutable tab number and defines no other behavior.
 */
package com.rensavex.property.module.work

class BussinessType(var tab: Int) {


    }
