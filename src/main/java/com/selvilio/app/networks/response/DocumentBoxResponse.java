package com.selvilio.app.networks.response;

import java.util.List;

/**
 * Reply of the document box list: the profile's documents on the server.
 */
public class DocumentBoxResponse extends BaseResponse {
    public List<Document> data;

    /** One document; id is the server's, times in seconds. */
    public static class Document {
        public String id;
        public String title;
        public String category;
        public String url;
        public String file_type;
        public boolean is_processed;
        public boolean is_attached;
        public boolean is_accessed;
        public int created_at;
        public int last_updated;
    }
}
