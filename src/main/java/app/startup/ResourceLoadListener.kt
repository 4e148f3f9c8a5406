/*
 * Receives ResourceLoader progress. When loading finishes, it saves the current versionCode to
 * shared preferences and then initializes a RenderManager. That setup uses the callback's resource
 * path, the license from EffectSessionFactory, and whether GLES 3 is available. The built-in
 * sensor is enabled only if initialization returns 0.
 */
package app.startup

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.effectsar.labcv.effectsdk.RenderManager
import com.qb.zjz.App
import com.qb.zjz.utils.Logger
import effect.EffectSessionFactory
import effect.license.LicenseType
import prefs.SharedPrefsHolder
import render.EffectCallback
import resource.ResourceLoader

class ResourceLoadListener : ResourceLoader.LoadListener {
    override fun getContext(): App {
        return App.instance
    }

    override fun onLoadStart() {
        Logger.instance.logInfo("加载资源中...")
    }

    override fun onLoadFinish() {
        Logger.instance.logInfo("资源加载完成")
        val app = App.instance
        val prefsHolder = SharedPrefsHolder.getInstance(app)
        val context: Context = App.instance
        // A failed package lookup stores -1 as the versionCode.
        val versionCode = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            -1
        }
        // apply() writes asynchronously, so the value may not be on disk yet when render setup
        // starts.
        prefsHolder.preferences.edit().putInt("versionCode", versionCode).apply()

        try {
            //把SDK中的回调对上
            val callback = EffectCallback(App.instance)
            val effectSessionFactory = EffectSessionFactory.getInstance(App.instance)
            val activityManager =
                App.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val configurationInfo = activityManager.deviceConfigurationInfo
            // reqGlEsVersion holds the major version in its upper 16 bits, so 0x30002 (3.2) gives
            // 1 and 0x20000 (2.0) gives 0.
            val useGles3 = if (configurationInfo.reqGlEsVersion >= 0x30000) 1 else 0
            //===========================设置授权==========================
            // 证书路径
            val licensePath = effectSessionFactory.licensePath()
            val renderManager = RenderManager()
            val retcode = renderManager.init(
                App.instance, callback.resourcePath(),
                licensePath, true,
                effectSessionFactory.licenseType === LicenseType.ONLINE_LICENSE, useGles3
            )
            if (retcode == 0) {
                val ret = renderManager.useBuiltinSensor(true)
                Log.e("", "useBuiltinSensor:$ret")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
