package com.selvilio.app.model.server.profiles;

import com.selvilio.app.entity.ProfileInsurance;

import app.sync.Crypto;

/**
 * Outgoing shape of an insurance policy of a profile, copied from a ProfileInsurance. The policy
 * number is sent decrypted. Start and end dates are epoch milliseconds taken from the entity's
 * *_new Date fields, which must be set.
 */
public class PostServerProfileInsurance {

    private Long id;
    private String mobile_id;
    private String id_server;
    private String provider;
    private String type;
    private String policy_no;
    private String hotline;
    private String contact_no;
    private String email;
    private Long start_date;
    private Long end_date;
    private String insuranceImage_first;
    private String insuranceImage_second;
    private String insuranceImage_first_id;
    private String insuranceImage_second_id;
    private Long profile_id;

    public PostServerProfileInsurance(ProfileInsurance insurance) {
        this.id = insurance.getId();
        this.mobile_id = insurance.getMobile_id();
        this.id_server = insurance.getId_server();
        this.provider = insurance.getProvider();
        this.type = insurance.getType();
        // Decrypt failures are printed and swallowed; the fields not yet decrypted stay null.
        try {
            this.policy_no = Crypto.decrypt(insurance.getPolicy_no());
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.hotline = insurance.getHotline();
        this.contact_no = insurance.getContact_no();
        this.email = insurance.getEmail();
        this.start_date = insurance.getStart_date_new().getTime();
        this.end_date = insurance.getEnd_date_new().getTime();
        this.insuranceImage_first = insurance.getInsuranceImage_first();
        this.insuranceImage_second = insurance.getInsuranceImage_second();
        this.insuranceImage_first_id = insurance.getInsuranceImage_first_id();
        this.insuranceImage_second_id = insurance.getInsuranceImage_second_id();
        this.profile_id = insurance.getProfile_id();
    }
}
