package com.selvilio.app.model.expense;

/**
 * One file of a quick expense, with the claim type chosen for it in the client field. The id
 * is kept as text; an empty id stands for 0.
 */
public class QuickExpense {

    private String id;
    private String id_server;
    private String fileType;
    private String path;
    private boolean edit;
    private String client;

    public String getId() {
        return id;
    }

    public String getId_server() {
        return id_server;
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

    public String getClient() {
        return client;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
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

    public void setClient(String client) {
        this.client = client;
    }
}
