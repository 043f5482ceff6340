/*
 * Carries a favourite flag together with a list of videos. The tests read it as the reply to the
 * favourite toggle and to the suggested-videos call.
 */
package com.telvomex.maithilivideo.model;

import java.util.ArrayList;

public class Favourite {

    private boolean isFavourite;
    private ArrayList<Video> videos;

    public boolean isFavourite() {
        return isFavourite;
    }

    public ArrayList<Video> getVideos() {
        return videos;
    }
}
