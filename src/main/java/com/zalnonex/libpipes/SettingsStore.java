/*
 * Fetches the default SharedPreferences for the given Context once, in the constructor, and keeps
 * them in prefs.
 */
package com.zalnonex.libpipes;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class SettingsStore
{
    final SharedPreferences prefs;
    
    public SettingsStore (Context context)
    {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
