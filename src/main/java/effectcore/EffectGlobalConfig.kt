package effectcore

import android.content.Context

/** Settings shared by the effect classes: the application context and the frame rate. */
class EffectGlobalConfig private constructor() {
    var frameRate = 30

    companion object {
        @JvmStatic
        var context: Context? = null
        private val instance = EffectGlobalConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
