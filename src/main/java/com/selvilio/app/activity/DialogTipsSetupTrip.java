/*
 * Shows setup tips as a dialog-style screen that closes only through its button or the back key.
 * After binding, the email link's text is styled in place by NetworkUtil.formatLink.
 */
package com.selvilio.app.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Spannable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.util.NetworkUtil;

public class DialogTipsSetupTrip extends AppCompatActivity {

    @BindView(R.id.emailLink)
    TextView emailLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.dlg_tips_setup_trip);
        // Tapping outside the window does not dismiss this screen.
        setFinishOnTouchOutside(false);

        // bind view
        ButterKnife.bind(this);
        // Binding must come first so emailLink is set; the cast throws ClassCastException unless
        // the view holds Spannable text.
        NetworkUtil.formatLink((Spannable) emailLink.getText());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @OnClick(R.id.btn_GotIt)
    public void btGotItPressed() {
        onBackPressed();
    }

}
