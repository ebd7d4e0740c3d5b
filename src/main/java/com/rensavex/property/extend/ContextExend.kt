/*
 * Adds toast shortcuts for contexts, activities and fragments, plus a string helper that reorders
 * a hex-like string into reversed, colon-separated pairs.
 */
package com.rensavex.property.extend

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.syvara.core.utils.ToastUtils
import com.rensavex.property.MyApp

fun Context.showMsg(msg: String) {
    ToastUtils.showToast(this, msg)
}

fun Context.showMsg(msg: Int) {
    ToastUtils.showToast(this, msg)
}

/**
 * The receiver is ignored; the toast always uses the application context from MyApp.instance.
 */
fun AppCompatActivity.toast(msg: String) {
    ToastUtils.showToast(MyApp.instance?.applicationContext, msg)
}

fun Fragment.toast(msg: String) {
    ToastUtils.showToast(MyApp.instance?.applicationContext, msg)
}

/**
 * Splits the string into two-character groups and reverses their order, e.g. "A1B2C3" becomes
 * "A1:B2:C3" and then "C3:B2:A1". Odd length leaves a short last group ("ABC" gives "C:AB"), and
 * an empty string gives "".
 */
fun String.macTransition(): String {

    val builder = StringBuilder()
    toCharArray().forEachIndexed { index, c ->
        builder.append(c)

        if (index % 2 != 0 && index != toCharArray().size - 1) {
            builder.append(":")
        }

    }

    val list = builder.split(":").toMutableList()

    builder.clear()

    list.reverse()

    list.forEachIndexed { index, s ->
        builder.append(s)
        if(index != list.size - 1){
            builder.append(":")
        }
    }



    return builder.toString()
}
