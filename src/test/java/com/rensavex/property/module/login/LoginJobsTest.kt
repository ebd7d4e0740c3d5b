/*
 * Exercises login against TestBackend, which is started before every test. Opening LoginActivity
 * fetches a public key and an anonymous token into SPManger. The SMS or password fragment then
 * logs in, and the tests check what SPManger holds and which activity is started next. Fields are
 * filled and buttons clicked directly, and every asynchronous step is waited out with settle,
 * idleFor or idleUntil. Server state is read through TestBackend.smsCode and raw HTTP calls with
 * the stored token, so assertions cover what the server saw as well as what the app stored. The
 * last test ends the session on the server and follows the app back to login and through the
 * splash screen.
 */
package com.rensavex.property.module.login

import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import com.rensavex.property.R
import com.rensavex.property.SplashActivity
import com.rensavex.property.TestBackend
import com.rensavex.property.module.login.model.LoginViewModel
import com.rensavex.property.module.main.MainActivity
import com.rensavex.property.utils.SPManger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The login jobs: key and token, SMS code, SMS and password login, switching, and being sent back to login. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    @Before
    fun backend() {
        // Every test needs the server up before its first activity is created, because creation
        // already requests the key and token.
        TestBackend.start()
    }

    /**
     * settle after setup lets the key and token requests finish before a test reads SPManger.
     */
    private fun openLogin(): LoginActivity =
        Robolectric.buildActivity(LoginActivity::class.java).setup().get().also { TestBackend.settle() }

    /**
     * Matches toasts by the text in their android.R.id.message view.
     */
    private fun toasted(text: String) = ShadowToast.showedCustomToast(text, android.R.id.message)

    /** Types [phone] and [code] into the SMS fragment of [login] and taps "log in". */
    private fun smsLogin(login: LoginActivity, phone: String, code: String?) {
        // Looked up on the whole activity, which returns the first matching view. The password
        // test searches inside its fragment's view instead, because both fragments use the same
        // ids.
        login.findViewById<EditText>(R.id.et_mobile).setText(phone)
        // code may be null, which leaves the field empty.
        login.findViewById<EditText>(R.id.et_code).setText(code)
        login.findViewById<View>(R.id.mb_login).performClick()
    }

    /** HTTP status of an API call the app's server answers only for a logged-in token. */
    private fun statusWithToken(path: String, token: String): Int =
        (URL("http://127.0.0.1:${TestBackend.server.port()}/server-app/$path").openConnection() as HttpURLConnection).run {
            // POST with an empty JSON body and the token in the Token header. Only the status is
            // read, never the body.
            requestMethod = "POST"
            setRequestProperty("Token", token)
            doOutput = true
            outputStream.use { it.write("{}".toByteArray()) }
            // responseCode returns 4xx statuses without throwing, so a rejected token shows up as
            // a number.
            responseCode
        }

    @Test
    fun eitherLoginFragmentFetchesPublicKeyAndToken() {
        val login = openLogin()
        val key = SPManger.getPublicKey()
        val token = SPManger.getToken()
        // The key check only proves a long value was stored. The token must be exactly 32
        // lowercase hex characters.
        assertTrue(key.length > 100)
        assertTrue(token.matches(Regex("[0-9a-f]{32}")))

        // Switching to the password fragment fetches again. The key must stay the same while the
        // token must change.
        login.findViewById<View>(R.id.tv_switch).performClick()
        TestBackend.settle()
        assertEquals(key, SPManger.getPublicKey())
        assertNotEquals(token, SPManger.getToken())
    }

    @Test
    fun sendSmsCodeStartsCountdown() {
        val phone = "13800000002"
        // The server's code for this phone before the tap, possibly null.
        val before = TestBackend.smsCode(phone)
        val login = openLogin()
        val send = login.findViewById<TextView>(R.id.tv_send_code)
        login.findViewById<EditText>(R.id.et_mobile).setText(phone)
        send.performClick()
        // The countdown starts at 60 s only once the send succeeds, so the test waits for that
        // exact text.
        assertTrue(TestBackend.idleUntil { send.text == "60s后重新发送" })
        assertNotEquals(before, TestBackend.smsCode(phone))
        assertFalse(send.isEnabled)
        // One virtual second moves the countdown from 60 to 59.
        TestBackend.idleFor(Duration.ofSeconds(1))
        assertEquals("59s后重新发送", send.text.toString())
        // 61 more seconds carries past the end. The label resets and the button is enabled again.
        TestBackend.idleFor(Duration.ofSeconds(61))
        assertEquals("重新发送", send.text.toString())
        assertTrue(send.isEnabled)
    }

    @Test
    fun smsLoginWithOneEnterpriseStoresLoginAndOpensMain() {
        val main = TestBackend.loginToMain("13800000001")
        assertTrue(SPManger.getIsLogin())
        assertEquals("张伟", SPManger.getLoginData().nickname)
        assertEquals("1", SPManger.getRoleType())
        // This phone's single enterprise is expected to yield 3 house items.
        assertEquals(3, SPManger.getHouseItemNumber())
        assertFalse(main.isFinishing)
        // the login request carried the stored anonymous token: the server now knows it as logged in
        assertEquals(200, statusWithToken("v1/business/common/user/info", SPManger.getToken()))
    }

    @Test
    fun smsLoginWithSeveralEnterprisesAsksWhichOne() {
        val phone = "13800000002"
        val login = openLogin()
        login.findViewById<EditText>(R.id.et_mobile).setText(phone)
        login.findViewById<View>(R.id.tv_send_code).performClick()
        // Read after the tap but possibly before the send lands. The wait below looks for a
        // different, non-null code. Its result is not asserted, so on timeout the login uses
        // whatever code is current.
        val before = TestBackend.smsCode(phone)
        TestBackend.idleUntil { TestBackend.smsCode(phone).let { it != null && it != before } }
        smsLogin(login, phone, TestBackend.smsCode(phone))
        // The enterprise picker counts as open once its submit button is shown.
        assertTrue(TestBackend.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnSubmit)?.isShown == true })
        val picker = ShadowDialog.getLatestDialog()
        assertTrue(TestBackend.visibleTexts(picker.window!!.decorView).containsAll(listOf("请选择企业", "确定")))

        // Depth-first search for the first NumberPicker in the dialog's view tree.
        fun find(v: View): NumberPicker? = v as? NumberPicker
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Value 1 selects the second enterprise, whose role and house count are asserted below.
        find(picker.window!!.decorView)!!.value = 1
        picker.findViewById<View>(R.id.btnSubmit).performClick()
        assertTrue(TestBackend.idleUntil { shadowOf(login).peekNextStartedActivity() != null })
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(login.isFinishing)
        assertEquals("cleaning_supervisor_fd", SPManger.getRoleList()!![0].roleCode)
        assertEquals(2, SPManger.getHouseItemNumber())
    }

    @Test
    fun smsErrorPathsStayOnLogin() {
        val login = openLogin()
        val send = login.findViewById<TextView>(R.id.tv_send_code)
        // With an empty phone the send is refused locally. A 7-digit number gets a second message.
        send.performClick()
        assertTrue(toasted("请输入手机号"))
        login.findViewById<EditText>(R.id.et_mobile).setText("1380000")
        send.performClick()
        assertTrue(toasted("请输入11位的手机号"))
        // Still enabled, so no countdown was started by the refused sends.
        assertTrue(send.isEnabled)

        // A phone the server links to no enterprise.
        smsLogin(login, "13800000003", "123456")
        assertTrue(TestBackend.idleUntil { toasted("暂无企业") })

        // A code the server refuses. Neither login starts an activity or stores the logged-in
        // flag.
        smsLogin(login, "13800000001", "0000000")
        assertTrue(TestBackend.idleUntil { toasted("验证码错误或已失效") })
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(SPManger.getIsLogin())
    }

    @Test
    fun passwordLoginStoresWhatMainReadsAndOpensMain() {
        val login = openLogin()
        // Both fragments stay added after switching, so the password fragment is located by type
        // and its view searched directly.
        login.findViewById<View>(R.id.tv_switch).performClick()
        TestBackend.settle()
        val pwd = login.supportFragmentManager.fragments.first { it is PwdLoginFragment }.requireView()
        pwd.findViewById<EditText>(R.id.et_mobile).setText("13800000001")
        pwd.findViewById<EditText>(R.id.et_pwd).setText("Pass1234")
        pwd.findViewById<View>(R.id.mb_login).performClick()
        assertTrue(TestBackend.idleUntil { shadowOf(login).peekNextStartedActivity() != null })
        assertTrue(login.isFinishing)
        assertEquals("张伟", SPManger.getLoginData().nickname)
        assertEquals("1", SPManger.getRoleType())
        assertEquals(3, SPManger.getHouseItemNumber())
        assertEquals("project_manager_fd", SPManger.getRoleList()!![0].roleCode)
        // Main is built from the intent login issued. It must not finish itself on what the
        // password login stored.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        TestBackend.settle()
        assertFalse(main.isFinishing)
    }

    @Test
    fun switchingKeepsWhatWasTypedInEachFragment() {
        val login = openLogin()
        val fragments = login.supportFragmentManager
        // The SMS fragment is the one in R.id.container when the screen opens.
        val sms = fragments.findFragmentById(R.id.container) as VerificationCodeLoginFragment
        sms.requireView().findViewById<EditText>(R.id.et_mobile).setText("13800000001")
        sms.requireView().findViewById<View>(R.id.tv_switch).performClick()
        TestBackend.settle()
        val pwd = fragments.fragments.first { it is PwdLoginFragment }
        // Switching hides one fragment and shows the other without replacing them. That is why
        // typed text survives each switch checked below.
        assertTrue(pwd.isVisible && sms.isHidden)
        pwd.requireView().findViewById<EditText>(R.id.et_pwd).setText("secret")

        pwd.requireView().findViewById<View>(R.id.tv_switch).performClick()
        TestBackend.settle()
        assertTrue(sms.isVisible && pwd.isHidden)
        assertEquals("13800000001", sms.requireView().findViewById<EditText>(R.id.et_mobile).text.toString())
        sms.requireView().findViewById<View>(R.id.tv_switch).performClick()
        TestBackend.settle()
        assertTrue(pwd.isVisible && sms.isHidden)
        assertEquals("secret", pwd.requireView().findViewById<EditText>(R.id.et_pwd).text.toString())
    }

    @Test
    fun invalidLoginReplySendsBackToLoginAndStartsRouteByLoginState() {
        val main = TestBackend.loginToMain("13800000001")
        // Stored before either splash run below, so both are routed by login state alone.
        SPManger.saveFirstOpen()
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Four virtual seconds cover the splash delay before it starts its next activity.
        TestBackend.idleFor(Duration.ofSeconds(4))
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)

        // the server ends the session; the app's next call is answered 401
        assertEquals(200, statusWithToken("v1/frameworks/systems/user/logout", SPManger.getToken()))
        // Any app call now gets a 401. The app clears the logged-in flag and token, and starts
        // LoginActivity from the current activity, main.
        LoginViewModel().currentUserInfo()
        assertTrue(TestBackend.idleUntil { !SPManger.getIsLogin() })
        assertEquals("", SPManger.getToken())
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)

        // With login cleared, a fresh splash routes to LoginActivity instead of MainActivity.
        val next = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        TestBackend.idleFor(Duration.ofSeconds(4))
        assertEquals(LoginActivity::class.java.name, shadowOf(next).nextStartedActivity.component!!.className)
    }
}
