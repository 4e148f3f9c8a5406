package update

/** A new version of the app: where its APK is, its version and notes, and whether it must be installed. */
class UpgradeInfo(
    val androidPackageUrl: String,
    val version: String,
    val isCanUpdate: Boolean,
    val updateInstall: Boolean,
    val versionRemark: String
) {
    val isForcedUpgrade: Boolean get() = updateInstall
    val description: String get() = versionRemark
}
