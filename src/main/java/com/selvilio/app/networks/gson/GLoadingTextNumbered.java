package com.selvilio.app.networks.gson;

import com.google.gson.annotations.SerializedName;

/**
 * Up to ten loading text lines, keyed "1" to "10". A missing line is null.
 */
public class GLoadingTextNumbered {
    @SerializedName("1")
    public String _1;
    @SerializedName("2")
    public String _2;
    @SerializedName("3")
    public String _3;
    @SerializedName("4")
    public String _4;
    @SerializedName("5")
    public String _5;
    @SerializedName("6")
    public String _6;
    @SerializedName("7")
    public String _7;
    @SerializedName("8")
    public String _8;
    @SerializedName("9")
    public String _9;
    @SerializedName("10")
    public String _10;
}
