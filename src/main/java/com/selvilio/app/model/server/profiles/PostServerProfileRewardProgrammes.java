/*
 * Carries one reward programme record with its membership number decrypted. The converting
 * constructor copies each field from a stored ProfileRewardProgrammes as it is, except two kinds.
 * Only membership_no passes through Crypto.decrypt, and the expiry and last-update Date values
 * become millisecond longs. The getters and setters then read or replace single fields, and unlike
 * the luggage and passport classes this one holds no DAO session.
 */
package com.selvilio.app.model.server.profiles;

import com.selvilio.app.entity.ProfileRewardProgrammes;

import app.sync.Crypto;

public class PostServerProfileRewardProgrammes {

    private Long id;
    private String mobile_id;
    private String id_server;
    private String title;

    private String image_reward_first;
    private String image_reward_second;
    private String image_reward_id_first;
    private String image_reward_id_second;

    private String operator;
    private String service_hotline;
    private String membership_no;
    private String type;

    /**
     * Boxed, so it is null after the no-argument constructor. The converting constructor always
     * sets it, using 0L when the source has no expiry Date.
     */
    private Long expiry_date;

    private Boolean sync;

    private Long profile_id;
    /**
     * Milliseconds from the source's last_updated_new, and 0 until set.
     */
    private long last_updated;

    public Long getExpiry_date() {
        return expiry_date;
    }

    public Long getId() {
        return id;
    }

    public String getId_server() {
        return id_server;
    }

    public String getImage_reward_first() {
        return image_reward_first;
    }

    public String getImage_reward_id_first() {
        return image_reward_id_first;
    }

    public String getImage_reward_id_second() {
        return image_reward_id_second;
    }

    public String getImage_reward_second() {
        return image_reward_second;
    }

    public long getLast_updated() {
        return last_updated;
    }

    public String getMembership_no() {
        return membership_no;
    }

    public String getMobile_id() {
        return mobile_id;
    }

    public String getOperator() {
        return operator;
    }

    public Long getProfile_id() {
        return profile_id;
    }

    public String getService_hotline() {
        return service_hotline;
    }

    public Boolean getSync() {
        return sync;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setExpiry_date(Long expiry_date) {
        this.expiry_date = expiry_date;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public void setImage_reward_first(String image_reward_first) {
        this.image_reward_first = image_reward_first;
    }

    public void setImage_reward_id_first(String image_reward_id_first) {
        this.image_reward_id_first = image_reward_id_first;
    }

    public void setImage_reward_id_second(String image_reward_id_second) {
        this.image_reward_id_second = image_reward_id_second;
    }

    public void setImage_reward_second(String image_reward_second) {
        this.image_reward_second = image_reward_second;
    }

    public void setLast_updated(long last_updated) {
        this.last_updated = last_updated;
    }

    public void setMembership_no(String membership_no) {
        this.membership_no = membership_no;
    }

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setProfile_id(Long profile_id) {
        this.profile_id = profile_id;
    }

    public void setService_hotline(String service_hotline) {
        this.service_hotline = service_hotline;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Leaves every reference null and last_updated 0, ready to be filled through the setters.
     */
    public PostServerProfileRewardProgrammes() {
    }

    /**
     * Copies the stored programme, decrypting its membership number.
     */
    public PostServerProfileRewardProgrammes(ProfileRewardProgrammes profileRewardProgrammes) {
        this.id = profileRewardProgrammes.getId();
        this.mobile_id = profileRewardProgrammes.getMobile_id();
        this.id_server = profileRewardProgrammes.getId_server();
        this.title = profileRewardProgrammes.getTitle();

        this.image_reward_first = profileRewardProgrammes.getImage_reward_first();
        this.image_reward_second = profileRewardProgrammes.getImage_reward_second();
        this.image_reward_id_first = profileRewardProgrammes.getImage_reward_id_first();
        this.image_reward_id_second = profileRewardProgrammes.getImage_reward_id_second();

        this.operator = profileRewardProgrammes.getOperator();
        this.service_hotline = profileRewardProgrammes.getService_hotline();
        // On a decrypt failure the stack trace is printed and membership_no stays null. The
        // remaining fields are still copied.
        try {
            this.membership_no = Crypto.decrypt(profileRewardProgrammes.getMembership_no());
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.type = profileRewardProgrammes.getType();

        // A null expiry Date gives 0L rather than null, so the getter returns a number for a
        // converted record until setExpiry_date changes it. For example, a Date at millisecond
        // 1700 gives 1700L.
        this.expiry_date = profileRewardProgrammes.getExpiry_date_new() == null ? 0L
                : profileRewardProgrammes.getExpiry_date_new().getTime();

        this.sync = profileRewardProgrammes.getSync();
        this.profile_id = profileRewardProgrammes.getProfile_id();
        // There is no null check here. The source's last_updated_new must be non-null, or
        // getTime() throws NullPointerException and no object is returned.
        this.last_updated = profileRewardProgrammes.getLast_updated_new().getTime();
    }
}
