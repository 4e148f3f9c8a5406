package backend

import android.app.Activity
import android.content.Intent
import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.elroza.qpzjz.android.R
import com.luck.picture.lib.utils.DoubleUtils
import com.qb.zjz.module.camera.PictureCameraActivity
import com.qb.zjz.module.home.ui.ChoosePayActivity
import com.qb.zjz.module.home.ui.HomeFragment
import com.qb.zjz.module.home.ui.IDPhotoDetailActivity
import org.robolectric.RuntimeEnvironment
import com.qb.zjz.module.home.ui.MainActivity
import com.qb.zjz.module.home.ui.SplashActivity
import device.KeyValueStore
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** Starts the app as the phone would on a later launch (terms agreed) and follows it to the main window. */
object AppRun {
    fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)

    /** Idles the main thread (network replies come on other threads) until the condition holds. */
    fun until(done: () -> Boolean) {
        repeat(150) {
            idle()
            if (done()) return
            Thread.sleep(30)
        }
        throw AssertionError("timed out")
    }

    /** The next activity the given one started, or fails. */
    fun next(from: Activity): Intent {
        var intent: Intent? = null
        until { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /** Picks a row of the pay-way sheet that is showing: the first (Alipay) unless told. */
    fun choosePayWay(position: Int = 0) {
        val ways = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvPayWay)
        ways.measure(0, 0)
        ways.layout(0, 0, 1080, 1000)
        ways.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** PictureSelector's double-tap guard keeps its last time across tests, while Robolectric's clock starts again. */
    fun resetPickerGuard() = DoubleUtils::class.java.getDeclaredField("lastClickTime").run {
        isAccessible = true
        setLong(null, -60_000)
    }

    /** The membership purchase screen as another screen opens it, once its three products are listed. */
    fun openPurchase(): ActivityController<ChoosePayActivity> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ChoosePayActivity.start(host, 0)
        val controller = Robolectric.buildActivity(ChoosePayActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        until { controller.get().binding.choosePayRv.adapter?.itemCount == 3 }
        return controller
    }

    fun startMain(): MainActivity {
        resetPickerGuard()
        KeyValueStore.putValue(true, "AGREE_PRIVATE_FLAG")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, next(splash)).setup().get()
        idle()
        return main
    }

    /** From the home tab's 一寸 card, a shot on the app's camera screen: the size detail, and the intent it opens the editor with. */
    fun shootOneInch(): Pair<IDPhotoDetailActivity, Intent> {
        val main = startMain()
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        home.binding.cardOneInch.performClick()
        val detail = Robolectric.buildActivity(IDPhotoDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        detail.binding.tvTakePhoto.performClick()
        val cameraIntent = next(detail)
        check(cameraIntent.component?.className == PictureCameraActivity::class.java.name)
        val camera = Robolectric.buildActivity(PictureCameraActivity::class.java, cameraIntent).setup().get()
        // The shutter, over the preview.
        (camera.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        check(camera.isFinishing)
        shadowOf(detail).receiveResult(cameraIntent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        return detail to next(detail)
    }
}

/** Lays the list out on a phone-wide screen, scrolled to the row, and taps the row. */
fun RecyclerView.tap(position: Int) {
    scrollToPosition(position)
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, measuredHeight)
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    AppRun.idle()
}
