package com.selvilio.app.networks.response;

import java.util.List;

/**
 * Reply of the note list, with the reply types of the note post and assign calls.
 */
public class NoteResponse extends BaseResponse {
    private List<NoteHeader> data;

    public List<NoteHeader> getData() {
        return data;
    }

    /**
     * One note of the list; note_created_at is unix time as text.
     */
    public static class NoteHeader {
        private String note_id;
        private String note_description;
        private String note_created_at;

        public String getNote_id() {
            return note_id;
        }

        public String getNote_description() {
            return note_description;
        }

        public String getNote_created_at() {
            return note_created_at;
        }
    }

    /**
     * Reply of a note create or update.
     */
    public static class NotePostResponse extends BaseResponse {
        private NotePost data;

        public NotePost getData() {
            return data;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class NotePost {
        private String trip_note_id;
        private long last_updated;

        public String getTrip_note_id() {
            return trip_note_id;
        }

        public long getLast_updated() {
            return last_updated;
        }
    }

    /**
     * Reply of a note trip assignment.
     */
    public static class NotePostAssignResponse extends BaseResponse {
        private NoteAssign data;

        public NoteAssign getData() {
            return data;
        }
    }

    public static class NoteAssign {
        private long note_last_updated;

        public long getNote_last_updated() {
            return note_last_updated;
        }
    }
}
