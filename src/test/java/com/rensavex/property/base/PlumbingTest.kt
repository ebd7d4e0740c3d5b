/*
 * Exercises app-wide background work against the local StubServer: notification channels created
 * at start, push registration once the privacy popup is accepted, replay of a request saved while
 * offline, and reading a cached reply back with no network. The network helper switches the shadow
 * ConnectivityManager's active network between online and offline. stored and cached block the
 * test thread until RoomClient's callbacks deliver row counts. PlumbingViewModel and
 * CacheRepository give the tests direct access to the view-model's caching and offline-saving
 * calls, which no screen reaches.
 */
package com.rensavex.property.base

import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.rensavex.property.R
import com.rensavex.property.SplashActivity
import com.rensavex.property.TestBackend
import com.rensavex.property.base.service.NetStateService
import com.rensavex.property.data.bean.UpgradeDataBean
import com.rensavex.property.utils.SPManger
import com.syvara.core.app.net.base.BaseDealWithViewModel
import com.syvara.core.database.RoomClient
import com.syvara.core.database.request.HttpRequestParams
import com.syvara.core.database.response.HttpResponseData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import java.net.URL
import java.time.Duration
import java.util.concurrent.ArrayBlockingQueue
import kotlin.concurrent.thread

/** Background plumbing: notification channels, push registration, replay of stored requests, the offline cache. */
@RunWith(RobolectricTestRunner::class)
class PlumbingTest {
    /**
     * This is a getter, so each access reads the Application of the current test rather than one
     * captured earlier.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun backend() {
        TestBackend.start()
    }

    @Test
    fun startCreatesTheNotificationChannelsWithTheirSounds() {
        val nm = app.getSystemService(NotificationManager::class.java)
        assertNotNull(nm.getNotificationChannel("1"))
        // For each listed channel, the last segment and the authority of its sound URI are
        // resolved as a raw resource name and package. openRawResource throws when no such
        // resource exists, and a missing channel fails at .sound, so either case fails the test.
        for (id in listOf("10086", "10010", "10020", "10021")) {
            val sound = nm.getNotificationChannel(id).sound
            app.resources.openRawResource(app.resources.getIdentifier(sound.lastPathSegment, "raw", sound.authority)).close()
        }
    }

    @Test
    fun acceptingThePrivacyPopupRegistersPushAndStoresTheDeviceId() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        TestBackend.idleFor(Duration.ofSeconds(4))
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.btn_go).performClick()
        // Polls until the stored device id no longer reads "test", then requires it to equal the
        // id the cloud push service reports.
        assertTrue(TestBackend.idleUntil { SPManger.getAlideviceId() != "test" })
        assertEquals(PushServiceFactory.getCloudPushService().deviceId, SPManger.getAlideviceId())
    }

    @Test
    fun aRequestStoredOfflineIsReplayedWhenTheNetworkComesBack() {
        TestBackend.loginToMain()
        // The nanoTime suffix makes the taskId unique, so both stored() and the server's record
        // list match only this run's request.
        val taskId = "plumbing-${System.nanoTime()}"
        network(online = false)
        // With the network marked offline, upData is expected to keep the request in Room; the
        // poll waits for exactly one stored row carrying the taskId.
        PlumbingViewModel().save("v1/door/lock/addRecord", mapOf("taskId" to taskId))
        assertTrue(TestBackend.idleUntil { stored(taskId) == 1 })

        network(online = true)
        // The connectivity broadcast comes after the network is marked online; the poll then waits
        // until JobScheduler holds a pending job under NetStateService.JOB_ID that targets
        // NetStateService.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        val scheduler = app.getSystemService(JobScheduler::class.java)
        assertTrue(TestBackend.idleUntil { scheduler.getPendingJob(NetStateService.JOB_ID)?.service?.className == NetStateService::class.java.name })
        // Robolectric's JobScheduler only records the job: run its work in the service as the system would,
        // on a worker thread, and destroy the service once the work has returned
        val service = Robolectric.buildService(NetStateService::class.java).create()
        val work = thread {
            // onHandleWork is reached by reflection with isAccessible set, because the test calls
            // it from outside the service class.
            NetStateService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
                .apply { isAccessible = true }.invoke(service.get(), Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        }
        // While the worker runs, the main looper keeps being idled, so anything the replay posts
        // to the main thread can run; each join waits at most 10 ms.
        while (work.isAlive) { shadowOf(Looper.getMainLooper()).idle(); work.join(10) }
        val records = "http://127.0.0.1:${TestBackend.server.port()}/__stub/lock/records"
        val end = System.currentTimeMillis() + 10_000
        // Waits up to 10 s for the server to list the taskId before the service is destroyed, so
        // destroying it cannot cut off a replay still in flight.
        while (!URL(records).readText().contains(taskId) && System.currentTimeMillis() < end) Thread.sleep(10)
        service.destroy()
        // Both ends must agree: the server has the record, and the stored row carrying the taskId
        // has been removed.
        assertTrue(TestBackend.idleUntil { URL(records).readText().contains(taskId) && stored(taskId) == 0 })
    }

    @Test
    fun aCachedReplyIsReadBackOffline() {
        // Online first, so the reply comes from the server and is written to the cache under
        // "plumbing-version".
        network(online = true)
        val vm = PlumbingViewModel()
        val online = MutableLiveData<UpgradeDataBean>()
        vm.version(online)
        assertTrue(TestBackend.idleUntil { online.value != null })
        // The cache row is polled on its own, because the LiveData can receive its value before
        // the Room write has landed.
        assertTrue(TestBackend.idleUntil { cached("plumbing-version") > 0 })

        network(online = false)
        val offline = MutableLiveData<UpgradeDataBean>()
        // The second call runs offline and can only be answered from the cache; the matching
        // versionCode shows it returned the same reply.
        vm.version(offline)
        assertTrue(TestBackend.idleUntil { offline.value != null })
        assertEquals(online.value!!.versionCode, offline.value!!.versionCode)
    }

    /**
     * Builds a WIFI NetworkInfo that is always available and connected only when online. INTERNET
     * and VALIDATED capabilities are added only for the online case, on the network that has just
     * become active.
     */
    private fun network(online: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val state = if (online) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true, online))
        if (online) shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
    }

    /** How many stored requests carry [text] in their parameters (read on the app's disk thread). */
    private fun stored(text: String): Int {
        // A queue of capacity one hands the count from RoomClient's callback thread to the test;
        // take blocks until the callback has put it.
        val rows = ArrayBlockingQueue<Int>(1)
        RoomClient.getInstance().loadAllRequest(object : RoomClient.RoomRequestCallBack {
            override fun findData(list: List<HttpRequestParams?>?) {
                // A null list counts as zero, and null entries or null params never match; only
                // rows whose requestParams string contains text are counted.
                rows.put(list.orEmpty().count { it?.requestParams?.contains(text) == true })
            }
        })
        return rows.take()
    }

    private fun cached(key: String): Int {
        val rows = ArrayBlockingQueue<Int>(1)
        // Counts the cached response rows stored under key, using the same blocking hand-off as
        // stored().
        RoomClient.getInstance().queryDataByKey(key, object : RoomClient.RoomDataCallBack {
            override fun findData(list: List<HttpResponseData>) {
                rows.put(list.size)
            }
        })
        return rows.take()
    }

    class CacheRepository : BaseServiceRepository() {
        /**
         * The cache key "plumbing-version" must match the key in PlumbingViewModel.version and the
         * one checked by cached().
         */
        fun version(liveData: MutableLiveData<UpgradeDataBean>) = request(mService.versionUpdate(mapOf("version" to 24, "versionType" to 1L)), liveData, "plumbing-version")
    }

    /** The caching calls of BaseDealWithViewModel, which no screen of the app makes yet. */
    class PlumbingViewModel : BaseDealWithViewModel<CacheRepository>(CacheRepository()) {
        /**
         * requestData receives the cache key, the bean class to read back and the LiveData; the
         * lambda makes the online request through the repository.
         */
        fun version(liveData: MutableLiveData<UpgradeDataBean>) =
            requestData("plumbing-version", UpgradeDataBean::class.java, liveData) { mModel.version(liveData) }

        /**
         * The empty callback is enough here, because the test checks only the stored row and the
         * server's record list.
         */
        fun save(url: String, params: Map<String, Any>) = upData(url, params) {}
    }
}
