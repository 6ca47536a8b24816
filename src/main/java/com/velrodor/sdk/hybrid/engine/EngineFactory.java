/*
 * Builds the web engine; each call returns a new SystemWebEngine that receives the given context
 * and debug flag.
 */
package com.velrodor.sdk.hybrid.engine;

import android.content.Context;

import com.velrodor.sdk.hybrid.engine.system.SystemWebEngine;

public final class EngineFactory {

    public static WebEngine create(Context context, boolean useX5, boolean debug) {
        return new SystemWebEngine(context, debug);
    }
}
