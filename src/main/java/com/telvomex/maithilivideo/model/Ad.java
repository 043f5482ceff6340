/*
 * Holds an ad's id, image and link; only the id is readable.
 */
package com.telvomex.maithilivideo.model;

public class Ad {

    private String id;
    private String image;
    private String link;

    public String getId() {
        return id;
    }
}
