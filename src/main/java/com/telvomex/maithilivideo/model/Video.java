/*
 * Holds a video's id, title and category id. Id and title are readable; the title becomes the
 * notification text.
 */
package com.telvomex.maithilivideo.model;

public class Video {

    private String id;
    private String title;
    private int categoryId;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
