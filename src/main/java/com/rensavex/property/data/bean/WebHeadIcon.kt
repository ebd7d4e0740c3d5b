/*
 * Holds three integers and implements Serializable for Java object serialization.
 */
package com.rensavex.property.data.bean

import java.io.Serializable

data class WebHeadIcon(val title:Int,val back: Int,val search:Int):Serializable
