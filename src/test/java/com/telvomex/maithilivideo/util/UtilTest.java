/*
 * Checks Util's preference-backed helpers on a Robolectric application context: defaults before
 * anything is saved, saved values read back, the rate-dialog rule, the ads rule and font loading.
 * prefs opens the same SharedPreferences file that Util uses, so a test can write keys Util reads
 * without going through Util's setters.
 */
package com.telvomex.maithilivideo.util;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences(Util.SHARED_PREFS, Context.MODE_PRIVATE);

    @Test
    public void userIdIsEmptyUntilSaved() {
        // An unsaved user id reads as an empty string, not null.
        assertEquals("", Util.getUserId(context));
        Util.saveUserId(context, "42");
        assertEquals("42", Util.getUserId(context));
    }

    @Test
    public void rateDialogShowsOnThirdOpenUntilRated() {
        // Each pass raises the open count by one. Over opens 1 to 3, the dialog should show only
        // when the count is exactly 3.
        for (int open = 1; open <= 3; open++) {
            Util.updateAppOpenCount(context);
            assertEquals(open, Util.getAppOpenCount(context));
            assertEquals(open == 3, Util.shouldShowRateDialog(context));
        }
        // Once the app is marked rated, the dialog stays off even though the count is still 3.
        Util.saveAppRatedToTrue(context);
        assertFalse(Util.shouldShowRateDialog(context));
    }

    @Test
    public void youtubeKeyIsDevnameUntilSaved() {
        // A key that was never saved falls back to this fixed string.
        assertEquals("YOUTUBE_API_KEY_PLACEHOLDER", Util.getYoutubeApiKey(context));
        Util.saveYoutubeApiKey(context, "key");
        assertEquals("key", Util.getYoutubeApiKey(context));
    }

    @Test
    public void adsShowUnlessHiddenOrBothShareCountsUsedUp() {
        // With nothing stored, ads show; setting ADS_VISIBILITY to false turns them off.
        assertTrue(Util.shouldShowAds(context));
        prefs.edit().putBoolean(Util.ADS_VISIBILITY, false).commit();
        assertFalse(Util.shouldShowAds(context));
        // commit writes synchronously, so each value is in place before the next check. With
        // visibility back on, both share counts at 0 still hide ads.
        prefs.edit().putBoolean(Util.ADS_VISIBILITY, true)
                .putInt(Util.VIDEO_SHARE_COUNT, 0).putInt(Util.VIDEO_FB_SHARE_COUNT, 0).commit();
        assertFalse(Util.shouldShowAds(context));
        // Raising only the FB share count to 2 is enough to bring ads back.
        prefs.edit().putInt(Util.VIDEO_FB_SHARE_COUNT, 2).commit();
        assertTrue(Util.shouldShowAds(context));
    }

    @Test
    public void fontsLoad() {
        // Each of the three font names must resolve to a non-null Typeface.
        for (String font : new String[] {Util.MUKTAVANI_SEMIBOLD, Util.MUKTAVANI_BOLD, Util.MUKTAVANI_MEDIUM}) {
            assertNotNull(Util.getTypeface(context, font));
        }
    }
}
