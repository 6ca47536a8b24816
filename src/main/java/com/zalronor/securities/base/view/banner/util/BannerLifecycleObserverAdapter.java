/*
 * Passes lifecycle events of one owner on to a BannerLifecycleListener. Once this adapter is added
 * as an observer, the start, stop and destroy events each log the event name and then call the
 * listener's matching method with the stored owner. Pause and resume events are not observed.
 */
package com.zalronor.securities.base.view.banner.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public class BannerLifecycleObserverAdapter implements LifecycleObserver {
    private final LifecycleOwner owner;
    private final BannerLifecycleListener listener;

    public BannerLifecycleObserverAdapter(LifecycleOwner owner, BannerLifecycleListener listener) {
        this.owner = owner;
        this.listener = listener;
    }


    /**
     * This annotated callback runs only after the adapter has been added to a Lifecycle. The
     * listener must be non-null, because it is called without a check.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        BannerLogger.log("onDestroy");
        listener.onDestroy(owner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        BannerLogger.log("onStart");
        listener.onStart(owner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        BannerLogger.log("onStop");
        listener.onStop(owner);
    }

}
