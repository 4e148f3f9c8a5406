/*
 * Pads a view to clear the system window insets by adding the bottom inset to its bottom padding
 * and the left and right insets to start and end. The additions go onto the passed
 * RelativePadding, which is changed in place and then applied, and the insets are returned
 * unconsumed.
 */
package app.insets;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

public final class BottomInsetsApplier implements ViewUtils.OnApplyWindowInsetsListener {
    // Adds the bottom inset and the start/end insets (swapped for RTL) to the initial padding.
    @Override
    @NonNull
    public final WindowInsetsCompat onApplyWindowInsets(View view, @NonNull WindowInsetsCompat insets, @NonNull ViewUtils.RelativePadding initialPadding) {
        initialPadding.bottom = insets.getSystemWindowInsetBottom() + initialPadding.bottom;
        // 1 means right-to-left, so a right inset of 48 then adds 48 to start, not to end.
        boolean isRtl = ViewCompat.getLayoutDirection(view) == 1;
        int systemWindowInsetLeft = insets.getSystemWindowInsetLeft();
        int systemWindowInsetRight = insets.getSystemWindowInsetRight();
        initialPadding.start += isRtl ? systemWindowInsetRight : systemWindowInsetLeft;
        initialPadding.end += isRtl ? systemWindowInsetLeft : systemWindowInsetRight;
        ViewCompat.setPaddingRelative(view, initialPadding.start, initialPadding.top, initialPadding.end, initialPadding.bottom);
        return insets;
    }
}
