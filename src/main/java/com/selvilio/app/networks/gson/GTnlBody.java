/*
 * Three public strings: a profile id, an item id and a type.
 */
package com.selvilio.app.networks.gson;

public class GTnlBody {
    public String profile_id;
    public String id;
    public String type;
}
