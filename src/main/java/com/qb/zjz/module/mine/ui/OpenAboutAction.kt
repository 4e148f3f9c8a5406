/*
 * Starts the about screen from the fragment's context when its row is tapped.
 */
package com.qb.zjz.module.mine.ui

import android.content.Intent

class OpenAboutAction(private val fragment: MineFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.startActivity(Intent(fragment.context, AboutActivity::class.java))
    }
}
