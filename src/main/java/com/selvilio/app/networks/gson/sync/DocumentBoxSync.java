package com.selvilio.app.networks.gson.sync;

/**
 * Body of the document box sync. The callers send it without setting anything.
 */
public class DocumentBoxSync {
}
