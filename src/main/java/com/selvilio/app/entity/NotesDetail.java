/*
 * Holds one NOTES_DETAIL row: a Long key plus two Long values, trip_id and note_id. All three are
 * nullable, so NotesDetailDao can store an absent value as SQL NULL, and the full constructor
 * takes them in column order.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "NOTES_DETAIL".
 */
public class NotesDetail implements java.io.Serializable {

    private Long id;
    private Long trip_id;
    private Long note_id;

    public NotesDetail() {
    }

    public NotesDetail(Long id, Long trip_id, Long note_id) {
        this.id = id;
        this.trip_id = trip_id;
        this.note_id = note_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(Long trip_id) {
        this.trip_id = trip_id;
    }

    public Long getNote_id() {
        return note_id;
    }

    public void setNote_id(Long note_id) {
        this.note_id = note_id;
    }

}
