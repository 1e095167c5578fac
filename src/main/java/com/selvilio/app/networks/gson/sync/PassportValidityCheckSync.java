package com.selvilio.app.networks.gson.sync;

/**
 * Body of the passport validity check sync. The callers send it without setting anything.
 */
public class PassportValidityCheckSync {
}
