package effectmanager

import android.content.Context
import java.io.File

/** Where the effects renderer's resources lie: its models and the sticker bundle, under files/effect/. */
class EffectCallback(private val context: Context) {
    private val root get() = File(context.filesDir, "effect")

    fun getModelDir(): String = File(root, "model").path

    fun getStickerPath(): String = File(root, "sticker").path
}
