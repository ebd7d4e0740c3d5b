// Stand-in for the Anko (anko-commons / anko-sdk27) top-level helpers the app calls (not the library's
// code): start activities with typed extras, toast, TextView.textColor, wrapContent.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(this, T::class.java, params)

inline fun <reified T : Activity> Activity.startActivityForResult(requestCode: Int, vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivityForResult(this, T::class.java, requestCode, params)

fun Context.toast(message: CharSequence): Toast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

var TextView.textColor: Int
    get() = currentTextColor
    set(v) = setTextColor(v)

val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT
