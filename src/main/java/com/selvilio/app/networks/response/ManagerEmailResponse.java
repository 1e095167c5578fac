package com.selvilio.app.networks.response;

/**
 * Reply of a manager email save.
 */
public class ManagerEmailResponse extends BaseResponse {
    public ManagerEmailData data;

    public static class ManagerEmailData {
        public String manager_email;
    }
}
