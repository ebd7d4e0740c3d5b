package com.rensavex.property

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.rensavex.property.module.login.LoginActivity
import com.rensavex.property.module.main.MainActivity
import org.json.JSONObject
import com.blankj.utilcode.util.Utils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.FileNotFoundException
import java.net.URL
import java.nio.file.Paths
import java.time.Duration

/**
 * The stand-in backend (stubs/server) on loopback, started once per test JVM on the port that the pom reserves and
 * hands to the app (before the Application is created) in the `app.base.url` setting; and the few steps every job's test takes through the running app.
 */
object TestBackend {
    val server: StubServer by lazy {
        StubServer.start(Integer.getInteger("stub.port", 0), Paths.get(System.getProperty("stub.data", "stubs/server/data.json"))).also {
            System.setProperty("app.base.url", "http://127.0.0.1:${it.port()}/server-app/")
        }
    }

    /**
     * The server, with utilcodex bound to this test's Application (on a device its own provider does that at
     * start; Robolectric makes a new Application for every test).
     */
    fun start(): StubServer {
        Utils.init(RuntimeEnvironment.getApplication())
        return server
    }

    /** The last SMS code the server sent to [phone] (its test-only route), or null. */
    fun smsCode(phone: String): String? = try {
        JSONObject(URL("http://127.0.0.1:${server.port()}/__stub/sms?phone=$phone").readText()).getString("code")
    } catch (e: FileNotFoundException) {
        null
    }

    /** Taps "send code" on [login] for [phone] (already typed) and returns the new code the server sent (not an older one). */
    fun sendSmsCode(login: LoginActivity, phone: String): String {
        val before = smsCode(phone)
        login.findViewById<View>(R.id.tv_send_code).performClick()
        check(idleUntil { smsCode(phone).let { it != null && it != before } }) { "no SMS code for $phone" }
        return smsCode(phone)!!
    }

    /** Logs [phone] in by SMS code through the real login screen, as a person would, and opens the MainActivity it starts. */
    fun loginToMain(phone: String = "13800000001"): MainActivity {
        start()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        settle()
        login.findViewById<EditText>(R.id.et_mobile).setText(phone)
        login.findViewById<EditText>(R.id.et_code).setText(sendSmsCode(login, phone))
        login.findViewById<View>(R.id.mb_login).performClick()
        check(idleUntil { shadowOf(login).peekNextStartedActivity() != null }) { "login did not open the main screen" }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        settle()
        return main
    }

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
