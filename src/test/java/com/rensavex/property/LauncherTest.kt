/*
 * Checks the first-run launch flow. A fresh SplashActivity reports a first open, and after four
 * seconds of main-looper time it shows a popup without starting any activity. Tapping btn_go
 * clears the first-open flag, starts LoginActivity and finishes the splash, and that login screen
 * shows the SMS-code fragment in its container. A second splash then starts LoginActivity directly
 * and opens no popup of its own. TestBackend.start runs before the test so utilcodex is bound to
 * the Application Robolectric made for it.
 */
package com.rensavex.property

import android.view.View
import com.rensavex.property.module.login.LoginActivity
import com.rensavex.property.module.login.VerificationCodeLoginFragment
import com.rensavex.property.utils.SPManger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The launcher: splash, the privacy popup on a first start, its flag, and on to the SMS-code login. */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    @Before
    fun backend() {
        TestBackend.start()
    }

    @Test
    fun firstStartShowsPrivacyThenLoginAndSecondStartSkipsIt() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(SPManger.getFirstOpen())
        // The main looper is paused under Robolectric, so idleFor advances its clock by four
        // seconds and runs the splash's delayed work without any real waiting.
        TestBackend.idleFor(Duration.ofSeconds(4))
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        assertNull(shadowOf(splash).nextStartedActivity)

        popup.contentView.findViewById<View>(R.id.btn_go).performClick()
        assertFalse(SPManger.getFirstOpen())
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        // Building LoginActivity from the captured intent reproduces the exact launch that the
        // splash requested.
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        val fragment = login.supportFragmentManager.findFragmentById(R.id.container)
        assertTrue(fragment is VerificationCodeLoginFragment && fragment.isVisible)

        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        TestBackend.idleFor(Duration.ofSeconds(4))
        // The latest popup is still the same instance as the first one, which shows that the
        // second splash opened no popup.
        assertSame(popup, shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow)
        assertEquals(LoginActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }
}
