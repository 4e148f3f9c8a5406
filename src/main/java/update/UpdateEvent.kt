package update

/** The upgrade download's progress (PROGRESS, from the download) and its result as the service hands it on (RESULT). */
class UpdateEvent(val type: Int) {
    var progress = 0
    var totalSize = 0
    var result = 0

    companion object {
        const val PROGRESS = 1
        const val RESULT = 2
    }
}
