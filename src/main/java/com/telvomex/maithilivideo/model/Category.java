/*
 * Holds a category's id, name and parent id; only the parent id is readable.
 */
package com.telvomex.maithilivideo.model;

public class Category {

    private int id;
    private String name;
    private int parentId;

    public int getParentId() {
        return parentId;
    }
}
