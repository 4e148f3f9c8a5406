package com.google.gson.internal

import update.UpgradeInfo

/** The app's own holder of the upgrade being downloaded (not Gson's): what the upgrade screen shows. */
object g_2 {
    @JvmField
    var j: UpgradeInfo? = null
}
