/*
 * Holds one ad in public fields named after the JSON keys, so Gson can fill it from the fetch
 * reply and write it out again, with accessors over the same fields. Every getter and setter only
 * reads or assigns its field; none of them validates, copies or derives anything. The accessors do
 * not pair up: text, banner and dimensions have setters but no getters, while client_id and
 * banners have getters but no setters. Code that needs one of the missing accessors uses the
 * public field directly.
 */
package com.selvilio.app.networks.gson.ad;

import java.util.ArrayList;

/**
 * One in-app ad as the ad fetch returns it and as the app keeps it between launches. Fields keep
 * the reply's keys; getters and setters are what the ad dialog uses.
 */
public class GAdFetchV2 {
    public String id;
    public String ref_id;
    public String client_id;
    public String type;
    public String category;
    public String title;
    public String text;
    public String url;
    public String cta_text;
    public String close_cta_text;
    public String prize_url;
    public String prize_text;
    public String discount_url;
    public String discount_text;
    public String flag;
    public String logo;
    public String banner;
    public String location_code;
    /**
     * The list of banner entries, kept beside the single banner string; the two are not derived
     * from each other.
     */
    public ArrayList<GAdBanner> banners;
    /**
     * Null when the reply has no dimensions object, because Gson leaves absent keys at their
     * default.
     */
    public GAdFetchDimensions dimensions;

    public String getId() {
        return id;
    }

    public String getRef_id() {
        return ref_id;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getType() {
        return type;
    }

    public String getCategory() {
        return category;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getCta_text() {
        return cta_text;
    }

    public String getClose_cta_text() {
        return close_cta_text;
    }

    public String getPrize_url() {
        return prize_url;
    }

    public String getPrize_text() {
        return prize_text;
    }

    public String getDiscount_url() {
        return discount_url;
    }

    public String getDiscount_text() {
        return discount_text;
    }

    public String getFlag() {
        return flag;
    }

    public String getLogo() {
        return logo;
    }

    public String getLocation_code() {
        return location_code;
    }

    /**
     * Returns the list itself, not a copy, so changes made through it change this ad; null when
     * the reply had no banners key.
     */
    public ArrayList<GAdBanner> getBanners() {
        return banners;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCta_text(String cta_text) {
        this.cta_text = cta_text;
    }

    public void setClose_cta_text(String close_cta_text) {
        this.close_cta_text = close_cta_text;
    }

    public void setPrize_url(String prize_url) {
        this.prize_url = prize_url;
    }

    public void setPrize_text(String prize_text) {
        this.prize_text = prize_text;
    }

    public void setDiscount_url(String discount_url) {
        this.discount_url = discount_url;
    }

    public void setDiscount_text(String discount_text) {
        this.discount_text = discount_text;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setLocation_code(String location_code) {
        this.location_code = location_code;
    }

    /**
     * Replaces the whole dimensions object; GAdFetchDimensions' own setters change height or width
     * in place.
     */
    public void setDimensions(GAdFetchDimensions dimensions) {
        this.dimensions = dimensions;
    }
}
