/*
 * A unit of work that a server queues and runs on its worker thread via execute. It carries a
 * name, an optional callback, and optional Bundle extras for subclasses.
 */
package com.zalronor.securities.base.data;

import android.os.Bundle;

import com.zalronor.securities.base.user.Callback;

public abstract class Task {

    protected String name = "";
    protected Bundle extras = null;
    protected Callback callback = null;

    public Task(String name, Callback callback, Bundle extras) {
        this.name = name;
        this.callback = callback;
        this.extras = extras;
    }

    public abstract void execute();
}
