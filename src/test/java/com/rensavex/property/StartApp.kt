package com.rensavex.property

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.PopupWindow
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The start command (README): boots the app in Robolectric from its launcher with MyApp as the Application and the
 * stand-in backend on loopback, lets the splash route on, and prints each screen it lands on (activity and visible
 * texts) with a PNG screenshot in target/start/. On a first start that is the privacy popup over the splash; the
 * run then accepts it and shows the login screen it leads to.
 * Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    private val out = File(System.getProperty("start.out", "target/start")).apply { mkdirs() }
    private var shots = 0

    @Test
    fun start() {
        val server = TestBackend.start()
        println("[start] stand-in backend on http://127.0.0.1:${server.port()}/server-app/")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        TestBackend.idleFor(Duration.ofSeconds(4))
        val popup: PopupWindow? = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        if (popup != null && popup.isShowing) {
            show(splash, popup)
            popup.contentView.findViewById<View>(R.id.btn_go).performClick()
        }
        var screen: Activity = splash
        while (true) {
            val next = shadowOf(screen).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            screen = Robolectric.buildActivity(type, next).setup().get()
            TestBackend.settle()
        }
        show(screen, null)
    }

    private fun show(activity: Activity, popup: PopupWindow?) {
        val root = activity.window.decorView
        val name = activity.javaClass.simpleName + if (popup != null) " + popup" else ""
        println("[start] screen: $name")
        TestBackend.visibleTexts(root).forEach { println("[start]   $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        root.draw(canvas)
        if (popup != null) {
            println("[start]   (popup)")
            TestBackend.visibleTexts(popup.contentView).forEach { println("[start]   $it") }
            canvas.drawColor(0x80000000.toInt())
            val view = popup.contentView.rootView
            canvas.save()
            canvas.translate((root.width - view.width) / 2f, (root.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        val file = File(out, "${++shots}-${activity.javaClass.simpleName}${if (popup != null) "-popup" else ""}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[start]   screenshot: ${file.path}")
    }
}
