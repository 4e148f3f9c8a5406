package state

/** Set once a forced upgrade has downloaded: the app is to be installed before it is used. */
object ForcedUpgradeState {
    var isForced = false
}
