package com.selvilio.app.networks.gson;

import java.util.List;

/**
 * One travel statistic of the user: its value and the tier it reaches, with the tier's start and
 * the value where the next tier begins.
 */
public class GTravelStat {
    public String name;
    public String tier;
    public int start;
    public int next;
    public int value;
    public List<String> countries_code;
}
