/*
 * Second step of the online document upload chain. After a document is posted and its note detail
 * arrives, it copies the description, images and attachments into the stored NotesHeader. It also
 * starts attachment downloads, clears the activity's assigned trips and marks the header synced.
 * It then asks the activity to post the next document, so each document upload is followed by one
 * detail refresh.
 */
package com.selvilio.app.activity.notes;

import android.content.Context;

import com.google.gson.Gson;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.entity.NotesHeader;
import com.selvilio.app.entity.NotesHeaderDao;
import com.selvilio.app.model.NoteDocument;
import com.selvilio.app.networks.response.NoteResponseDetail;

import app.sync.BaseRetrofitCallback;
import app.sync.FileUtils;

import dialogs.LoadingDialog;

class NoteDetailSyncCallback extends BaseRetrofitCallback<NoteResponseDetail> {
    NoteDetailSyncCallback(NotePostCallback _callback, Context _context, TravellerBuddy _app, LoadingDialog _progressDialog) {
        super(_context, _app, _progressDialog);

        outer = _callback;
    }
    /**
     * Upload callback that created this one; its activity, header, row index and document list
     * drive the next step.
     */
    final NotePostCallback outer;

    @Override
    protected void onRequestFinished() {

    }

    @Override
    protected void onRequestSuccess(NoteResponseDetail _data) {
        // Looks up the stored header by the server id of the note being uploaded, taking at most
        // one row.
        NotesHeader savedHeader = outer.activity.daoSession.getNotesHeaderDao().queryBuilder()
                .where(NotesHeaderDao.Properties.Id_server.eq(outer.header.getId_server()))
                .limit(1)
                .unique();

        // The detail is only applied when the reply is for this note; otherwise nothing is saved
        // and no further document is posted.
        if (savedHeader.getId_server().equals(_data.data.getId())) {
            savedHeader.setNote(_data.data.getDescription());
            savedHeader.setNote_image(new Gson().toJson(_data.data.getImages()));

            //downloads file
            for (NoteDocument doc : _data.data.getAttachment()) {
                try {
                    // The name is the third underscore-separated part of the file name, e.g.
                    // a_b_report.pdf gives report.pdf; with fewer parts the exception skips this
                    // attachment's name and download.
                    doc.setName(FileUtils.getFileNameFromPath(doc.getUrl()).split("_")[2]);
                    if (_data.data.getAttachment().size() > 0) {
                        // Starts one download task per attachment, each given the note id and the
                        // whole attachment list as JSON.
                        FileUtils.NotesDownloadTask downloadTask = new FileUtils.NotesDownloadTask(outer.activity.getApplicationContext(), new AttachmentDownloadCallback(this));
                        downloadTask.execute("pdf", _data.data.getId(), new Gson().toJson(_data.data.getAttachment()));
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }


            }

            // Stored after the loop so the names set above are saved with the attachments.
            savedHeader.setNote_doc(new Gson().toJson(_data.data.getAttachment()));

            // clear assigned trips
            outer.activity.clearAssignedTrips();


            // Marks the header as matching the server before it is written back below.
            savedHeader.setSync(true);

            outer.activity.daoSession.update(savedHeader);

            // upload the next document
            outer.activity.postDocsOnline(outer.header, outer.index + 1, outer.documents);
        }
    }
}
