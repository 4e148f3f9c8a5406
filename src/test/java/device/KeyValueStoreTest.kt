package device

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeyValueStoreTest {
    @Before
    fun setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        KeyValueStore.kv = MMKV.defaultMMKV()
    }

    @Test
    fun valuesOfEveryKindComeBackUnderTheirKey() {
        KeyValueStore.putValue(7, "INT_KEY")
        KeyValueStore.putValue(1234567890123L, "LONG_KEY")
        KeyValueStore.save(true, "AGREE_PRIVATE_FLAG")
        KeyValueStore.putString("abc", "DEVICE_ID")
        assertEquals(7, KeyValueStore.mmkv!!.decodeInt("INT_KEY"))
        assertEquals(1234567890123L, KeyValueStore.store!!.decodeLong("LONG_KEY"))
        assertTrue(KeyValueStore.getBoolean("AGREE_PRIVATE_FLAG"))
        assertTrue(KeyValueStore.hasKey("DEVICE_ID"))
        assertEquals("abc", KeyValueStore.getDeviceId())
    }
}
