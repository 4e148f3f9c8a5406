/*
 * When the animation it listens to ends, removes the child from the parent, reports the removal by
 * tag to the parent's listener, and then clears the parent's animating flag.
 */
package com.alipay.sdk.m.view;

import android.view.animation.Animation;

public final class RemoveViewListener extends AnimatedContainer.AnimationCallback {

    public final AnimatedContainer parent;
    public final AnimatedView child;
    public final String tag;

    public RemoveViewListener(AnimatedContainer parent, AnimatedView child, String tag) {
        this.parent = parent;
        this.child = child;
        this.tag = tag;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        parent.removeView(child);
        parent.listener.onRemoved(tag);
        parent.animating = false;
    }
}
