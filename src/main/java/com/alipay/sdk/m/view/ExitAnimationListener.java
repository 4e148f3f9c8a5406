/*
 * When the animation it listens to ends, tells the child view that its animation finished, then
 * clears the parent's animating flag.
 */
package com.alipay.sdk.m.view;

import android.view.animation.Animation;

public final class ExitAnimationListener extends AnimatedContainer.AnimationCallback {

    public final AnimatedContainer parent;
    public final AnimatedView child;

    public ExitAnimationListener(AnimatedContainer parent, AnimatedView child) {
        this.parent = parent;
        this.child = child;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        child.onAnimationFinished();
        parent.animating = false;
    }
}
