/*
 * Lazily creates one shared Handler that keeps the application context only weakly. The first
 * getInstance call fixes the instance, and later calls ignore their argument.
 */
package com.music.youngradiopro.util;

import android.content.Context;
import android.os.Handler;

import java.lang.ref.WeakReference;

public class WeakContextHandler extends Handler{
    private static WeakContextHandler instance;
    WeakReference<Context> contextRef;

    WeakContextHandler(Context ctx){
        this.contextRef = new WeakReference<Context>(ctx);
    }

    public static WeakContextHandler getInstance(Context ctx){
        if (instance==null) instance = new WeakContextHandler(ctx.getApplicationContext());
        return instance;
    }
}
