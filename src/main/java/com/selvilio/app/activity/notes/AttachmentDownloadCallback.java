/*
 * Callback given to each attachment download task that NoteDetailSyncCallback starts; it keeps a
 * reference to that callback.
 */
package com.selvilio.app.activity.notes;

import app.sync.FileUtils;

class AttachmentDownloadCallback implements FileUtils.NotesDownloadTask.NotesDownloadCallback {
    AttachmentDownloadCallback(NoteDetailSyncCallback _callback) {
        outerCallback = _callback;
    }

    final NoteDetailSyncCallback outerCallback;

    @Override
    public void onResult(String renamedDocs) {
    }
}
