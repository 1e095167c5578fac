/*
 * Gson maps one note's reply onto data. Reflection sets NoteDetail's private fields, which code
 * reads only through getters because there are no setters.
 */
package com.selvilio.app.networks.response;

import com.selvilio.app.model.NoteDocument;

import java.util.List;

/**
 * Reply of one note with its images and attached documents.
 */
public class NoteResponseDetail extends BaseResponse {
    public NoteDetail data;

    public static class NoteDetail {
        private String id;
        private String description;
        /**
         * images holds image references as plain strings and attachment holds NoteDocument
         * objects; either list is null when the reply leaves it out.
         */
        private List<String> images;
        private List<NoteDocument> attachment;

        public String getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }

        public List<String> getImages() {
            return images;
        }

        public List<NoteDocument> getAttachment() {
            return attachment;
        }
    }
}
