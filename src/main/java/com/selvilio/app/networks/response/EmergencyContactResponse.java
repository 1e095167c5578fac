package com.selvilio.app.networks.response;

import java.util.Date;

/**
 * Reply of an emergency contact save: the contact as stored.
 */
public class EmergencyContactResponse extends BaseResponse {
    public EmergencyContactData data;

    public static class EmergencyContactData {
        public Contact contact;
    }

    public static class Contact {
        public String id;
        public String first_name;
        public String last_name;
        public String email;
        public String contact_no;
        public Date created_at;
    }
}
