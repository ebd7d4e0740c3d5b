/*
 * Holds one pending bridge callback and a type label for a single round trip. Once both are
 * stored, webCallBack passes the data to the callback once and then clears both. A later call does
 * nothing until a new callback is set.
 */
package com.rensavex.property.webView

import com.fennolia.base.jsbridge.CallBackFunction

class WebFunctionHelper {
    private var function : CallBackFunction ?= null
    private var functionType : String = ""
    fun webFunctionType(functionType: String){
        this.functionType = functionType
    }
    fun getWebFunctionType() : String {
        return functionType
    }
    fun webFunction(function: CallBackFunction){
        this.function = function
    }

    fun webCallBack(data: String){
        function?.onCallBack(data)
        destroy()
    }

    fun destroy(){
        functionType = ""
        function = null
    }

    companion object{
        val instance: WebFunctionHelper
            get() = WebFunctionHelper()
    }

}
