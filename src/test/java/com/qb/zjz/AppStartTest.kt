package com.qb.zjz

import android.os.Looper
import com.qb.report.DeviceConfigure
import com.qb.report.Properties
import device.KeyValueStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launchAfterAgreementStartsTheReporterWithTheRealPackage() {
        val app = RuntimeEnvironment.getApplication() as App
        assertEquals(app, App.instance())
        assertNotNull(KeyValueStore.kv)
        assertEquals("com.elroza.qpzjz.android", Properties.getProperty("\$packageName", ""))

        // A later launch, once the privacy terms were agreed: the reporter starts and makes the ids.
        KeyValueStore.save(true, "AGREE_PRIVATE_FLAG")
        app.onCreate()
        var qid: String? = null
        DeviceConfigure.get("qid") { qid = it }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(qid.isNullOrEmpty())
        assertFalse(KeyValueStore.getDeviceId().isEmpty())
    }
}
