package com.selvilio.app.activity.dialog;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import base.BaseDialogFragment;

import com.selvilio.app.R;
import com.selvilio.app.activity.sourcebox.PageSourceBox;

import app.permission.PermissionHelper;
import app.sync.FileUtils;

/**
 * Picks an image or a PDF for a profile document: a photo from the camera (request 12), images
 * or PDF files from the device (request 11) or a document from the document box (request 13).
 * The hosting activity receives the result; a camera photo's path is kept in
 * getCapturedImagePath. Made with allowDocuments false it offers the camera and the device's
 * images and files only.
 */
public class DialogUploadImgPdfBlur extends BaseDialogFragment {

    public static final int REQUEST_PICK_FILE = 11;
    public static final int REQUEST_CAMERA = 12;
    public static final int REQUEST_DOCUMENT_BOX = 13;

    /** Path of the file the last camera capture started from this dialog writes to. */
    private static String capturedImagePath;

    private boolean allowDocuments = true;

    public DialogUploadImgPdfBlur() {
    }

    public DialogUploadImgPdfBlur(boolean allowDocuments) {
        this.allowDocuments = allowDocuments;
    }

    public static String getCapturedImagePath() {
        return capturedImagePath;
    }

    /** Whether back and a tap outside close the dialog. */
    public void setDismissable(boolean dismissable) {
        setCancelable(dismissable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_upload_img_pdf, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btnCamera = v.findViewById(R.id.dlgUpload_btnCamera);
        Button btnGallery = v.findViewById(R.id.dlgUpload_btnGallery);
        Button btnDocuments = v.findViewById(R.id.dlgUpload_btnDocuments);
        Button btnCancel = v.findViewById(R.id.dlgUpload_btnCancel);
        btnDocuments.setVisibility(allowDocuments ? View.VISIBLE : View.GONE);

        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity = requireActivity();
                if (PermissionHelper.checkCameraPermission(activity) == PackageManager.PERMISSION_GRANTED) {
                    capturedImagePath = FileUtils.openCameraIntent(activity, REQUEST_CAMERA, activity.getClass().getSimpleName());
                }
            }
        });
        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FileUtils.openMultiFilePicker(requireActivity(), REQUEST_PICK_FILE);
            }
        });
        btnDocuments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(requireActivity(), PageSourceBox.class);
                intent.putExtra("MODE", 1);
                requireActivity().startActivityForResult(intent, REQUEST_DOCUMENT_BOX);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
