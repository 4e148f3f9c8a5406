package com.qb.report

import android.os.Looper
import backend.BackendStandInRule
import device.KeyValueStore
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReporterUploadTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandInRule()
    }

    /**
     * Polls for up to ten seconds of real time, running the main looper each round. It returns the
     * body after the first space of the first report that starts with the route and passes the
     * filter.
     */
    private fun awaitReport(route: String, matches: (String) -> Boolean = { true }): String {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            backend.server.reports.firstOrNull { it.startsWith(route) && matches(it) }?.let { return it.substringAfter(' ') }
            Thread.sleep(50)
        }
        // On timeout the message lists every report received.
        throw AssertionError("nothing reached $route: ${backend.server.reports}")
    }

    @Test
    fun theDeviceInfoCarriesTheDidAndATrackedEventReachesTheServerWithTheDeviceIds() {
        val app = RuntimeEnvironment.getApplication() as com.qb.zjz.App
        KeyValueStore.putValue(true, "AGREE_PRIVATE_FLAG")
        app.onCreate() // a launch after the agreement starts the reporter, with the real package
        assertEquals("com.elroza.qpzjz.android", Properties.getProperty("\$packageName", ""))
        // The activation report goes to the reporter's device-info route on the app's host.
        val activation = awaitReport("/adsdk/api/device/deviceInfo") { it.contains("installDate") }
        assertTrue(activation.contains("\"androidid\""))
        // The device info waits for the fingerprint SDK's did and carries it.
        val did = JSONObject(awaitReport("/adsdk/api/device/deviceInfo") { it.contains("\"did\"") }).getString("did")
        assertTrue(did.isNotEmpty())
        // The did sent must equal the one DeviceConfigure holds.
        assertEquals(DeviceConfigure.getDid(), did)

        QBReporter.setRemoteConfig(true, 1, 1, listOf())
        QBReporter.onTrace("home_tab_click", mapOf("tab" to "gallery"))
        // The batch's first element holds the common properties and its events.
        val batch = JSONArray(awaitReport("/sdkdata/api/action/post")).getJSONObject(0)
        val common = batch.getJSONObject("common_props")
        assertTrue(KeyValueStore.getDeviceId().isNotEmpty())
        // The common device id is the stored one, which is checked to be non-empty first.
        assertEquals(KeyValueStore.getDeviceId(), common.getString("\$device_id"))
        assertEquals("huawei", common.getString("\$channel"))
        val events = batch.getJSONArray("extras")
        // The event is looked up by name, since the batch may hold others.
        val event = (0 until events.length()).map { events.getJSONObject(it) }.first { it.optString("event") == "home_tab_click" }
        assertEquals("gallery", event.getJSONObject("extra_props").getString("tab"))
    }
}
