package com.zalronor.securities.common;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Singleton that passes login-state codes to registered listeners. Listeners are held through weak
 * references, so registering one does not keep it alive. addListener first removes any earlier
 * entry for the same listener, so each listener is called at most once per notification. The
 * listener list is a plain static ArrayList.
 */
public class LoginStateNotifier {

    private static LoginStateNotifier instance;

    private static List<WeakReference<LoginStateListener>> listeners = new ArrayList<>();

    public static LoginStateNotifier getInstance() {
        if (instance == null) {
            synchronized (LoginStateNotifier.class) {
                if (instance == null) {
                    instance = new LoginStateNotifier();
                }
            }
        }
        return instance;
    }

    private LoginStateNotifier() {

    }

    public void addListener(LoginStateListener loginStateListener) {
        if (loginStateListener != null) {
            removeListener(loginStateListener);
            listeners.add(new WeakReference<>(loginStateListener));
        }
    }

    public void removeListener(LoginStateListener loginStateListener) {
        Iterator<WeakReference<LoginStateListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            // Entries whose listener has been garbage collected are dropped here as well,
            // whichever listener is being removed.
            final LoginStateListener stateListener = iterator.next().get();
            if (stateListener == null || stateListener == loginStateListener) {
                iterator.remove();
            }
        }
    }

    public void notifyLoginStateChanged(int state) {
        // Iterating a copy lets a listener call addListener or removeListener from
        // onLoginStateChange without a ConcurrentModificationException.
        for (WeakReference<LoginStateListener> loginStateListenerWeakReference : new ArrayList<>(listeners)) {
            final LoginStateListener stateListener = loginStateListenerWeakReference.get();
            if (stateListener != null) {
                stateListener.onLoginStateChange(state);
            }
        }
    }

    /**
     * Receives the raw state code; UPHKBroadcastReceiver passes values such as 1, 2, 32 and 256.
     */
    public interface LoginStateListener {
        void onLoginStateChange(int state);
    }
}
