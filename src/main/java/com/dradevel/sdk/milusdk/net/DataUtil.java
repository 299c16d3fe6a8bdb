package com.dradevel.sdk.milusdk.net;

import android.content.Context;

import com.dradevel.sdk.milusdk.bean.General;
import com.google.gson.Gson;

/**
 * The server's general info (logo, app name, contract page), kept from basic/getMaterial.
 */
public class DataUtil {
    private static final String KEY_GENERAL = "general";

    public static void setGeneral(Context context, General general) {
        // Stored as JSON under "general" in the SPUtils file.
        SPUtils.setSharedStringData(context, KEY_GENERAL, new Gson().toJson(general));
    }

    /**
     * Never null: an empty General until the server's info is stored.
     */
    public static General getGeneral(Context context) {
        // With nothing stored the read gives "", for which Gson returns null.
        General general = new Gson().fromJson(SPUtils.getSharedStringData(context, KEY_GENERAL), General.class);
        return general == null ? new General() : general;
    }
}
