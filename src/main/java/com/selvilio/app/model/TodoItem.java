package com.selvilio.app.model;

/**
 * Simple class for storing checklist items
 */
public class TodoItem {
    /**
     * A new item starts unchecked, as boolean defaults to false.
     */
    public boolean checked;
    public String name;

}
