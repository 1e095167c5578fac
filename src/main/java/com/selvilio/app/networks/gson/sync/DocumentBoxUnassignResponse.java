package com.selvilio.app.networks.gson.sync;

/**
 * Reply of a document box unassign.
 */
public class DocumentBoxUnassignResponse {
}
