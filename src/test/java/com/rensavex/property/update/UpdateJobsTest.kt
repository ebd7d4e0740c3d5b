/*
 * Checks the self-update flow from login to the package installer under Robolectric. The test
 * copies the stub server data, makes its version entry advertise a newer versionCode and a
 * download path, stores a patterned file at that path, and points the stub.data property at the
 * copy. Logging in must then start UpApkActivity. The test grants storage access, builds that
 * screen from the captured intent and taps the confirm button. It then checks that the view intent
 * sent to the installer reads back exactly the served bytes through the FileProvider URI.
 */
package com.rensavex.property.update

import android.content.Intent
import android.view.View
import com.google.gson.JsonParser
import com.rensavex.property.R
import com.rensavex.property.TestBackend
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files
import java.nio.file.Paths

/**
 * The update job: the server's data (given through its data setting, in this class's own JVM) names a
 * newer version; the main screen opens the update screen, which downloads the file and hands it to the installer.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateJobsTest {
    @Test
    fun newerVersionDownloadsTheServedFileAndHandsItToTheInstaller() {
        // A fresh temp directory for each run keeps the rewritten data and the served file out of
        // the shared stubs folder.
        val dir = Files.createTempDirectory("stub-data")
        val data = JsonParser.parseString(Files.readString(Paths.get("stubs/server/data.json"))).asJsonObject
        data.getAsJsonObject("version").apply {
            // The test needs 25 to count as newer than the build under test, because it waits for
            // the update screen to be started.
            addProperty("versionCode", "25")
            addProperty("downloadUrl", "/files/seed/update.apk")
        }
        Files.writeString(dir.resolve("data.json"), data.toString())
        // Byte i holds i*31 cut down to a byte. For example, index 9 gives 279, which is stored as
        // 23. A truncated or shifted download therefore fails the byte-for-byte comparison at the
        // end.
        val apk = ByteArray(200_000) { (it * 31).toByte() }
        Files.write(Files.createDirectory(dir.resolve("seed")).resolve("update.apk"), apk)
        // This must be set before loginToMain, which is what triggers the version check against
        // this data.
        System.setProperty("stub.data", dir.resolve("data.json").toString())

        val main = TestBackend.loginToMain()
        assertTrue(TestBackend.idleUntil { shadowOf(main).peekNextStartedActivity() != null })
        val upIntent = shadowOf(main).nextStartedActivity
        assertEquals(UpApkActivity::class.java.name, upIntent.component!!.className)
        // The grant comes before the update screen is built, so the download is not stopped by a
        // storage permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val up = Robolectric.buildActivity(UpApkActivity::class.java, upIntent).setup().get()
        up.findViewById<View>(R.id.tv_update_yes).performClick()
        assertTrue(TestBackend.idleUntil { shadowOf(up).peekNextStartedActivity() != null })
        val install = shadowOf(up).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.rensavex.property.fileprovider", install.data!!.authority)
        // Reading through the content resolver shows that the provider URI resolves to a full copy
        // of the served file.
        assertArrayEquals(apk, up.contentResolver.openInputStream(install.data!!)!!.readBytes())
        assertTrue(up.isFinishing)
    }
}
