package com.selvilio.app.networks.gson.credit;

/**
 * The user's credits of one category: how many were granted and how many are used.
 */
public class GCredit {
    public String category;
    public boolean active;
    public boolean show_counter;
    public int total;
    public int used;
}
