/*
 * Holds the YouTube API key and the ads flag; only the ads flag is readable.
 */
package com.telvomex.maithilivideo.model;

public class Setting {

    private String youtubeApi;
    private boolean adsVisibility;

    public boolean isAdsVisibility() {
        return adsVisibility;
    }
}
