/*
 * Downloads an upgrade package in a background service, reports its progress in a notification,
 * and then opens the system installer. onStartCommand rebuilds the upgrade details from stored
 * preferences, opens TranslucentActivity and starts a DownloadTask thread. That task streams the
 * response into a file and posts UpdateEvent PROGRESS events on EventBus. onEventMainThread
 * forwards them as RESULT events, throttles notification redraws through updateHandler and, at
 * 100, stores a completion flag, installs the file and shows a finished notification. A
 * connectivity receiver restarts the task when the network returns.
 */
package com.dravidor.upgrade

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.widget.RemoteViews

import androidx.core.content.FileProvider

import update.UpgradeHolder
import com.elroza.qpzjz.android.R
import com.qb.zjz.App
import com.qb.zjz.utils.Logger as LogUtils
import com.qb.zjz.utils.NetworkUtils as NetworkUtil

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import update.UpdateEvent
import update.UpgradeInfo

import state.ForcedUpgradeState

import com.qb.zjz.utils.ToastUtils as ToastUtil

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Runs on the main thread except for the download, and keeps one notification under id 0 that
 * onStartCommand creates and updateHandler later redraws or replaces.
 */
class NotificationService() : Service() {
    /**
     * Holds the service itself, set in onCreate; the install methods and the handler dereference
     * it with !!, so they rely on onCreate having run.
     */
    var context: NotificationService? = null

    // 声明通知管理器
    var notificationManager: NotificationManager? = null

    /**
     * The same object is used in three places: onStartCommand builds it, message 3 swaps in a new
     * content view, and message 5 replaces it with a finished notification.
     */
    var notification: Notification? = null

    /**
     * Set only when storage is mounted in onStartCommand. Message 5 and the install calls read it
     * as the path of the finished file.
     */
    var apkPath: String? = null //版本文件地址

    var apkFileName: String? = null //版本文件名

    // 下载的任务
    var downloadTask: DownloadTask? = null

    /**
     * Rebuilt from preferences on each start command. The handler reads its isForcedUpgrade with
     * !!, so it must be set before messages 3 or 5 arrive.
     */
    var upgradeInfo: UpgradeInfo? = null //版本信息

    /**
     * Set to true when connectivity is lost. Only the next connected broadcast clears it, and only
     * that broadcast can restart the download.
     */
    var pendingDownload = false //是否等待网络重新接入之后进行正式下载

    /**
     * Time in milliseconds of the last redraw request. onEventMainThread compares against it so
     * that at most one redraw is made about every 900 ms.
     */
    var lastProgressTime: Long = 0 //上一次更新通知栏的时间

    /**
     * Receives CONNECTIVITY_ACTION broadcasts. When the network drops, it marks the download as
     * pending and clears the notification. When the network returns, it restarts the same
     * DownloadTask, but only if the completion flag in preferences is still false.
     */
    private val networkReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (NetworkUtil.isConnected) {
                if (pendingDownload) {
                    pendingDownload = false
                    val sharedPreferences = context.getSharedPreferences("sugarBean", MODE_PRIVATE)
                    val isCanUpdate = sharedPreferences.getBoolean(context.resources.getString(com.elroza.qpzjz.android.R.string.download_complete_flag), false)
                    Log.i("", "是否下载完整：$isCanUpdate")
                    // Runs the existing task again from the start. Its FileOutputStream truncates
                    // the file and bytesDownloaded is reset, so the file is written again in full
                    // rather than resumed.
                    if (!isCanUpdate) {
                        // 重新下载
                        Thread(downloadTask).start()
                    }
                }
            } else {
                pendingDownload = true
                // Message 4 cancels notification 0 after 1.5 s, so the progress bar does not stay
                // frozen while the device is offline.
                updateHandler.sendEmptyMessageDelayed(4, 1500)
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Registration is needed for onEventMainThread to receive the PROGRESS events posted by
        // DownloadTask. onDestroy unregisters it in matching order.
        EventBus.getDefault().register(this)
        context = this
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(networkReceiver, filter)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        unregisterReceiver(networkReceiver)
        // updateHandler is bound to the main looper, so this delayed cancel of notification 0
        // still runs after the service has been destroyed.
        updateHandler.sendEmptyMessageDelayed(4, 600)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent starts nothing: no activity, no download and no notification.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId)
        }
        // The version, log, URL and install flag are read from the same preference file that holds
        // the completion flag. Missing strings become empty.
        val sharedPreferences = getSharedPreferences("sugarBean", MODE_PRIVATE)
        val isCanUpdate = sharedPreferences.getBoolean(getString(com.elroza.qpzjz.android.R.string.download_complete_flag), false)
        val versionName = sharedPreferences.getString("versionName_v", "") ?: ""
        val updateLog = sharedPreferences.getString("updateLog_v", "") ?: ""
        val downloadUrl = sharedPreferences.getString("downloadUrl_v", "") ?: ""
        val updateInstall = sharedPreferences.getBoolean("updateInstall_v", false)
        // isCanUpdate is always passed as false here. The stored completion flag is used only in
        // the local checks below.
        upgradeInfo = UpgradeInfo(downloadUrl, versionName, isCanUpdate = false, updateInstall = updateInstall, versionRemark = updateLog)
        val directory = App.AppContextHolder.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        val dir = directory?.path
        // 新下载文件
        apkFileName = "${upgradeInfo?.version}.apk"
        // The file name comes from upgradeInfo.version. For example, a version of 2.1.0 gives
        // 2.1.0.apk in the app's external Downloads directory.
        val file = File(dir, apkFileName)
        // A finished download that still exists on disk makes the command a no-op. Both conditions
        // are needed: a stale flag with a deleted file downloads again.
        if (isCanUpdate && file.exists()) {
            return super.onStartCommand(intent, flags, startId)
        }
        // Without a network nothing is scheduled here. pendingDownload stays false, so a later
        // connection does not start a download either.
        if (!NetworkUtil.isConnected) {
            return super.onStartCommand(intent, flags, startId)
        }
        // Only fills the shared holder when it is empty, so a value that other code placed there
        // first is kept.
        if (UpgradeHolder.info == null) {
            UpgradeHolder.info = upgradeInfo
        }
        // The activity is launched before the storage check. It opens even when the download
        // cannot start, and FLAG_ACTIVITY_NEW_TASK is required because a service has no task of
        // its own.
        val activity = Intent(
            context, TranslucentActivity::class.java
        )
        activity.putExtra("forceUpdate", upgradeInfo?.isForcedUpgrade)
        activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context?.startActivity(activity)
        val state = Environment.getExternalStorageState()
        if (state == Environment.MEDIA_MOUNTED) {
            val targetDir = File(dir)
            if (!targetDir.exists()) {
                targetDir.mkdirs()
            }
            apkPath = file.path
            // The task downloads from androidPackageUrl, but it writes into targetDir under
            // apkFileName. apkFileName is the same field the path above was built from.
            downloadTask = DownloadTask(upgradeInfo?.androidPackageUrl, targetDir)
            // OkHttp delivers progress events through EventBus to the main thread, which is busy
            // in this call until it returns. So the notification below is assigned before message
            // 3 can touch it.
            Thread(downloadTask).start()
            // 定义通知栏展现的内容信息
            if (Build.VERSION.SDK_INT >= 26) {
                // API 26 and later refuse to post without a channel. Creating the channel again
                // with the same id leaves an existing one in place.
                val channelId = "update"
                val channel = NotificationChannel(channelId, "update", NotificationManager.IMPORTANCE_LOW)
                (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
                notification = Notification.Builder(context, channelId).apply {
                    setSmallIcon(com.elroza.qpzjz.android.R.mipmap.ic_launcher)
                    setContentTitle(resources.getString(R.string.app_name) + "下载中...")
                    setWhen(System.currentTimeMillis())
                }.build()
            } else {
                // Older API levels use the constructor that takes an icon, ticker text and
                // timestamp, which does not need a channel.
                val icon = com.elroza.qpzjz.android.R.mipmap.ic_launcher
                val tickerText = resources.getString(R.string.app_name) + "下载中..."
                val `when` = System.currentTimeMillis()
                notification = Notification(icon, tickerText, `when`)
            }

            notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            // 定制RemoteView
            val contentView = RemoteViews(packageName, com.elroza.qpzjz.android.R.layout.notification_version)
            // A custom layout replaces the standard content. Message 3 later fills its text and
            // progress views.
            notification!!.contentView = contentView
            val notificationIntent = Intent()
            notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // The request code is the current time cut down to an Int, so each start gets its own
            // PendingIntent. The wrapped Intent has no target.
            val contentIntent = PendingIntent.getActivity(this, System.currentTimeMillis().toInt(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            notification!!.contentIntent = contentIntent

            // 添加到通知栏管理服务上去
            notificationManager?.notify(0, notification)
            // Clears the completion flag as the download starts. A later reconnect then restarts
            // the task, and a later start command will not skip it.
            val sharedPreferencesEdit = getSharedPreferences("sugarBean", MODE_PRIVATE).edit()
            sharedPreferencesEdit.putBoolean(getString(com.elroza.qpzjz.android.R.string.download_complete_flag), false)
            sharedPreferencesEdit.commit()
        } else {
            // External storage is not mounted, so no task is created. Only a failure toast is
            // shown.
            val title = getString(com.elroza.qpzjz.android.R.string.update_download_failed)
            ToastUtil.showToast(title)
        }

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * 开启一个下载任务
     */
    inner class DownloadTask(urls: String?, val targetDir: File) : Runnable {
        var url: String? = null //开启升级服务传过来的下载地址
        var bytesDownloaded: Long = 0 // 已下载的字节数
        var totalBytes: Long = 0 // 总字节数

        init {
            if (!TextUtils.isEmpty(urls)) {
                // A null or empty argument leaves url null. In that case run only makes sure the
                // directory and an empty file exist.
                url = URLDecoder.decode(urls)
            }
        }

        /**
         * 开始下载
         */
        override fun run() {
            if (!targetDir.exists()) {
                // 保证targetDir一定存在
                targetDir.mkdirs()
            }
            // 下载得到的目标APK文件
            val apk = File(targetDir, apkFileName)
            if (!apk.exists()) {
                // 保证APK文件一定存在
                try {
                    // A failure here is only logged. The FileOutputStream opened later creates the
                    // file anyway.
                    apk.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            if (!TextUtils.isEmpty(url)) {
                val okHttpClient = OkHttpClient()
                val requestBuilder = Request.Builder()
                requestBuilder.url(url!!)
                // enqueue returns at once. All writing and progress posting happen in the
                // callback, so the thread started for this task ends right away.
                okHttpClient.newCall(requestBuilder.build())
                    .enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            LogUtils.logInfo("okHttp下载文件失败 ${e.message}")
                        }

                        override fun onResponse(call: Call, response: Response) {
                            // An error page is not a package: the saved file stays as it was.
                            if (!response.isSuccessful) {
                                response.close()
                                updateHandler.sendMessage(updateHandler.obtainMessage(-1))
                                return
                            }
                            // Reset so that a rerun after reconnecting does not add to the count
                            // from the earlier attempt.
                            bytesDownloaded = 0
                            val body = response.body
                            // contentLength is -1 when the server sends no length. That case is
                            // handled by the zero-progress branch and the final event after the
                            // loop.
                            totalBytes = body!!.contentLength()
                            val inputStream = body.byteStream()
                            var fileOutputStream: FileOutputStream? = null
                            var len: Int
                            val buffer = ByteArray(2048)
                            try {
                                // The stream is opened without append, so every run replaces any
                                // partial file.
                                fileOutputStream = FileOutputStream(apk.absolutePath)
                                while (inputStream.read(buffer).also { len = it } != -1) {
                                    // One event is posted for each 2048-byte read. For example,
                                    // 1,000,000 of 4,000,000 bytes gives 1,000,000 / 4,000,000 ×
                                    // 100 = 25. The result is truncated, so 100 is reached only on
                                    // the read that completes the total.
                                    bytesDownloaded += len.toLong()
                                    fileOutputStream.write(buffer, 0, len)
                                    // 更新进度
                                    val progress = if (totalBytes > 0) (bytesDownloaded / totalBytes.toFloat() * 100).toInt() else 0
                                    val updateEvent = UpdateEvent(UpdateEvent.PROGRESS)
                                    updateEvent.progress = progress
                                    // totalSize is narrowed to Int. The handler formats it from
                                    // that Int value as the file size.
                                    updateEvent.totalSize = totalBytes.toInt()
                                    EventBus.getDefault().post(updateEvent)
                                }
                                // Without a length the end of the stream is the completion.
                                if (totalBytes <= 0) {
                                    // Posting 100 starts the same completion path in
                                    // onEventMainThread as a download of known length.
                                    // bytesDownloaded stands in for the size.
                                    val updateEvent = UpdateEvent(UpdateEvent.PROGRESS)
                                    updateEvent.progress = 100
                                    updateEvent.totalSize = bytesDownloaded.toInt()
                                    EventBus.getDefault().post(updateEvent)
                                }
                            } catch (e: Exception) {
                                updateHandler.sendMessage(updateHandler.obtainMessage(-1))
                                Log.e("", "Get下载异常")
                            } finally {
                                try {
                                    // Both closes are in one try, so an exception from the first
                                    // skips the second.
                                    fileOutputStream!!.close()
                                    inputStream.close()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                Log.e("", "流关闭")
                            }
                        }
                    })
            }
        }
    }

    /** 安装app操作 */
    fun installApk(apkPath: String?) {
        LogUtils.logInfo("installApk $apkPath")
        val file = File(apkPath)
        if (!file.exists()) return
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.setDataAndType(Uri.parse("file://$file"), "application/vnd.android.package-archive")
        context!!.startActivity(intent)
    }

    /** 安装app操作 */
    fun installApkWithProvider(apkPath: String?) {
        // Uses a content URI from FileProvider with the authority packageName.fileprovider, and
        // grants the installer read access to it. It is called for API levels above 24.
        LogUtils.logInfo("installApkVersion_7 $apkPath")
        val file = File(apkPath)
        if (!file.exists()) return
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        val uri = FileProvider.getUriForFile(context!!, "${context!!.packageName}.fileprovider", file)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        context!!.startActivity(intent)
    }

    /**
     * 用消息的形式来更新通知栏
     */
    val updateHandler = @SuppressLint("HandlerLeak")
    /**
     * Created while the service is constructed on the main thread, so it is bound to the main
     * looper. Every notification change runs there.
     */
    object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Redraws the progress notification from result (a percent) and fileTotalSize (in
                // bytes). Nothing is shown while a forced upgrade is running.
                3 -> {
                    val result = msg.data.getInt("result")
                    val total = msg.data.getInt("fileTotalSize")
                    // 使用contentView
                    val isForced = upgradeInfo?.isForcedUpgrade!!
                    if (!isForced) { //强制更新时不显示通知栏
                        val pkName: String = context!!.packageName
                        // A new RemoteViews is built on each message, so every field is set again
                        // here instead of updating the previous view.
                        val contentView = RemoteViews(pkName, com.elroza.qpzjz.android.R.layout.notification_version)
                        notification!!.contentView = contentView
                        contentView.setTextViewText(com.elroza.qpzjz.android.R.id.n_process_per, "$result%")
                        //更新进度条，参数2:进度条的最大进度，参数3:为当前进度，参数4:是否使用模糊 效果
                        contentView.setProgressBar(com.elroza.qpzjz.android.R.id.n_progress, 100, result, false)
                        //更新最新时间
                        contentView.setTextViewText(com.elroza.qpzjz.android.R.id.n_time, SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(System.currentTimeMillis())))
                        // Converts the byte count to a unit and cuts it to two decimals without
                        // rounding. For example, 5,767,168 bytes gives "5.5", padded to "5.5000",
                        // then cut after index 1 + 3 to "5.50", giving "5.50MB".
                        var result1: String?
                        result1 = if (total >= 1024 * 1024 * 1024) {
                            // GB单位文件
                            val format = (total / (1024 * 1024 * 1024).toFloat()).toString()
                            val index = format.indexOf(".")
                            (format + "000").substring(0, index + 3) + "GB"
                        } else if (total >= 1024 * 1024) {
                            val format = (total / (1024 * 1024).toFloat()).toString()
                            val index = format.indexOf(".")
                            (format + "000").substring(0, index + 3) + "MB"
                        } else if (total >= 1024) {
                            val format = (total / 1024.toFloat()).toString()
                            val index = format.indexOf(".")
                            (format + "000").substring(0, index + 3) + "KB"
                        } else if (total < 1024) {
                            "${total}B"
                        } else {
                            null
                        }

                        if (result1 == null) result1 = ""
                        if (!TextUtils.isEmpty(result1)) {
                            // Splits "5.50MB" into the unit "MB" and the number "5.50". At 40
                            // percent, 5.50 × 40 / 100 = 2.2, which rounds half up to one decimal,
                            // so the view shows "2.2MB/5.50MB".
                            val unit = result1.takeLastWhile { it.isLetter() }
                            val text = result1.dropLast(unit.length)
                            val currentDownTotal = text.toDouble().times(result).div(100) //已下载数
                            val formatNum = BigDecimal(currentDownTotal).setScale(1, BigDecimal.ROUND_HALF_UP).toDouble()
                            contentView.setTextViewText(com.elroza.qpzjz.android.R.id.n_process_per_total, "$formatNum" + "$unit/" + "$result1")
                        }
                        notificationManager?.notify(0, notification)
                    }
                }

                // Removes notification 0. It is posted when the network drops and again shortly
                // after onDestroy.
                4 -> {
                    if (notificationManager != null) {
                        notificationManager!!.cancel(0)
                    }
                }

                // Replaces the progress notification with a finished one that opens the installer
                // when tapped. It does nothing if no notification was ever built.
                5 -> {
                    //升级完成恢复通知栏
                    notification ?: return
                    notification!!.flags = Notification.FLAG_AUTO_CANCEL
                    notification!!.contentView = null
                    var intent: Intent? = null
                    val file = File(apkPath)
                    if (!file.exists()) {
                        intent = null
                    } else {
                        if (Build.VERSION.SDK_INT > 24) {
                            intent = Intent(Intent.ACTION_VIEW)
                            intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            //添加临时权限
                            val uri = FileProvider.getUriForFile(context!!, "${context!!.packageName}.fileprovider", file)
                            intent?.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            intent?.setDataAndType(uri, "application/vnd.android.package-archive")
                        } else {
                            intent = Intent(Intent.ACTION_VIEW)
                            intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent?.setDataAndType(Uri.parse("file://$file"), "application/vnd.android.package-archive")
                        }

                        LogUtils.logInfo("createInstallApkIntent")
                    }
                    // With no file on disk, the notification carries an empty Intent that holds
                    // only the path as an extra.
                    if (intent == null) {
                        intent = Intent()
                        intent.putExtra("apkFilePath", apkPath)
                    }
                    // 当点击消息时就会向系统发送intent
                    val contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    // The id update matches the channel from onStartCommand. When that channel
                    // already exists, the system keeps its importance, and only the name and
                    // description are updated.
                    if (Build.VERSION.SDK_INT >= 26) {
                        val channelId = "update"
                        val channel = NotificationChannel(channelId, "update", NotificationManager.IMPORTANCE_HIGH)
                        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
                        notification = Notification.Builder(context, channelId).apply {
                            setSmallIcon(com.elroza.qpzjz.android.R.mipmap.ic_launcher)
                            setContentTitle(resources.getString(R.string.app_name) + "已下载完成")
                            setWhen(System.currentTimeMillis())
                        }.build()
                    } else {
                        val icon = com.elroza.qpzjz.android.R.mipmap.ic_launcher
                        val tickerText = resources.getString(R.string.app_name) + "已下载完成"
                        val `when` = System.currentTimeMillis()
                        notification = Notification(icon, tickerText, `when`)
                    }
                    // 设置intent
                    notification!!.contentIntent = contentIntent
                    // Id 0 replaces the progress notification that onEventMainThread cancelled at
                    // 100.
                    notificationManager?.notify(0, notification)
                    val isForced = upgradeInfo?.isForcedUpgrade!!
                    if (isForced) {
                        // Only set to true here, and only for forced upgrades. This code never
                        // clears it.
                        ForcedUpgradeState.isForced = true //强制更新状态
                    }
                }
            }
        }
    }

    /** 下载进度 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(update: UpdateEvent) {
        // Handles only PROGRESS events. The RESULT event posted below is a different type, so this
        // method does not receive its own repost in a loop.
        if (update.type == UpdateEvent.PROGRESS) {
            val progress = update.progress
            val totalSize = update.totalSize
            val loadResult = UpdateEvent(UpdateEvent.RESULT)
            loadResult.result = progress //下载进度
            loadResult.totalSize = totalSize //文件总大小
            EventBus.getDefault().post(loadResult)
            val gap = System.currentTimeMillis() - lastProgressTime //距上次更新通知栏的时间间隔
            // With chunks arriving every few milliseconds, only the first event after each 900 ms
            // gap triggers a redraw. The intermediate percentages reach RESULT subscribers but not
            // the notification.
            if (gap > 900) {
                //更新通知栏
                val msg = updateHandler.obtainMessage(3)
                msg.data.putInt("result", progress)
                msg.data.putInt("fileTotalSize", totalSize)
                updateHandler.sendMessage(msg)
                lastProgressTime = System.currentTimeMillis()
            }

            // Runs once per download: when bytesDownloaded equals the known length, or through the
            // final event when the length is unknown. The throttle above does not apply here.
            if (progress == 100) {
                if (notificationManager == null) {
                    // The manager may still be null if no notification was ever built, because
                    // storage was not mounted.
                    notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                }
                if (notificationManager != null) {
                    notificationManager!!.cancel(0)
                }
                val title = getString(com.elroza.qpzjz.android.R.string.update_download_complete)
                ToastUtil.showToast(title)
                // Setting the flag to true makes the next start command skip a download whose file
                // still exists, and keeps the connectivity receiver from restarting it.
                val sharedPreferencesEdit = context!!.getSharedPreferences("sugarBean", MODE_PRIVATE).edit()
                sharedPreferencesEdit.putBoolean(context!!.resources.getString(com.elroza.qpzjz.android.R.string.download_complete_flag), true)
                sharedPreferencesEdit.commit()
                //安装
                if (Build.VERSION.SDK_INT > 24) {
                    // The same API cutoff as message 5, so the installer opened now and the one
                    // opened by tapping the notification use the same kind of URI.
                    installApkWithProvider(apkPath)
                } else {
                    installApk(apkPath)
                }
                // Delayed by 500 ms so that message 5 posts the finished notification after the
                // cancel above.
                updateHandler.sendEmptyMessageDelayed(5, 500)
            }
        }
    }
}
