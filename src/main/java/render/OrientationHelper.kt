package render

import android.view.OrientationEventListener

/** The device's orientation in degrees (0, 90, 180, 270), kept by the listener while the edit screen runs. */
object OrientationHelper {
    @JvmStatic
    var orientation = 0

    @JvmStatic
    var listener: OrientationEventListener? = null
}
