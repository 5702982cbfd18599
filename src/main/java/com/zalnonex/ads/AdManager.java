/*
 * Loads the icon ad placement once from a JSON asset and keeps it in a lazily created singleton,
 * so every caller of getInstance shares the same AdPlacement. readPlacement opens the asset
 * through the app context and parses it, and on any exception it returns an unshuffled placement.
 */
package com.zalnonex.ads;

import app.util.AppInfo;
import app.util.Config;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the icon ad placement. It is read on first use from the asset "iconad.json":
 * {"shuffle": "random" or "none", "entries": [{"package", "title", "icon" (optional)}]}. An icon is a
 * path on the server of the app.server setting (app.util.Config), which is put in front of it.
 * A missing or broken file gives an empty placement, so no icon ad is shown.
 */
public final class AdManager {
    private static AdManager instance;

    public final AdPlacement placement;

    private AdManager(AdPlacement placement) {
        this.placement = placement;
    }

    /**
     * Synchronized so two threads arriving first can't both read the asset; the placement is never
     * reloaded afterwards.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager(readPlacement("iconad.json"));
        }
        return instance;
    }

    static AdPlacement readPlacement(String asset) {
        List entries = new ArrayList();
        ShuffleMode shuffleMode = ShuffleMode.NONE;
        try {
            InputStream in = AppInfo.get().context.getAssets().open(asset);
            JSONObject config;
            try {
                // The "\A" delimiter makes next() return the whole stream as one token; an empty
                // asset makes next() throw, which the catch below turns into an empty placement.
                config = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } finally {
                // Closed in finally so the stream is released even when the JSON is malformed.
                in.close();
            }
            if ("random".equals(config.optString("shuffle"))) {
                shuffleMode = ShuffleMode.RANDOM;
            }
            JSONArray list = config.getJSONArray("entries");
            for (int i = 0; i < list.length(); i++) {
                JSONObject entry = list.getJSONObject(i);
                entries.add(new AdEntry(entry.getString("package"), entry.optString("title"),
                        entry.has("icon") ? Config.server() + entry.getString("icon") : null));
            }
        } catch (Exception e) {
            // No placement: the icon ad stays hidden.
        }
        return new AdPlacement(entries, shuffleMode);
    }
}
