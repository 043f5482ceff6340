/*
 * Runs each ApiService call against the stub server, checking ordering, filtering, paging and
 * per-user state. body executes a call synchronously and returns its parsed body. ids joins a
 * video list into a comma-separated id string, so a whole ordering is compared in one assertion.
 */
package com.telvomex.maithilivideo.service;

import static org.junit.Assert.*;

import com.telvomex.maithilivideo.StubServerTest;
import com.telvomex.maithilivideo.model.Favourite;
import com.telvomex.maithilivideo.model.Video;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import retrofit2.Call;

public class ApiServiceTest extends StubServerTest {

    private static <T> T body(Call<T> call) throws IOException {
        return call.execute().body();
    }

    private static String ids(List<Video> videos) {
        return videos.stream().map(Video::getId).collect(Collectors.joining(","));
    }

    @Test
    public void devicesKeepTheirIds() throws IOException {
        // Ids are assigned per device and stay fixed, so a repeat lookup returns the same value
        // and a new device gets a different one.
        String first = body(api.getUserId("device-a"));
        assertEquals(first, body(api.getUserId("device-a")));
        assertNotEquals(first, body(api.getUserId("device-b")));
    }

    @Test
    public void catalogue() throws IOException {
        // Index 2 is the third category, whose parent is category 1.
        assertEquals(1, body(api.getCategories()).get(2).getParentId());
        // At offset 0 all six videos fit in the first page of ten, newest first.
        assertEquals("v6,v5,v4,v3,v2,v1", ids(body(api.getLatestVideos(0, ""))));
        // Category 1 leaves out v3 and v6. Subcategory 3 and the upper-case keyword both give v5
        // and v2, which shows the search ignores case.
        assertEquals("v5,v4,v2,v1", ids(body(api.getHomeVideosByCategoryId(0, 1, ""))));
        assertEquals("v5,v2", ids(body(api.getHomeVideosBySubCategoryId(0, 3, ""))));
        assertEquals("v5,v2", ids(body(api.getSearchVideos("1", "CHHATH", 0))));
        // Offset 10 skips past all six videos, so the page is empty and ids returns an empty
        // string.
        assertEquals("", ids(body(api.getLatestVideos(10, ""))));
    }

    @Test
    public void favouritesToggle() throws IOException {
        // The first toggle adds v2 to user 1's favourites, so the reply says true.
        assertTrue(body(api.setFavouriteVideo("1", "v2", "pkg")).isFavourite());
        assertEquals("v2", ids(body(api.getFavouriteVideos("1", "pkg"))));
        Favourite suggested = body(api.getSuggestedVideos("1", "v2", 1, "pkg"));
        assertTrue(suggested.isFavourite());
        // Suggestions are the category-1 videos without v2 itself: v5,v4,v2,v1 minus v2 gives
        // v5,v4,v1.
        assertEquals("v5,v4,v1", ids(suggested.getVideos()));
        // A second toggle removes v2 again, so the flag flips back to false.
        assertFalse(body(api.setFavouriteVideo("1", "v2", "pkg")).isFavourite());
    }

    @Test
    public void historyListsLastWatchedFirst() throws IOException {
        // Each insert moves the video to the front of the history, so watching v6 and then v3
        // lists v3 first.
        body(api.insertUserVideo("1", "v6", "2"));
        body(api.insertUserVideo("1", "v3", "2"));
        assertEquals("v3,v6", ids(body(api.getHistoryVideos("1", 0, "pkg"))));
    }

    @Test
    public void commentTextComesBackWhole() throws IOException {
        // The characters &, ?, /, = and # would corrupt a query string if left unencoded; the
        // round trip checks that they arrive intact.
        String comment = "Nice & sweet? 5/5 = yes #1";
        // addComment replies with the plain string 1, which the scalars converter reads.
        assertEquals("1", body(api.addComment("1", comment, "v1")));
        assertEquals(comment, body(api.getComments("1", "v1")).get(0).getComment());
    }

    @Test
    public void adFreeTurnsAdsOff() throws IOException {
        // Ads are visible by default and turn off for that user only after the ad-free update.
        assertTrue(body(api.getSettings("1", 3)).isAdsVisibility());
        body(api.updateOnServerThatUserMadeAdFree("1"));
        assertFalse(body(api.getSettings("1", 3)).isAdsVisibility());
    }

    @Test
    public void seenAdIsNotOfferedAgain() throws IOException {
        // The ad calls use the /adstack/ base instead of /appapi/. The stub routes on the last
        // path segment only, so these calls still reach the same dispatcher.
        ApiService ads = ApiClient.getApiService(server.url("/adstack/").toString());
        assertEquals("a1", body(ads.getAds("1", "pkg")).getId());
        // Closing releases the unread reply. Once a1 is marked seen, the next ad offered is a2.
        body(ads.updateAdsSeen("1", "pkg", "a1")).close();
        assertEquals("a2", body(ads.getAds("1", "pkg")).getId());
    }
}
