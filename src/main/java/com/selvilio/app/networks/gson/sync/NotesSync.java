package com.selvilio.app.networks.gson.sync;

/**
 * Body of the notes sync. The callers send it without setting anything.
 */
public class NotesSync {
}
