package com.selvilio.app.model;

/**
 * One trip item waiting to be written to the device calendar.
 */
public class SyncCalendarTtripItem {
}
