/*
 * Wraps a listener and checks its owner on each callback, at delivery time rather than when the
 * wrapper was built. An owner that closed while a call ran therefore receives nothing.
 */
package com.by.yuquan.base.liftful;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Hands a result on only while its owner (an Activity or a support Fragment) still lives.
 */
public class OnLoadLifefulListener<T> implements OnLoadListener<T> {
    private final OnLoadListener<T> listener;
    private final Object lifeful;

    public OnLoadLifefulListener(OnLoadListener<T> listener, Object lifeful) {
        this.listener = listener;
        this.lifeful = lifeful;
    }

    private boolean isAlive() {
        if (lifeful instanceof Activity) {
            Activity activity = (Activity) lifeful;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        if (lifeful instanceof Fragment) {
            Fragment fragment = (Fragment) lifeful;
            // A removed fragment is no longer added, so its callbacks stop even while its activity
            // lives.
            return fragment.isAdded() && !fragment.isDetached();
        }
        // Any other owner object counts as alive; a null owner drops every callback.
        return lifeful != null;
    }

    @Override
    public void success(T data) {
        if (isAlive()) listener.success(data);
    }

    @Override
    public void fail(T data) {
        if (isAlive()) listener.fail(data);
    }
}
