/*
 * Opens a customer-service chat through MQIntentBuilder, using the device ID as the customised
 * client ID. A JSON of device identifiers goes with it as a client-info tag.
 */
package com.qb.zjz.module.mine.ui

import android.text.TextUtils
import com.meiqia.meiqiasdk.util.MQIntentBuilder
import com.qb.report.DeviceConfigure
import com.qb.zjz.App
import org.json.JSONObject
import java.util.HashMap

class ContactCustomerAction(private val fragment: MineFragment) : Function0<Unit> {

    override fun invoke() {
        val context = App.instance

        val builder = MQIntentBuilder(context).setCustomizedId(DeviceConfigure.getDid())

        val customInfo = JSONObject()
        customInfo.put("sm_id", DeviceConfigure.getDid())
        // Falls back to getImei2 when getImei returns null or an empty string.
        customInfo.put("imei_id", if (!TextUtils.isEmpty(
                DeviceConfigure.getImei(App.instance)
            )
        ) DeviceConfigure.getImei(App.instance) else DeviceConfigure.getImei2(App.instance))
        customInfo.put("android_id", DeviceConfigure.getAndroidID(App.instance))

        val tags = HashMap<String, String>()
        // The whole JSON object is serialised into one string stored under the comment key.
        tags["comment"] = customInfo.toString()
        val intent = builder.updateClientInfo(tags).build()
        fragment.startActivity(intent)
    }
}
