/*
 * Holds a user's comment text with its user id; only the text is readable.
 */
package com.telvomex.maithilivideo.model;

public class Comment {

    private String userId;
    private String comment;

    public String getComment() {
        return comment;
    }
}
