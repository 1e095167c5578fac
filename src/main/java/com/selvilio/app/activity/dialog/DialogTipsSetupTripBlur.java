/*
 * Shows a full-screen tip dialog with a subtitle and one button that closes it. onCreateView
 * inflates the layout, removes the title bar and binds the views. onStart stretches the window and
 * makes its background transparent. onViewCreated then fills the subtitle: the message depends on
 * whether StringUtil reports the email provider as "gmail", and it is passed with the trips email
 * string to AppUtils.setEmailLinkText.
 */
package com.selvilio.app.activity.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import base.BaseDialogFragment;

import com.selvilio.app.R;

import app.sync.AppUtils;
import app.sync.StringUtil;

public class DialogTipsSetupTripBlur extends BaseDialogFragment {

    @BindView(R.id.subtitle) TextView subtitle;

    public DialogTipsSetupTripBlur() { }

    /**
     * Closes without committing fragment state, so a tap that arrives after the host has saved its
     * state does not throw.
     */
    @OnClick(R.id.btn_GotIt) public void btGotItPressed() {
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dlg_tips_setup_trip, container, false);
        // The title feature must be requested before the dialog's content is set, which is why
        // this happens here in onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
        wlp.gravity = Gravity.BOTTOM;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // equals is called on the returned provider, so getEmailProvider must not return null
        // here.
        if(StringUtil.getEmailProvider().equals("gmail")){
            AppUtils.setEmailLinkText(getString(R.string.do_you_know_inbox_scan), getString(R.string.trips_email),
                    subtitle, getContext());
        }else
            AppUtils.setEmailLinkText(getString(R.string.guestpopup_1st_click_newtrip), getString(R.string.trips_email),
                    subtitle, getContext());
    }
}
