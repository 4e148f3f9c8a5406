/*
 * Shows a download dialog for an app upgrade and keeps its progress bar moving until the download
 * reaches 100. onCreate registers with EventBus and a broadcast receiver, inflates the dialog
 * layout, fills the title and HTML description from UpgradeHolder.info, and shows the dialog with
 * no way to cancel it. Each UpdateEvent of type PROGRESS moves the bar forward and posts a
 * ProgressUpdateRunnable to the handler one second later. When the handler sees a progress message
 * whose result is 100, it closes the dialog and the activity. onDestroy undoes the registrations
 * and clears the handler queue.
 */
package com.dravidor.upgrade

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.qb.zjz.utils.Logger as LogUtils
import com.elroza.qpzjz.android.R
import update.UpgradeHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import upgrade.DownloadDialog
import upgrade.ProgressSeekBarListener
import upgrade.ProgressUpdateRunnable
import update.UpdateEvent
import org.greenrobot.eventbus.ThreadMode
import common.ScreenUtils

class TranslucentActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate. The handler and the event subscriber dereference it with !!, so they
     * rely on onCreate having run first.
     */
    private var progressBar: DownloadProgress? = null


    private var dialog: DownloadDialog? = null
    private var dialogWidth = 0f

    companion object {
        const val INITIAL_VALUE = 0 //初始值
    }

    /**
     * The msg.what value that handleMessage treats as a progress update.
     */
    private val progressWhat = 3 //此为进度条更新的类型


    /**
     * The no-argument constructor binds this handler to the looper of the thread that builds the
     * activity, normally the main thread, so handleMessage can touch views.
     */
    internal val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                progressWhat -> {
                    //获取消息结果对象数据
                    val result = msg.data.getInt("result")
                    msg.data.getInt("fileTotalSize")

                    progressBar!!.setProgress(result)
                    LogUtils.logDebug("progress $result")
                    // Only exactly 100 ends the activity; any other value just moves the bar.
                    if (result == 100) {
                        dialog?.dismiss()
                        finish()
                    }


                }
            }
        }
    }
    /**
     * Only logs the result, which defaults to 0 when the extra is missing.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            //获取消息结果对象数据
            val result = intent.getIntExtra("result", 0)
            intent.getIntExtra("fileTotalSize", 0)
            LogUtils.logDebug("result2 $result")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // The guard prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        val intent = intent
        intent?.getBooleanExtra("forceUpdate", false)

        val intentFilter = IntentFilter()
        intentFilter.addAction("")
        // On API 33 and later the receiver must declare whether it is exported; NOT_EXPORTED
        // limits delivery to broadcasts from this app.
        if (android.os.Build.VERSION.SDK_INT >= 33) registerReceiver(broadcastReceiver, intentFilter, RECEIVER_NOT_EXPORTED) else registerReceiver(broadcastReceiver, intentFilter)

        dialog?.dismiss()
        val contentView: View = LayoutInflater.from(this).inflate(
            R.layout.dialog_download, null
        )

        val tv_version_title: CardView = contentView.findViewById(R.id.cv_download)
        val ll_update_content = contentView.findViewById<RelativeLayout>(R.id.ll_update_content)
        val tv_download_title = contentView.findViewById<TextView>(R.id.tv_download_title)
        val tv_download_progress = contentView.findViewById<TextView>(R.id.tv_download_progress)
        // Shows the download card and hides the update-content section, so the layout works as a
        // download view.
        tv_version_title.visibility = View.VISIBLE
        ll_update_content.visibility = View.GONE

        tv_download_title.text =
            resources.getString(R.string.app_name) + "" + UpgradeHolder.info?.version

        val tv_desc = contentView.findViewById<TextView>(R.id.tv_desc)
        // The description is set only when upgrade info exists; otherwise the layout's own text
        // stays.
        UpgradeHolder.info?.let {
            tv_desc.text = Html.fromHtml(it.description)
        }
        // Example: a 1080 px width at density 3 gives 1080 - 360 = 720, then 720 / 100 * 0.8 =
        // 5.76.
        dialogWidth = ((ScreenUtils.getScreenWidth() - ScreenUtils.density() * 120).toInt().toFloat() / 100 * 0.8).toFloat()
        progressBar = contentView.findViewById<DownloadProgress>(R.id.seek_bar)
        progressBar?.setTouch(false)
        // The listener is given the progress label, which is cleared just below.
        progressBar?.setOnSeekBarChangeListener(
            ProgressSeekBarListener(this@TranslucentActivity, tv_download_progress)
        )
        tv_download_progress.text = ""
        dialog = DownloadDialog(this@TranslucentActivity, contentView)
        dialog?.setCanceledOnTouchOutside(false)

        dialog?.setCancelable(false) // 如果值为true，可以点击后退关闭dialog，否则不能关闭dialog
        dialog?.show()

    }

    override fun onDestroy() {
        super.onDestroy()

        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        dialog?.dismiss()
        // Drops pending progress messages and delayed ProgressUpdateRunnables, so none of them run
        // after destroy and touch the bar or call finish.
        handler.removeCallbacksAndMessages(null)

        // Pairs with the registration in onCreate. Unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(broadcastReceiver)
    }

    /**
     * MAIN thread mode delivers events on the UI thread, so the bar can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(et: UpdateEvent) {
        if (et.type == UpdateEvent.PROGRESS) {
            try {
                val progress: Int = et.progress
                // Progress only moves forward. With the bar at 40, an event of 35 is ignored,
                // while 55 sets the bar to 55 and schedules an update one second later. The catch
                // also absorbs the exception thrown if the bar is null.
                if (progress > progressBar!!.progress) {
                    progressBar!!.setProgress(progress)
                    handler.postDelayed(ProgressUpdateRunnable(progress, this), 1000)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


}
