package com.dradevel.sdk.milusdk.util;

import android.content.Context;

/**
 * Finds resources by name in the app's own package.
 */
public class ResourceUtil {

    private static int get(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return get(context, name, Constants.Resouce.LAYOUT);
    }

    public static int getId(Context context, String name) {
        return get(context, name, Constants.Resouce.ID);
    }

    public static int getMipmapId(Context context, String name) {
        return get(context, name, "mipmap");
    }

    public static int getColorId(Context context, String name) {
        return get(context, name, "color");
    }
}
