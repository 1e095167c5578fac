/*
 * Wraps the GuideUrls payload in a single data field.
 */
package com.selvilio.app.networks.response;

public class GuideResponse {
    public GuideUrls data;
}
