package com.selvilio.app.networks.gson.sync;

/**
 * Body of the profile sync: for each part of the profile, the last update the app holds (unix
 * time).
 */
public class ProfileSyncOverview {
    public long address;
    public long business_address;
    public long identification;
    public long passport;
    public long visa;
    public long reward_programmes;
    public long important_contact;
    public long driver_license;
    public long signature;
    public long card;
    public long bank;
    public long online_bank;
    public long luggage;
    public long insurance;
}
