package com.oo.sdk.utils;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads the placement ids of one ad platform from assets/placements.json, an object of platform
 * names each holding an object of string ids.
 */
public class PlacementIdUtil {
    private static final String FILE = "placements.json";

    /**
     * Returns null when the file or the platform is missing.
     */
    public static Map<String, String> getPlacements(Context context, String platform) {
        try (InputStream in = context.getAssets().open(FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            JSONObject ids = new JSONObject(out.toString("UTF-8")).optJSONObject(platform);
            if (ids == null) {
                return null;
            }
            Map<String, String> placements = new HashMap<>();
            for (Iterator<String> keys = ids.keys(); keys.hasNext(); ) {
                String key = keys.next();
                placements.put(key, ids.getString(key));
            }
            return placements;
        } catch (Exception e) {
            LogUtils.d("getPlacements: " + e);
            return null;
        }
    }
}
