package com.selvilio.app.activity.tutorial_email_pref;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.BaseActivity;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.response.BaseResponse;

import app.sync.AppPrefs;
import app.sync.AppUtils;
import app.sync.BaseRetrofitCallback;
import app.sync.StringUtil;

/**
 * Dialog-styled screen that explains the email preference page once. Closing it marks the
 * tutorial seen: on the server and the device when online, on the device alone when offline.
 */
public class DialogTutorialEmailPref extends BaseActivity {

    private TravellerBuddy application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_tutorial_email_pref);
        application = (TravellerBuddy) getApplication();

        Button btnDone = (Button) findViewById(R.id.tutorialEmailPref_btnDone);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishTutorial();
            }
        });
    }

    private void finishTutorial() {
        if (AppUtils.isNetworkAvailable(this)) {
            NetworkManagerRx.getInstance().getSetEmailPrefTutorial(AppPrefs.getPrimaryProfile().getIdServer())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRetrofitCallback<BaseResponse>(this, application, null) {
                        @Override
                        protected void onRequestSuccess(BaseResponse response) {
                            StringUtil.markEmailPreferenceTutorialSeen();
                            finish();
                        }

                        @Override
                        protected void onRequestFinished() {
                        }
                    });
        } else {
            StringUtil.markEmailPreferenceTutorialSeen();
            finish();
        }
    }
}
