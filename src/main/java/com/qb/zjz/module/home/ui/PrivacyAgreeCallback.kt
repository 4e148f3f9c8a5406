/*
 * Handles the privacy dialog's callbacks for the splash screen. On onShow, when online, it stores
 * the agreement flag, reads the channel, starts crash reporting and analytics with that channel,
 * begins the delayed navigation and closes the dialog. onCancel finishes the splash activity.
 */
package com.qb.zjz.module.home.ui

import androidx.appcompat.app.AlertDialog
import com.qb.zjz.App
import com.qb.zjz.utils.AnalyticsInitializer
import com.qb.zjz.utils.DialogUtils
import com.qb.zjz.utils.NetworkUtils
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.commonsdk.UMConfigure
import com.elroza.qpzjz.android.R
import android.content.pm.PackageManager
import android.util.Log
import device.KeyValueStore as Preferences
import com.qb.zjz.utils.ToastUtils

class PrivacyAgreeCallback(
    private val activity: SplashActivity
) : DialogUtils.DialogCallback {
    override fun onShow(dialog: AlertDialog) {
        // When offline the method returns after a toast, so no flag is saved, no SDK starts and
        // the dialog stays open.
        if (!NetworkUtils.isConnected) {
            val message = activity.getString(R.string.common_network_offline)

            ToastUtils.showToast(message)
            return
        }
        Preferences.putValue(true, "AGREE_PRIVATE_FLAG")
        val context = App.instance
        // Channel name is read from the UMENG_CHANNEL manifest meta-data
        val channel = try {
            val applicationInfo = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            applicationInfo.metaData.getString("UMENG_CHANNEL") ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
        val app = App.instance
        CrashReport.initCrashReport(app, "YOUR_BUGLY_APP_ID", false)
        CrashReport.setAppChannel(app, channel)
        val umengApp = App.instance
        Log.i("HXTAG", "initUmeng: INIT!")
        UMConfigure.init(umengApp, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "")
        AnalyticsInitializer.initReporter(channel, true)
        // Navigation starts only after all three SDK inits.
        activity.startDelayedNavigation()
        dialog.dismiss()
    }

    override fun onCancel() {
        activity.finish()
    }
}
