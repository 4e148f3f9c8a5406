package effectutil

import android.content.Context

/** Whether the device's locale is an East Asian one, which picks the beauty set for Asian faces. */
object DeviceCheck {
    private val asian = setOf("zh", "ja", "ko")

    @JvmStatic
    fun isAsia(context: Context): Boolean =
        context.resources.configuration.locales[0].language in asian
}
