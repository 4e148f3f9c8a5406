/*
 * Copies a picked file into the app's own sandbox through SandboxTransformUtils, choosing the copy
 * by media type, and reports the source path together with the new path. With no callback, nothing
 * is copied.
 */
package com.qb.zjz.module.camera

import android.content.Context
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils

class MeSandboxFileEngine : UriToFileTransformEngine {
    override fun onUriToFileAsyncTransform(
        context: Context,
        srcPath: String,
        mineType: String,
        call: OnKeyValueResultCallbackListener?
    ) {
        // 根据mineType媒体类型的不同，拷贝到自己的应用沙盒内
        if (call != null) {
            val newPath = SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType)
            call.onCallback(srcPath, newPath)
        }
    }
}
