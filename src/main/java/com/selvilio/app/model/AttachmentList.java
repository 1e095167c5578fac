package com.selvilio.app.model;

/**
 * One attachment row of an expense entry: an image or PDF that is either a local file, a saved
 * attachment row or a document-box file. A row not yet stored locally carries the dummy id. It is
 * also carried between screens as Gson JSON, so the field names are the keys.
 */
public class AttachmentList {

    private String fileType;
    private String path;
    private boolean edit;
    private long id;
    private String id_server;
    private String client;
    private String doc_id;
    /**
     * 1 when the upload should also attach the file to the linked trip item, else 0.
     */
    private int add_trip_item_attachment;

    public AttachmentList() {
    }

    public AttachmentList(String fileType, String path, boolean edit, long id, String id_server, String client, String doc_id) {
        this.fileType = fileType;
        this.path = path;
        this.edit = edit;
        this.id = id;
        this.id_server = id_server;
        this.client = client;
        this.doc_id = doc_id;
    }

    public String getFileType() {
        return fileType;
    }

    public String getPath() {
        return path;
    }

    public boolean getEdit() {
        return edit;
    }

    public long getId() {
        return id;
    }

    public String getId_server() {
        return id_server;
    }

    public String getClient() {
        return client;
    }

    public String getDoc_id() {
        return doc_id;
    }

    public int getAdd_trip_item_attachment() {
        return add_trip_item_attachment;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setAdd_trip_item_attachment(int add_trip_item_attachment) {
        this.add_trip_item_attachment = add_trip_item_attachment;
    }
}
