/*
 * Wraps the default SharedPreferences for a few flags, counters and the push token. Every writer
 * commits with apply, so the change is visible in memory at once and reaches disk in the
 * background. Each loader supplies its own default for a key that was never written.
 */
package com.elrenia.faralivangigujarati;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Small values kept in the default shared preferences. Each reader reads the key that its writer
 * is called with.
 */
public class PrefUtils {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Whether farali.db has been copied from the assets. */
    public static boolean LoadBoolean(Context context) {
        // Reads the key named by Constants.sStoreBoolean, and gives false until a value has been
        // saved under it.
        return prefs(context).getBoolean(Constants.sStoreBoolean, false);
    }

    public static void SaveBoolean(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** The rating flags "flag_rate" and "flag_rate_later". */
    public static void saveBoolean(String key, boolean value, Context context) {
        // Does the same as SaveBoolean: it stores under whatever key it is given.
        SaveBoolean(key, value, context);
    }

    public static boolean loadBoolean(Context context) {
        // These fixed keys change only if saveBoolean is called with exactly "flag_rate" or
        // "flag_rate_later". Any other key is stored but never read by these loaders.
        return prefs(context).getBoolean("flag_rate", false);
    }

    public static boolean loadBooleanLater(Context context) {
        return prefs(context).getBoolean("flag_rate_later", false);
    }

    public static int LoadInt(Context context) {
        // Gives 0 until SaveInt is called with the key held in Constants.PrefeKeyCount.
        return prefs(context).getInt(Constants.PrefeKeyCount, 0);
    }

    public static void SaveInt(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int LoadIntAds(Context context) {
        // SaveIntAds writes whatever key it is passed, so it must be called with "count_ad" for
        // this value to change.
        return prefs(context).getInt("count_ad", 0);
    }

    public static void SaveIntAds(String key, int value, Context context) {
        SaveInt(key, value, context);
    }

    public static void SaveString(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** The push token saved under "token". */
    public static String LoadFireBaseString(Context context) {
        // Gives empty text, not null, while no token has been saved.
        return prefs(context).getString("token", "");
    }
}
