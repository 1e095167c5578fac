package com.selvilio.app.networks.gson;

/**
 * One tier of a travel statistic category and the value it starts at.
 */
public class GTravelStatTier {
    public String category;
    public String tier;
    public int value;
    public String name;
}
