/*
 * Sealed result of a load. Loading carries a message and an isInList flag, Success carries a
 * message, and Fail carries an error code and a message. code stays empty except in Fail.
 */
package com.rensavex.property.base

sealed class LoadState (
    val code: String = "",
    val msg: String,
    val isInList: Boolean = false,
){
    class Loading(msg: String, isInList: Boolean) : LoadState("",msg, isInList)

    class Success(msg: String) : LoadState("",msg)

    class Fail(code: String, msg: String) : LoadState(code,msg)
}
