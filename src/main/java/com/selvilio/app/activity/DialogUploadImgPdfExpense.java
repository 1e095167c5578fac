package com.selvilio.app.activity;

/**
 * DialogUploadImg with a PDF row as well, for an expense's receipts.
 */
public class DialogUploadImgPdfExpense extends DialogUploadImg {

    @Override
    protected boolean allowsPdf() {
        return true;
    }
}
