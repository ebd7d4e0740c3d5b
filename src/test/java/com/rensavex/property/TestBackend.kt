package com.rensavex.property

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.nio.file.Paths
import java.time.Duration

/**
 * The stand-in backend (stubs/server) on loopback, started once per test JVM, with the app pointed at it through
 * the `app.base.url` setting; and the few steps every job's test takes through the running app.
 */
object TestBackend {
    val server: StubServer by lazy {
        StubServer.start(0, Paths.get(System.getProperty("stub.data", "stubs/server/data.json"))).also {
            System.setProperty("app.base.url", "http://127.0.0.1:${it.port()}/server-app/")
        }
    }

    fun start(): StubServer = server

    /** Runs the main looper until [done] holds, letting the app's background requests come back (10 s at most). */
    fun idleUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(10)
        }
        return false
    }

    /** Lets the app's pending requests come back for [millis] of real time, running the main looper meanwhile. */
    fun settle(millis: Long = 1000) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    fun idleFor(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    /** The texts a person sees in [root]: every shown TextView's text (an empty EditText shows its hint). */
    fun visibleTexts(root: View): List<String> {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView) {
                val text = if (v is EditText && v.text.isEmpty()) v.hint else v.text
                if (!text.isNullOrBlank()) texts.add(text.toString().trim())
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return texts
    }
}
