/*
 * Lifecycle callback for the Meiqia conversation screen. Each time that activity is created, it
 * runs the superclass handling and then configures an ImmersionBar for the activity, passing
 * R.color.white to n.
 */
package com.qb.zjz.utils

import android.os.Bundle

import com.gyf.immersionbar.ImmersionBar
import com.meiqia.meiqiasdk.activity.MQConversationActivity
import com.meiqia.meiqiasdk.callback.MQSimpleActivityLifecyleCallback
import com.elroza.qpzjz.android.R

class MediatorTabListener : MQSimpleActivityLifecyleCallback() {
    override fun onActivityCreated(activity: MQConversationActivity, savedInstanceState: Bundle?
    ) {
        super.onActivityCreated(activity, savedInstanceState)
        val immersionBar = ImmersionBar.with(activity)
        immersionBar.n(R.color.white)
        immersionBar.j()
        immersionBar.o(true)
        immersionBar.b()
        val params = immersionBar.k
        // s is read before r is set and written back afterwards, so s ends with the value it had
        // before, even if setting r changes it.
        val previous = params.s
        params.r = true
        params.s = previous
        immersionBar.r = true
        immersionBar.e(true)
        immersionBar.h()
    }

    override fun onActivityDestroyed(activity: MQConversationActivity) {
        super.onActivityDestroyed(activity)
    }

}
