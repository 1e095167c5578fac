package com.selvilio.app.model;

/**
 * One document-box file offered for attaching to an item, with whether it is ticked.
 */
public class ItemAttachment {

    public String id;
    public String name;
    public String ext;
    public String path;
    public boolean isChecked;
}
