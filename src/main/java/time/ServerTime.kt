package time

/** The server clock, as an offset from SystemClock.elapsedRealtime(); set from a response's Date header. */
object ServerTime {
    var offset: Long = 0L
}
