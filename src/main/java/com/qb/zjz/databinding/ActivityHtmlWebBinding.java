/*
 * Pairs a LinearLayout root with a WebView; the constructor stores both, and getRoot returns the
 * LinearLayout, not the WebView.
 */
package com.qb.zjz.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityHtmlWebBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final WebView webView;
    public ActivityHtmlWebBinding(@NonNull LinearLayout rootLayout,@NonNull WebView webView){
        this.rootLayout=rootLayout;
        this.webView=webView;
    }
    /**
     * Code that needs the page view must use webView, since getRoot yields the LinearLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
