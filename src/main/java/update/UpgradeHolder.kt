package update

/** The upgrade being downloaded: what the upgrade screen shows. */
object UpgradeHolder {
    @JvmField
    var info: UpgradeInfo? = null
}
