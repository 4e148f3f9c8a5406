package com.qb.zjz.utils

class PermissionResultCallback(
    private val callback: b4.e_2?,
    private val permissions: List<String>,
    private val host: PhotoPicker
) : b4.f_2 {
    override fun onDenied() {
        // When asked again and still denied, only the activity and permissions are passed on; the
        // callback is not told.
        b4.y_2.a(host.activity, permissions)
    }

    override fun onGranted() {
        // The callback hears of success only after the retry succeeds.
        callback?.d(permissions, true)
    }
}
