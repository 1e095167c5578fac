/*
 * First step of the online document upload chain. When a document post succeeds, it requests the
 * note's detail and hands the reply to NoteDetailSyncCallback, which saves it and posts the next
 * document.
 */
package com.selvilio.app.activity.notes;

import android.content.Context;

import mainthread.MainThreadScheduler;

import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.entity.NotesHeader;
import com.selvilio.app.networks.response.NoteResponse;

import app.sync.BaseRetrofitCallback;

import java.util.ArrayList;

import schedulers.RxSchedulers;

import dialogs.LoadingDialog;

class NotePostCallback extends BaseRetrofitCallback<NoteResponse.NotePostResponse> {
    NotePostCallback(PageNoteIntentAction _act, Context _context, TravellerBuddy _app, LoadingDialog _progressDialog, NotesHeader _header, int _index, ArrayList _docs) {
        super(_context, _app, _progressDialog);

        activity = _act;
        header = _header;
        index = _index;
        documents = _docs;
    }
    /**
     * Row of the document just posted; the next step posts row index + 1 of documents.
     */
    final PageNoteIntentAction activity;
    final NotesHeader header;
    final int index;
    final ArrayList documents;

    @Override
    protected void onRequestFinished() {

    }

    @Override
    protected void onRequestSuccess(NoteResponse.NotePostResponse _data) {
        // The detail request is only made while the activity is started; after onStop no detail is
        // fetched and no further document is posted.
        if (activity.isActive) {

            // Requests the detail by the header's server id; the work runs on the io scheduler and
            // the result arrives on the main thread.
            activity.networkService.getNoteDetail("no-cache", activity.profileId, header.getId_server())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new NoteDetailSyncCallback(this, activity, (TravellerBuddy) activity.getApplication(), null));

        }
    }
}
