/*
 * Holds two url strings: one for wikivoyage and one for explore.
 */
package com.selvilio.app.networks.response;

public class GuideUrls {
    public String wikivoyage_url;
    public String explore_url;
}
