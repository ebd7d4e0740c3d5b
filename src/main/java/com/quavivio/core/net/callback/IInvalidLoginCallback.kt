/*
 * Contract for reacting to an invalid login; HogoNet holds one nullable instance.
 */
package com.quavivio.core.net.callback

interface IInvalidLoginCallback {

    /**
     * 用户登录失效处理
     */
    fun onInvalidLogin()
}
