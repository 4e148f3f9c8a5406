package com.dravidor.upgrade

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.widget.TextView
import backend.AppRun
import backend.BackendStandInRule
import com.elroza.qpzjz.android.R
import update.UpgradeHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import update.UpdateEvent
import update.UpgradeInfo
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/** The app's upgrade: the download service and the screen that follows it. */
@RunWith(RobolectricTestRunner::class)
class UpgradeTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandInRule()
    }

    /**
     * Collects the progress values of posted download events in a thread-safe list, because the
     * test reads it while other threads may add to it.
     */
    class Progress {
        val seen = CopyOnWriteArrayList<Int>()

        @Subscribe
        fun on(event: UpdateEvent) {
            if (event.type == UpdateEvent.PROGRESS) seen.add(event.progress)
        }
    }

    @Test
    fun theServiceDownloadsTheStandInsPackageWithItsProgressAndAsksToInstallItOnce() {
        val app = RuntimeEnvironment.getApplication()
        // What the app's update check keeps for the service.
        app.getSharedPreferences("sugarBean", Context.MODE_PRIVATE).edit()
            .putString("versionName_v", "1.1.0").putString("updateLog_v", "修复问题")
            .putString("downloadUrl_v", backend.server.baseUrl() + "download/app.apk").putBoolean("updateInstall_v", false).commit()
        // Mounts external storage so the app's external downloads directory, where the package is
        // checked below, is available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Cleared so no upgrade left by another test is in place.
        UpgradeHolder.info = null
        val progress = Progress().also { EventBus.getDefault().register(it) }
        try {
            Robolectric.buildService(NotificationService::class.java, Intent()).create().startCommand(0, 1)
            // Starting the service opens the translucent upgrade screen first.
            assertEquals(TranslucentActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
            AppRun.until { progress.seen.lastOrNull() == 100 }
            // More idle time after the last progress lets the install request be started.
            AppRun.idle(1_000)
            assertTrue(progress.seen.size > 1)
            assertEquals(300 * 1024L, File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "1.1.0.apk").length())
            val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
            val installs = started.filter { it.action == Intent.ACTION_VIEW && it.type == "application/vnd.android.package-archive" }
            // Every started activity is drained, and exactly one is a package install, so the
            // install is asked for once.
            assertEquals(1, installs.size)
            // The package is handed over as a content URI.
            assertEquals("content", installs.single().data?.scheme)

            // A package the server does not have is neither written over the saved one nor installed.
            progress.seen.clear()
            app.getSharedPreferences("sugarBean", Context.MODE_PRIVATE).edit()
                .putString("downloadUrl_v", backend.server.baseUrl() + "download/missing.apk")
                .putBoolean(app.getString(R.string.download_complete_flag), false).commit()
            Robolectric.buildService(NotificationService::class.java, Intent()).create().startCommand(0, 2)
            // With no event to wait for, this gives twenty rounds of 100 ms looper time and 50 ms
            // sleep.
            repeat(20) { AppRun.idle(100); Thread.sleep(50) }
            assertTrue(progress.seen.isEmpty())
            assertEquals(300 * 1024L, File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "1.1.0.apk").length())
            assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.action == Intent.ACTION_VIEW })
        } finally {
            // Unregistered even on failure, so the collector does not outlive this test.
            EventBus.getDefault().unregister(progress)
        }
    }

    @Test
    fun theUpgradeScreenShowsTheVersionAndFollowsTheDownloadToItsEnd() {
        UpgradeHolder.info = UpgradeInfo("", "1.1.0", isCanUpdate = false, updateInstall = true, versionRemark = "修复问题")
        val screen = Robolectric.buildActivity(TranslucentActivity::class.java, Intent().putExtra("forceUpdate", true)).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        val appName = screen.getString(R.string.app_name)
        // The title is the app name followed directly by the version.
        assertEquals(appName + "1.1.0", dialog.findViewById<TextView>(R.id.tv_download_title).text.toString())
        assertEquals("修复问题", dialog.findViewById<TextView>(R.id.tv_desc).text.toString())

        EventBus.getDefault().post(UpdateEvent(UpdateEvent.PROGRESS).apply { progress = 40 })
        assertEquals(40, dialog.findViewById<DownloadProgress>(R.id.seek_bar).progress)
        assertEquals("40%", dialog.findViewById<TextView>(R.id.tv_download_progress).text.toString())
        EventBus.getDefault().post(UpdateEvent(UpdateEvent.PROGRESS).apply { progress = 100 })
        // At 100 the screen finishes after a delay that 1.1 s of looper time covers.
        AppRun.idle(1_100)
        assertTrue(screen.isFinishing)
    }
}
