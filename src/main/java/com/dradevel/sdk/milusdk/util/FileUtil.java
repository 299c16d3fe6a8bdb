package com.dradevel.sdk.milusdk.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import java.io.File;

public class FileUtil {

    public static boolean fileIsExists(String path) {
        return new File(path).exists();
    }

    /**
     * Opens the page className of the other app (its package is the part of className before
     * ".ui.") with the three extras; nothing happens when that app is not installed.
     */
    public static void intOtherAppWithBundle(Activity activity, String className, String key1, String value1,
                                             String key2, int value2, String key3, String value3) {
        Intent intent = new Intent();
        intent.setClassName(className.substring(0, className.indexOf(".ui.")), className);
        intent.putExtra(key1, value1);
        intent.putExtra(key2, value2);
        intent.putExtra(key3, value3);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
