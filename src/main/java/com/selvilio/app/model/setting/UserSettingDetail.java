package com.selvilio.app.model.setting;

/**
 * Body of the user setting request (postUserSettingDetail).
 */
public class UserSettingDetail {
}
