package com.selvilio.app.networks.gson;

import java.util.List;

/**
 * One set of loading texts shown on the splash screen. Each text field holds up to ten numbered
 * lines in one language; priority is null for sets without an order.
 */
public class GLoadingText {
    public Integer id;
    public String name;
    public String type;
    public int interval;
    public Integer priority;
    public List<String> applicable_to;
    public GLoadingTextNumbered text;
    public GLoadingTextNumbered de_text;
    public GLoadingTextNumbered fr_text;
    public GLoadingTextNumbered it_text;
}
