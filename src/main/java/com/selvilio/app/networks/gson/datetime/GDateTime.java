package com.selvilio.app.networks.gson.datetime;

/**
 * Body of the date and time setting. The callers send it without setting anything.
 */
public class GDateTime {
}
