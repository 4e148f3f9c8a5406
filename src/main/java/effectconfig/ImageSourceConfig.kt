package effectconfig

/** Where the edit screen's frames come from: an image file, decoded at most at the requested size. */
class ImageSourceConfig(val type: SourceType, var media: String?) {
    enum class SourceType { TYPE_IMAGE }

    var isFront = false
    var frameRate = ""
    var requestWidth = 0
    var requestHeight = 0
}
