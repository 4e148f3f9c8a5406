package pay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.alipay.sdk.app.PayTask
import event.OrderRefreshEvent
import event.PayErrorEvent
import org.greenrobot.eventbus.EventBus

/** Hands an order's pay body to Alipay; the outcome reaches the screens as an event. */
class AlipayLauncher(private val activity: Activity) {
    fun pay(payBody: String) {
        Thread {
            val result = PayTask(activity).payV2(payBody, true)
            val paid = result["resultStatus"] == "9000"
            Handler(Looper.getMainLooper()).post {
                EventBus.getDefault().post(if (paid) OrderRefreshEvent() else PayErrorEvent())
            }
        }.start()
    }
}
