package com.selvilio.app.activity;

/**
 * DialogUploadImg with a PDF row as well, for a trip item's documents.
 */
public class DialogUploadImgPdf extends DialogUploadImg {

    @Override
    protected boolean allowsPdf() {
        return true;
    }
}
