/*
 * Full-screen dialog for one Deals entry that shows its client name, header, introduction and logo
 * and sends the open button to openDeal. The deal and an optional override link go into the
 * arguments and are read back in onCreateView, so both come back when the system re-creates the
 * dialog. openDeal picks the link if it is non-empty and the deal's url otherwise, reports a click
 * through NetworkManagerRx when there is a deal, starts PageInAppWebviewV2 with that url and the
 * client name, and dismisses.
 */
package com.selvilio.app.activity.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import base.BaseDialogFragment;

import com.squareup.picasso.Picasso;
import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.PageInAppWebviewV2;
import com.selvilio.app.entity.Deals;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.gson.GIntegratedTrack;
import com.selvilio.app.networks.response.BaseResponse;

import app.sync.BaseRetrofitCallback;
import app.sync.FileUtils;

import java.io.File;

/**
 * One partner deal: its logo, partner, header and introduction, and a button that opens the
 * deal's page in the in-app browser. The page is the deal's own url unless a link made for this
 * trip or place was set. Opening the deal is reported to the server as a click.
 */
public class DialogDealsBlur extends BaseDialogFragment {

    /**
     * Overwritten in onCreateView by the value kept in the arguments.
     */
    private Deals deal;
    /**
     * Null or empty means the deal's own url is opened.
     */
    private String link;

    public DialogDealsBlur() {
    }

    /**
     * The deal and the link are also kept in the arguments, which the system hands back when it
     * re-creates the dialog through the empty constructor.
     */
    public DialogDealsBlur(Deals deal) {
        this.deal = deal;
        Bundle args = new Bundle();
        args.putSerializable("deal", deal);
        setArguments(args);
    }

    /** A link made for this deal (an integrated link), opened instead of the deal's url. */
    public void setLink(String link) {
        this.link = link;
        // Call only on a dialog made with the Deals constructor, which creates the arguments
        // bundle this writes into.
        getArguments().putString("link", link);
    }

    /** Same as setLink. */
    public void setUrl(String url) {
        this.link = url;
        getArguments().putString("link", url);
    }

    /** Same as setLink. */
    public void setDealLink(String dealLink) {
        this.link = dealLink;
        getArguments().putString("link", dealLink);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_deals, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView imgLogo = v.findViewById(R.id.dlgDeals_imgLogo);
        TextView txtClient = v.findViewById(R.id.dlgDeals_txtClient);
        TextView txtHeader = v.findViewById(R.id.dlgDeals_txtHeader);
        TextView txtIntroduction = v.findViewById(R.id.dlgDeals_txtIntroduction);
        Button btnOpen = v.findViewById(R.id.dlgDeals_btnOpen);
        ImageView btnClose = v.findViewById(R.id.dlgDeals_btnClose);
        // Arguments take precedence over the fields, so after re-creation the deal and link
        // return; without arguments the fields are used as they stand.
        if (getArguments() != null) {
            deal = (Deals) getArguments().getSerializable("deal");
            link = getArguments().getString("link");
        }

        if (deal != null) {
            txtClient.setText(deal.getClient_name());
            txtHeader.setText(deal.getHeader());
            txtIntroduction.setText(deal.getIntroduction());
            String logo = deal.getLogo();
            // A null or empty logo leaves the image unset; local paths go to Picasso as a File and
            // anything else as a url string.
            if (logo != null && !logo.isEmpty()) {
                if (FileUtils.isLocalPath(logo)) Picasso.get().load(new File(logo)).into(imgLogo);
                else Picasso.get().load(logo).into(imgLogo);
            }
        }
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDeal();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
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

    void openDeal() {
        // With a non-empty link the link is used even without a deal; with an empty link and a
        // deal the deal's url is used; with neither, url is null and no page opens.
        String url = link != null && !link.isEmpty() ? link : deal == null ? null : deal.getUrl();
        // The click is reported before the page opens, and even when there is no url to open.
        if (deal != null) trackClicked();
        if (url != null && !url.isEmpty()) {
            Intent intent = new Intent(requireActivity(), PageInAppWebviewV2.class);
            intent.putExtra("urlWebview", url);
            // The page title is the client name, or empty when there is no deal.
            intent.putExtra("titleWebview", deal == null ? "" : deal.getClient_name());
            startActivity(intent);
        }
        // Dismisses in every case, whether or not a page was started.
        dismiss();
    }

    private void trackClicked() {
        GIntegratedTrack request = new GIntegratedTrack();
        request.track_id = deal.getTrack_id();
        request.ref_id = deal.getRef_id();
        // ref_user and type are fixed strings, so each report from here is an android click.
        request.ref_user = "android";
        request.type = "clicked";
        // The cast requires the app's Application class to be TravellerBuddy, or it throws
        // ClassCastException.
        TravellerBuddy app = (TravellerBuddy) requireActivity().getApplication();
        // The request runs on the io scheduler and its result is delivered on the main thread.
        NetworkManagerRx.getInstance().postDealTrack(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<BaseResponse>(app, app, null) {
                    // Both callbacks leave the UI alone, since openDeal has already dismissed the
                    // dialog by the time a response arrives.
                    @Override
                    protected void onRequestSuccess(BaseResponse response) {
                    }

                    @Override
                    protected void onRequestFinished() {
                    }
                });
    }
}
