package com.selvilio.app.model;

/**
 * One file or linked trip item of a note or trip item: a local path until uploaded, then its
 * server url. Images and documents are both stored as JSON arrays of this type, so the field names
 * are the keys. An id beginning with "offline" was never assigned by the server.
 */
public class NoteDocument {

    private String id;
    private String url;
    private String name;
    private String path;
    private String created_at;
    private String servId;

    public NoteDocument(String id, String url, String name, String path, String created_at, String servId) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.path = path;
        this.created_at = created_at;
        this.servId = servId;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getServId() {
        return servId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
