package app.network

import backend.BackendStandInRule
import device.KeyValueStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import time.ServerTime

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendStandInRule()
    }

    @Test
    fun templatesComeFromTheServerWithTheDeviceHeaders() {
        // Terms are marked agreed before the call, as on a later launch.
        KeyValueStore.putValue(true, "AGREE_PRIVATE_FLAG")
        val reply = ApiClient.createService().getCategories(2).blockingFirst()
        assertEquals("200", reply.code)
        // Templates of every category are pooled by name.
        val names = reply.result!!.flatMap { it.imageTemplates }.map { it.name }
        assertTrue(names.containsAll(listOf("一寸", "二寸")))

        val headers = backend.server.lastHeaders["imageTemplate/list"]!!
        assertEquals("huawei", headers["channel"])
        assertEquals("android", headers["platform"])
        // The device code header must equal the stored device id and must not be empty.
        assertEquals(KeyValueStore.getDeviceId(), headers["devicecode"])
        assertFalse(headers["devicecode"].isNullOrEmpty())
        assertFalse(headers["smdvid"].isNullOrEmpty())
        // The Date header sets the server clock to within a minute of this machine's.
        val serverNow = ServerTime.offset + android.os.SystemClock.elapsedRealtime()
        assertTrue(Math.abs(serverNow - System.currentTimeMillis()) < 60_000)
    }
}
