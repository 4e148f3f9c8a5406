package listener

import android.view.View
import android.view.ViewTreeObserver

/** Once the view is laid out, gives it the picture's aspect ratio (height from width), then calls back. */
class AspectRatioLayoutListener(
    private val view: View,
    private val width: Int,
    private val height: Int,
    private val onDone: () -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (width > 0 && view.width > 0) {
            val params = view.layoutParams
            params.height = view.width * height / width
            view.layoutParams = params
        }
        onDone()
    }
}
