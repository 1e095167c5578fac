package com.selvilio.app.model.setting;

/**
 * Body of the user setting request (postUserSettingDetail).
 */
public class UserSettingDetail {

    /** Temperature unit, "C" or "F". */
    public String temperature;

    /** ISO currency code such as "EUR". */
    public String currency;

    /** Zone id such as "Europe/Berlin". */
    public String timezone;

    public boolean email_forward;
}
