package com.selvilio.app.model;

/**
 * One stretch of the home screen's trip circle.
 */
public class Segment {
}
