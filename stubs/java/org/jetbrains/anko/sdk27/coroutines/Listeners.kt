// Stand-in for anko-sdk27-coroutines' View.onClick / View.onLongClick (not the library's code): plain
// listeners that run the handler on the main thread when the view is clicked.
package org.jetbrains.anko.sdk27.coroutines

import android.view.View

fun View.onClick(handler: (v: View?) -> Unit) {
    setOnClickListener { v -> handler(v) }
}

fun View.onLongClick(returnValue: Boolean = false, handler: (v: View?) -> Unit) {
    setOnLongClickListener { v ->
        handler(v)
        returnValue
    }
}
