/*
 * Luggage record that Gson maps from keys of the same names.
 */
package com.selvilio.app.networks.gson.profile;

import java.util.List;

/**
 * A piece of luggage of a profile.
 */
public class GLuggage {
    public String id;
    public String mobile_id;
    public String brand;
    public String model;
    public String color;
    public String capacity;
    public String size;
    public String wheels;
    public String special_tag;
    public String lock_code;
    /**
     * A single image reference in image_id and image_url sits beside the luggage_images list, and
     * this class keeps both.
     */
    public String image_id;
    public String image_url;
    public List<GImage> luggage_images;
    public long last_updated;
}
