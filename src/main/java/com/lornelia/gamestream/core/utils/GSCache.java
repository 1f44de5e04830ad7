/*
 * Loads and saves lists of keyboard configs. The user's lists go as one JSON string per key into a
 * private preferences file, and the shipped defaults are read from an asset on every call. Both
 * paths give Gson the same list type, so whatever putMyConfigList writes, getMyConfigList reads
 * back as KeyboardConfig objects.
 */
package com.lornelia.gamestream.core.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornelia.base.db.SPController;
import com.lornelia.gamestream.core.widget.virtualkeyboardview.customkeyboard.bean.KeyboardConfig;

import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Keyboard configs kept on the device: the user's own lists as JSON in the stream side's preferences,
 * and the default list shipped with the app (asset dl_gkeyboard_default_configs.json).
 */
public class GSCache {
    private static final String FILE = "dl_gamestream_cache";
    /**
     * The full generic type is needed; with a plain List.class, Gson would build maps instead of
     * KeyboardConfig objects.
     */
    private static final Type LIST = new TypeToken<List<KeyboardConfig>>() {}.getType();

    /** A fresh copy of the list saved under key, or null if none was saved. */
    public static List<KeyboardConfig> getMyConfigList(String key) {
        String json = SPController.app().getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, null);
        return json == null ? null : new Gson().<List<KeyboardConfig>>fromJson(json, LIST);
    }

    public static void putMyConfigList(List<KeyboardConfig> list, String key) {
        // Replaces the whole list under key. apply() writes to disk in the background, but a read
        // made right after it already sees the new value.
        SPController.app().getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, new Gson().toJson(list, LIST)).apply();
    }

    /** The layouts every user starts with (the chooser's first tab). */
    public static List<KeyboardConfig> getDefaultConfigList() {
        // Each call reads the asset again, so every caller gets its own list. A missing or
        // malformed asset becomes an unchecked IllegalStateException, never null.
        try (InputStreamReader in = new InputStreamReader(SPController.app().getAssets().open("dl_gkeyboard_default_configs.json"), "UTF-8")) {
            return new Gson().fromJson(in, LIST);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
