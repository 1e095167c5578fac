/*
 * Holds one row of the DOCUMENT_BOX_DETAIL table as a plain Serializable object whose three fields
 * line up, in order, with the columns that DocumentBoxDetailDao binds and reads.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "DOCUMENT_BOX_DETAIL".
 */
public class DocumentBoxDetail implements java.io.Serializable {

    /**
     * Null means the row is not stored yet; DocumentBoxDetailDao's hasKey tests this, and
     * updateKeyAfterInsert fills it with the new row id.
     */
    private Long id;
    private String trip_item_id;
    private String documentbox_id;

    public DocumentBoxDetail() {
    }

    public DocumentBoxDetail(Long id, String trip_item_id, String documentbox_id) {
        this.id = id;
        this.trip_item_id = trip_item_id;
        this.documentbox_id = documentbox_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTrip_item_id() {
        return trip_item_id;
    }

    public void setTrip_item_id(String trip_item_id) {
        this.trip_item_id = trip_item_id;
    }

    public String getDocumentbox_id() {
        return documentbox_id;
    }

    public void setDocumentbox_id(String documentbox_id) {
        this.documentbox_id = documentbox_id;
    }

}
