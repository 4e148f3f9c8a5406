package effectsession

import android.content.Context
import java.io.File

/** Hands the effects renderer its licence file: the app's copy under files/effect/, if it has one. */
class EffectSessionFactory private constructor(private val context: Context) {

    fun getLicensePath(): String = File(context.filesDir, "effect/license.licbag").path

    companion object {
        @Volatile
        private var instance: EffectSessionFactory? = null

        @JvmStatic
        fun getInstance(context: Context): EffectSessionFactory =
            instance ?: synchronized(this) { instance ?: EffectSessionFactory(context.applicationContext).also { instance = it } }
    }
}
