/*
 * Runs the door-lock flow end to end under Robolectric. Each test logs in through TestBackend,
 * opens the main screen's lock popup, taps a row to start AdvertisingActivity, then taps its open
 * button and waits until the backend's record list for that task id grows. The test then checks
 * the latest toast and the fields of the new record. Failures are forced through the system
 * properties in errorKeys, which @After clears. The GATT test plays the lock by feeding scan,
 * connection, descriptor and notification callbacks into the shadows, and the H5 test pushes
 * bridge messages into CommonWebActivity's WebView and decodes the JavaScript answer.
 */
package com.rensavex.property.module.lock

import android.Manifest.permission
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_WRITE
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.rensavex.property.R
import com.rensavex.property.TestBackend
import com.rensavex.property.module.main.MainActivity
import com.rensavex.property.utils.IntentUtils
import com.rensavex.property.webView.CommonWebActivity
import com.syvara.core.weight.BottomTabCentreView
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.util.UUID

/** Door-lock jobs: unlock on the native screen by each route, the open record, and unlock from an H5 page. */
@RunWith(RobolectricTestRunner::class)
class LockJobsTest {
    /**
     * Every system property a test here may set to force a lock failure. clear() removes each one
     * after every test, so a failure switch set in one test never reaches the next.
     */
    private val errorKeys = listOf("stub.lock.error", "stub.lock.error.token", "stub.lock.error.init", "stub.lock.error.match")

    @Before
    fun grant() {
        // Location and Bluetooth scan/connect permissions are granted before any screen exists, so
        // the unlock flow's permission checks pass without a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION, permission.BLUETOOTH_SCAN, permission.BLUETOOTH_CONNECT)
        // Starting disabled lets the first test prove the tap enabled the adapter. The H5 test
        // relies on it staying off, because no native open button is tapped there.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false) // the open button turns it on
    }

    /**
     * JUnit runs this after every test, including failed ones.
     */
    @After
    fun clear() = errorKeys.forEach { System.clearProperty(it) }

    /**
     * Fetches the whole record list over HTTP on each call and keeps only records whose kind is
     * "app" and whose taskId matches. A record missing either field gives null through ?. and is
     * dropped. Order is the server's, and open() takes the last entry as the newest.
     */
    private fun records(taskId: String) = JsonParser.parseString(URL("http://127.0.0.1:${TestBackend.server.port()}/__stub/lock/records").readText())
        .asJsonArray.map { it.asJsonObject }.filter { it.get("kind")?.asString == "app" && it.get("taskId")?.asString == taskId }

    /** The unlock screen opened as the main screen's lock popup opens it for row [row] (its key from the server). */
    private fun unlockScreen(row: Int, main: MainActivity = TestBackend.loginToMain()): AdvertisingActivity {
        // Child 2 of the bottom tab bar is the centre button, which shows a PopupWindow whose list
        // is loaded from the server.
        main.findViewById<BottomTabCentreView>(R.id.bottom_tab_view).getChildAt(2).performClick()
        val recycler = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recycler)
        // The list fills asynchronously, so the test waits for the row's view holder. idleUntil
        // returning false on timeout fails the assertion here rather than a null dereference
        // below.
        assertTrue(TestBackend.idleUntil { recycler.findViewHolderForAdapterPosition(row) != null })
        recycler.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // The row click has to reach the server before the unlock screen is started, hence the
        // wait instead of reading the intent at once.
        assertTrue(TestBackend.idleUntil { shadowOf(main).peekNextStartedActivity() != null })
        // Building from the exact Intent MainActivity issued keeps its extras (adapter model, task
        // id, result data). Reading nextStartedActivity also removes it from the shadow's queue.
        return Robolectric.buildActivity(AdvertisingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** Taps open and waits for one more record of [taskId]; returns it. */
    private fun AdvertisingActivity.open(taskId: String, lock: () -> Unit = {}): JsonObject {
        // Counted before the tap, so a new record is detected even when earlier taps for the same
        // task left records behind.
        val before = records(taskId).size
        findViewById<View>(R.id.btn_open_lock).performClick()
        // Runs after the tap but before the wait, so a caller can answer for the lock while the
        // app is waiting on it, as the GATT test does.
        lock()
        assertTrue(TestBackend.idleUntil { records(taskId).size > before })
        return records(taskId).last()
    }

    @Test
    fun marsLockOpensOnTheNativeScreenAndIsRecorded() {
        // Row 0 is expected to carry task locktask-001 and instance lock-001.
        val rec = unlockScreen(0).open("locktask-001")
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled)
        assertEquals("开锁成功", ShadowToast.getTextOfLatestToast())
        assertEquals(1, rec.get("openStatus").asInt)
        assertEquals("lock-001", rec.get("instanceId").asString)
        assertEquals("开锁成功", rec.get("remark").asString)
        // A successful open carries no failReason field at all, not an empty one.
        assertFalse(rec.has("failReason"))
        // Each field name doubles as the assertion message, so a failure names the missing field.
        for (f in listOf("openDoorStartTime", "openDoorEndTime", "appName", "appVersion", "devicePrimaryKey", "phoneSystemType",
                "phoneSystemVersion", "phoneType", "useTime")) assertTrue(f, rec.has(f))
    }

    @Test
    fun failuresAreShownAndRecorded() {
        val main = TestBackend.loginToMain()
        // The code set here comes back in parentheses in the toast, while the record holds a text
        // reason instead of the number.
        System.setProperty("stub.lock.error", "22") // Mars: lock not found
        val rec = unlockScreen(0, main).open("locktask-001")
        assertEquals("开锁失败(22)", ShadowToast.getTextOfLatestToast())
        assertEquals(0, rec.get("openStatus").asInt)
        assertEquals("设备未找到", rec.get("failReason").asString)

        System.setProperty("stub.lock.error.match", "1") // Yunding: the lock never matched, so the tap refuses
        // Reusing the same login means both rows come from one lock list.
        val yd = unlockScreen(1, main)
        // Lets the screen's start-up steps fail under the match switch before the tap.
        TestBackend.settle(300)
        // Even a refused tap produces a record, and its failReason is the initialization message
        // rather than a code.
        assertEquals("初始化失败", yd.open("locktask-002").get("failReason").asString)
    }

    @Test
    fun yundingLockMatchesThenOpens() {
        val screen = unlockScreen(1)
        TestBackend.settle(300) // token, initialize and match on opening the screen
        val rec = screen.open("locktask-002")
        assertEquals("开锁成功", ShadowToast.getTextOfLatestToast())
        assertEquals(1, rec.get("openStatus").asInt)
    }

    @Test
    fun twlibLockOpensOverGatt() {
        // The address reported in the scan result. The app is expected to connect to the device
        // object obtained for it.
        val mac = "11:22:33:44:55:66"
        val rec = unlockScreen(2).open("locktask-003") {
            // the phone finds the lock, connects, and the lock answers the written command with 00
            val scanner = BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner
            // The app registers its LE scan callback only after the tap. Until then there is
            // nothing to deliver a result to.
            assertTrue(TestBackend.idleUntil { shadowOf(scanner).scanCallbacks.isNotEmpty() })
            val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
            // One scan result for the device, with no scan record, RSSI -50 and timestamp 0.
            shadowOf(scanner).scanCallbacks.first().onScanResult(1, ScanResult(device, null, -50, 0))
            assertTrue(TestBackend.idleUntil { shadowOf(device).bluetoothGatts.isNotEmpty() })
            // The most recent connectGatt result, which is the one the app is holding.
            val gatt = shadowOf(device).bluetoothGatts.last()
            // Builds the service the app must find on discovery: a notify characteristic carrying
            // one descriptor, plus a writable characteristic.
            val service = BluetoothGattService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"), 0)
            val notify = BluetoothGattCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"), PROPERTY_NOTIFY, 0)
            notify.addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), PERMISSION_WRITE))
            service.addCharacteristic(notify)
            service.addCharacteristic(BluetoothGattCharacteristic(UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"), PROPERTY_WRITE, PERMISSION_WRITE))
            // Discovery reports this service, and setCharacteristicNotification succeeds on the
            // notify characteristic.
            shadowOf(gatt).addDiscoverableService(service)
            shadowOf(gatt).allowCharacteristicNotification(notify)
            // Reporting the connection lets the app discover services and write the descriptor.
            // settle(100) gives it time to do both before the write is confirmed.
            shadowOf(gatt).gattCallback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
            TestBackend.settle(100)
            // Status 0 confirms the descriptor write, after which the app sends its command on the
            // writable characteristic.
            shadowOf(gatt).gattCallback.onDescriptorWrite(gatt, notify.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")), 0)
            assertTrue(TestBackend.idleUntil { shadowOf(gatt).latestWrittenBytes != null })
            // "%02x" on a Byte prints two lowercase digits even for negative values (for example
            // -1 gives "ff"), so the joined string is an exact hex dump and its tail can be
            // compared.
            assertTrue(shadowOf(gatt).latestWrittenBytes!!.joinToString("") { "%02x".format(it) }.endsWith("87654321")) // cookie + password
            // The lock's notification is a single 0 byte, which the inline comment above calls the
            // success answer.
            shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, notify, byteArrayOf(0))
        }
        assertEquals("开锁成功", ShadowToast.getTextOfLatestToast())
        assertEquals(1, rec.get("openStatus").asInt)
    }

    @Test
    fun h5OpenDoorAnswersThePageAndRecords() {
        val main = TestBackend.loginToMain()
        Thread.sleep(600) // loadWeb's 500 ms debounce
        // loadWeb starts CommonWebActivity from the current activity, so the intent is read off
        // main's shadow.
        IntentUtils.loadWeb("/appMansion/matter")
        val web = Robolectric.buildActivity(CommonWebActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Returns null unless the last evaluated script is a bridge call to the page. The call's
        // argument is a JavaScript string literal; wrapping it as the value "v" lets JSONObject
        // unescape it, and the unescaped text is parsed again as the message. Only the message
        // whose responseId matches is accepted, so an earlier answer to another callback is
        // ignored.
        fun answer(id: String): JSONObject? {
            val js = shadowOf(web.webView()).lastEvaluatedJavascript ?: return null
            val prefix = "WebViewJavascriptBridge._handleMessageFromNative("
            if (!js.startsWith(prefix)) return null
            val msg = JSONObject(JSONObject("{\"v\":" + js.removePrefix(prefix).removeSuffix(");") + "}").getString("v"))
            return if (msg.optString("responseId") == id) JSONObject(msg.getString("responseData")) else null
        }
        // Delivers one openDoor message as the page's fetched queue, a JSON array in the bridge
        // URL. URLEncoder writes spaces as +, which is replaced with %20. Waits for both the
        // page's answer and a new record, since either may come first.
        fun openDoor(id: String, lock: JSONObject, taskId: String): JSONObject {
            val before = records(taskId).size
            val msg = JSONObject().put("handlerName", "openDoor").put("callbackId", id).put("data", lock.toString())
            web.webView().handleBridgeUrl("yy://return/_fetchQueue/" + java.net.URLEncoder.encode("[$msg]", "UTF-8").replace("+", "%20"))
            assertTrue(TestBackend.idleUntil { answer(id) != null && records(taskId).size > before })
            return answer(id)!!
        }
        // no adapterModel: the MARS_TIANYIYUN lock through the twlib Mars adapter
        val mars = JSONObject().put("deviceId", "100001").put("marsPwdId", "200001").put("certificateUserKey", "u")
            .put("marsAppId", "a").put("token", "t").toString()
        // type 1 is the success answer. No adapterModel is sent for this lock.
        assertEquals(1, openDoor("cb_1", JSONObject().put("bluetoothMac", "A1B2C3D4E5F6").put("commandResults", mars).put("taskId", "locktask-001"), "locktask-001").getInt("type"))
        assertEquals(1, records("locktask-001").last().get("openStatus").asInt)
        // a twlib GATT lock with Bluetooth off fails at once: the page still gets its answer
        val gatt = JSONObject().put("bluetoothMac", "112233445566").put("adapterModel", "THINMOO_ROUTE").put("commandResults", "87654321").put("taskId", "locktask-003")
        // The page receives type 4 with a connection message, while the record gives the more
        // specific reason that Bluetooth is off.
        assertEquals("{\"type\":4,\"message\":\"蓝牙连接失败\"}", openDoor("cb_2", gatt, "locktask-003").toString())
        assertEquals("蓝牙未开启", records("locktask-003").last().get("failReason").asString)
    }
}
