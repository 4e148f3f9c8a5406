/*
 * Callback handed a device value once DeviceConfigure holds it.
 */
package com.qb.report;

public interface OnGetListener {

    void onGet(String value);
}
