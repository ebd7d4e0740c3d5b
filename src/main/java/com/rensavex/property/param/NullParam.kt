/*
 * Parameter class with no fields or members, so any instance carries no values.
 */
package com.rensavex.property.param

class NullParam()
