/*
 * Static helpers that load bundled fonts and read and write one private SharedPreferences file
 * named "sharedPrefs". That file holds the user id, app-open count, API key, rating flag and
 * ad-related values. Every accessor reopens the same preferences file by name, so all of them
 * share one store. Writes use apply(), which updates memory at once and persists in the
 * background.
 */
package com.telvomex.maithilivideo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import com.telvomex.maithilivideo.R;

public class Util {

    public static final String MUKTAVANI_SEMIBOLD = "MuktaVaani-SemiBold.ttf";
    public static final String MUKTAVANI_BOLD = "MuktaVaani-Bold.ttf";
    public static final String MUKTAVANI_MEDIUM = "MuktaVaani-Medium.ttf";

    public static final String DB_NAME = "spt_maithili_videos";
    public static final String USER_ID = "userid";
    public static final String APP_OPEN_COUNT = "appOpencount";
    public static final String YOUTUBE_API_KEY = "youtubeApi";
    public static final String IS_APP_RATED = "isAppRated";
    public static final String VIDEO_SHARE_COUNT = "videoShare";
    public static final String VIDEO_FB_SHARE_COUNT = "videoFbShare";
    public static final String ADS_VISIBILITY = "adsVisibility";

    public static final String SHARED_PREFS = "sharedPrefs";

    public static final String BASE_URL = "https://apphost.example/appapi/";

    public static final String BASE_URL_FOR_AD = "https://apphost.example/adstack/";

    /**
     * Builds a new Typeface on each call from the asset path "fonts/" plus the name, for example
     * fonts/MuktaVaani-Bold.ttf.
     */
    public static Typeface getTypeface(Context context, String typefaceName) {

        return Typeface.createFromAsset(context.getAssets(), "fonts/" + typefaceName);
    }

    public static void saveUserId(Context context, String userId) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(USER_ID, userId);
        // apply() is asynchronous on disk, but a getUserId in the same process right afterward
        // already sees the new value.
        editor.apply();
    }

    public static String getUserId(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        // Returns "" when no user id has been saved.
        return sharedPrefs.getString(USER_ID, "");
    }

    public static int getAppOpenCount(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        // Defaults to 1, whereas updateAppOpenCount starts from 0. Before any update this reads 1,
        // and after the first update the stored value is also 1.
        return sharedPrefs.getInt(APP_OPEN_COUNT, 1);
    }

    public static void updateAppOpenCount(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        // Read-modify-write: a stored 5 becomes 6, and a missing key becomes 1.
        int appOpenCount = sharedPrefs.getInt(APP_OPEN_COUNT, 0);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt(APP_OPEN_COUNT, appOpenCount + 1);
        editor.apply();
    }

    public static String getYoutubeApiKey(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        // When nothing has been saved, falls back to the devname string resource.
        return sharedPrefs.getString(YOUTUBE_API_KEY, context.getResources().getString(R.string.devname));
    }

    public static void saveYoutubeApiKey(Context context, String youtubeApiKey) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(YOUTUBE_API_KEY, youtubeApiKey);
        editor.apply();
    }

    public static boolean shouldShowAds(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);

        // False only when both share counts are stored as 0. A missing key counts as available.
        boolean isVideoAvailable = sharedPrefs.getInt(VIDEO_SHARE_COUNT, 10) != 0
                || sharedPrefs.getInt(VIDEO_FB_SHARE_COUNT, 1) != 0;
        // All three must hold: the stored flag, which defaults to true, the share-count check, and
        // the ADS_VISIBILITY resource being exactly "YES", compared case-sensitively.
        return sharedPrefs.getBoolean(ADS_VISIBILITY, true)
                && isVideoAvailable
                && context.getString(R.string.ADS_VISIBILITY).equals("YES");
    }

    public static boolean shouldShowRateDialog(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        boolean isAppRated = sharedPrefs.getBoolean(IS_APP_RATED, false);
        // A true rated flag short-circuits the check before the open count is even read.
        if (isAppRated) {
            return false;
        } else {
            // Ask for a rating on every third app open
            int appOpenCount = sharedPrefs.getInt(APP_OPEN_COUNT, 1);
            // An open count of 3 or 6 gives true, while 1, 2 or 4 give false.
            if (appOpenCount % 3 == 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Nothing in this class sets the flag back to false, so after this call shouldShowRateDialog
     * keeps returning false.
     */
    public static void saveAppRatedToTrue(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putBoolean(IS_APP_RATED, true);
        editor.apply();
    }
}
