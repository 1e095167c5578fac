/*
 * Pairs a url string with a FieldElement, and GetCheckinResponse carries it as data.
 */
package com.selvilio.app.networks.response;

public class GetCheckin {
    public String url;
    public FieldElement field_element;
}
