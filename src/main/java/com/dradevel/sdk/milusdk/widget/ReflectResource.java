/*
 * Lazily created process-wide holder of the application context's Resources: the first context
 * passed decides them, and later contexts are ignored until SdkTestBase clears instance by
 * reflection.
 */
package com.dradevel.sdk.milusdk.widget;

import android.content.Context;
import android.content.res.Resources;

/**
 * The resources that the ball's image is read from.
 */
public class ReflectResource {
    private static ReflectResource instance;
    private Resources resources;

    public static ReflectResource getInstance(Context context) {
        if (instance == null) {
            instance = new ReflectResource();
            instance.resources = context.getApplicationContext().getResources();
        }
        return instance;
    }

    public Resources getResource() {
        return resources;
    }
}
