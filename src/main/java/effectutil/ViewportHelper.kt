package effectutil

/** The size of the source and of the view it is shown in, and the scale between them. */
class ViewportHelper {
    var srcWidth = 0
    var srcHeight = 0
    var viewWidth = 0
    var viewHeight = 0
    var fitCenter = true
    var scaleX = 1f
    var scaleY = 1f

    object Holder {
        @JvmField
        val INSTANCE = ViewportHelper()
    }
}
