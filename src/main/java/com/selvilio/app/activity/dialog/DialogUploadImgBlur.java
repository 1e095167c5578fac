/*
 * Offers camera, gallery and cancel buttons. The camera and gallery pickers are launched on the
 * hosting activity, so their results arrive in that activity's onActivityResult with codes 12 and
 * 11, not in this fragment. The camera file path sits in a static field, so the activity can read
 * it after the capture no matter which dialog instance started it.
 */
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

import app.permission.PermissionHelper;
import app.sync.FileUtils;

/**
 * Picks a profile photo: from the camera (request 12) or from the device's images (request 11).
 * The hosting activity receives the result and crops it; a camera photo's path is kept in
 * getCapturedImagePath.
 */
public class DialogUploadImgBlur extends BaseDialogFragment {

    /**
     * Public so the hosting activity can match these codes; DialogUploadImgPdfBlur uses the same
     * values 11 and 12.
     */
    public static final int REQUEST_PICK_IMAGE = 11;
    public static final int REQUEST_CAMERA = 12;

    /** Path of the file the last camera capture started from this dialog writes to. */
    private static String capturedImagePath;

    public DialogUploadImgBlur() {
    }

    /**
     * Returns what the most recent camera tap from any instance stored, or null if none happened
     * in this process; a gallery pick does not clear it.
     */
    public static String getCapturedImagePath() {
        return capturedImagePath;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_upload_img, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btnCamera = v.findViewById(R.id.dlgUploadImg_btnCamera);
        Button btnGallery = v.findViewById(R.id.dlgUploadImg_btnGallery);
        Button btnCancel = v.findViewById(R.id.dlgUploadImg_btnCancel);

        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity = requireActivity();
                // If the check does not report PERMISSION_GRANTED, this click starts nothing and
                // leaves the stored path unchanged.
                if (PermissionHelper.checkCameraPermission(activity) == PackageManager.PERMISSION_GRANTED) {
                    // The returned path replaces the previous one right away, before the camera
                    // has reported any result.
                    capturedImagePath = FileUtils.openCameraIntent(activity, REQUEST_CAMERA, activity.getClass().getSimpleName());
                }
            }
        });
        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                // Started on the activity rather than on the fragment, so the result reaches the
                // activity under code 11.
                requireActivity().startActivityForResult(intent, REQUEST_PICK_IMAGE);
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
