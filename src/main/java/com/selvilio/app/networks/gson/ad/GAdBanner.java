/*
 * Describes one ad banner: its url, type, order number and size. The getters and setters read and
 * write the public fields directly, so both routes reach the same state.
 */
package com.selvilio.app.networks.gson.ad;

public class GAdBanner {

    /**
     * Size and order are boxed, so each can be null when absent, and unboxing a null one to float
     * or int throws.
     */
    public Float height;
    public Integer order_no;
    public String url;
    public String type;
    public Float width;

    public Float getHeight() {
        return height;
    }

    public Integer getOrder_no() {
        return order_no;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public Float getWidth() {
        return width;
    }

    public void setHeight(Float height) {
        this.height = height;
    }

    public void setOrder_no(Integer order_no) {
        this.order_no = order_no;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(Float width) {
        this.width = width;
    }
}
