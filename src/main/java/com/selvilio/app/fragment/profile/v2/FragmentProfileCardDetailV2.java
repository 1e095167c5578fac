/*
 * Shows one stored card's details on the profile page: text fields, a card number masked down to
 * its last four characters, an expiry date, and up to two card images in a pager with two dot
 * indicators. initData reads the card's server id from the arguments, and refreshCardView loads
 * the card either from JSON held by pageProfile or from the greenDAO table, then fills the views.
 * onStart registers a local broadcast receiver and onStop removes it, so sync broadcasts re-run
 * refreshCardView only in between. The click handlers act on the last loaded card and do nothing
 * while it is null.
 */
package com.selvilio.app.fragment.profile.v2;

import androidx.fragment.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.R;
import com.selvilio.app.adapter.AdapterProfilePhoto;
import com.selvilio.app.entity.ProfileCardAndBank;
import com.selvilio.app.entity.ProfileCardAndBankDao;
import com.selvilio.app.fragment.profile.BaseProfileFragment;
import com.selvilio.app.util.DateFormatUtil;
import com.selvilio.app.util.NetworkUtil;

import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

public class FragmentProfileCardDetailV2 extends BaseProfileFragment {

    @BindView(R.id.photo_pageControl)
    LinearLayout lyPageControl;
    @BindView(R.id.lyPhotoPager)
    RelativeLayout lyPhotoPager;
    @BindView(R.id.indicator1)
    View indicator1;
    @BindView(R.id.indicator2)
    View indicator2;
    /**
     * Pager that gets a new adapter and a new page listener on each refresh that finds a card.
     */
    @BindView(R.id.photo_pager)
    ViewPager lyViewPager;

    //card
    @BindView(R.id.rowCards_cardType)
    TextView lblCardType;
    @BindView(R.id.rowCards_cardCompany)
    TextView lblCardCompany;
    @BindView(R.id.rowCards_cardIssuingBank)
    TextView lblIssuingBank;
    @BindView(R.id.rowCards_cardIssuingCountry)
    TextView lblIssuingCountry;
    @BindView(R.id.rowCards_cardCurrency)
    TextView lblCurrency;
    @BindView(R.id.rowCards_cardNameOnCard)
    TextView lblNameOnCard;
    @BindView(R.id.rowCards_cardCardNumber)
    TextView lblCardNumber;
    @BindView(R.id.rowCards_cardValidThru)
    TextView lblValidThru;
    @BindView(R.id.rowCards_cardContactNo)
    TextView lblContactNo;
    @BindView(R.id.rowCards_hotlinr)
    TextView lblHotline;


    private String pageTitle = "Card Page";
    /**
     * Server id read from the "cardId" argument and matched against Id_server in the database
     * lookup; it stays null when there are no arguments.
     */
    private String cardId;
    /**
     * Set by refreshCardView and read by every click handler, each of which returns early while it
     * is null.
     */
    private ProfileCardAndBank card;
    /**
     * Created in initData and cleared at the start of each refresh, so initData has to run before
     * refreshCardView.
     */
    private List<String> cardImages;
    private AdapterProfilePhoto photoAdapter;

    //broadcast
    private CardReceiver cardReceiver = new CardReceiver();
    /**
     * True only between onStart and onStop, and the receiver checks it before refreshing.
     */
    private boolean isStarted=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_profile_cards_details_v6, container, false);
        // unbinder is inherited from BaseProfileFragment.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //register UI
        pageProfile.setPageTitle(context.getString(R.string.fragmentTitle_cards));
        pageProfile.setEditMode(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted=true;

        registerCardReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume reloads the card, including a return through the back stack from the edit
        // fragment opened by btnEditClicked.
        refreshCardView();
    }

    @Override
    protected void initData(){
        Bundle bundle = getArguments();
        if (bundle != null) {
            cardId = bundle.getString("cardId");
        }

        //initialization
        cardImages = new ArrayList<>();

        pageProfile.btnRefresh.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void refreshCardView(){
        try {
            // The flag is cleared before parsing, so later refreshes read the card from the
            // database by cardId.
            if(pageProfile.needsCardRefresh){
                pageProfile.needsCardRefresh=false;
                Gson gson = new Gson();
                card = gson.fromJson(pageProfile.originalData, new TypeToken<ProfileCardAndBank>() {}.getType());

                // The check looks for any stored card row of the current profile, not for this
                // particular card.
                List<ProfileCardAndBank> checkIsExist = daoSession.getProfileCardAndBankDao().queryBuilder()
                        .where(ProfileCardAndBankDao.Properties.Profile_id.eq(profile.getProfileId()),
                        new WhereCondition[0]).list();

                if (checkIsExist.size() > 0) {
                    // Writes the parsed card over its stored row only when that check found at
                    // least one row.
                    daoSession.getProfileCardAndBankDao().update(card);
                }
            }
            else {
                // A missing row gives null and leaves the views unchanged; more than one matching
                // row makes unique() throw, which the catch below logs.
                card = daoSession.getProfileCardAndBankDao().queryBuilder()
                        .where(ProfileCardAndBankDao.Properties.Id_server.eq(cardId),
                        new WhereCondition[0]).unique();
            }

            if (card != null) {

                //setlabel
                lblCardType.setText(card.getCard_type());
                lblCardCompany.setText(card.getCard_company());
                lblIssuingBank.setText(card.getIssuing_bank());
                lblIssuingCountry.setText(card.getIssuing_country());
                lblCurrency.setText(card.getCurrency());
                lblNameOnCard.setText(card.getName_on_card());

                //formatting card number, masking all but the last four characters
                String cardNumber;
                // Example: "1234567812345678" has 16 characters, so the first 12 become '*' and
                // the label shows "************5678". A number of four characters or fewer, or an
                // empty one, is shown as it is.
                if (card.getCard_number() != null && !card.getCard_number().equals("") && card.getCard_number().length() > 4) {
                    StringBuilder builder = new StringBuilder(card.getCard_number());
                    for (int i = 0; i < card.getCard_number().length() - 4; i++) {
                        builder.setCharAt(i, '*');
                    }
                    cardNumber = builder.toString();
                }
                else cardNumber = card.getCard_number();
                lblCardNumber.setText(cardNumber);

                //formatting "valid thru" date
                String validThru = "";
                // A null value or the value 11111 leaves the label blank; any other value goes
                // through DateFormatUtil.
                if (card.getValid_thru() != null && card.getValid_thru() != 11111) {
                    validThru = DateFormatUtil.formatValidThru(card.getValid_thru());
                }
                lblValidThru.setText(validThru);

                lblContactNo.setText(card.getContact_no());
                lblHotline.setText(card.getHotline_no());

                //load card images if any
                cardImages.clear();
                // Null and empty image strings are skipped, so the list ends up with zero, one or
                // two entries.
                if (card.getCard_image_first() != null && !card.getCard_image_first().equals("")) {
                    cardImages.add(card.getCard_image_first());
                }
                if (card.getCard_image_second() != null && !card.getCard_image_second().equals("")) {
                    cardImages.add(card.getCard_image_second());
                }

                //slider
                if(cardImages.size()<2){
                    lyPageControl.setVisibility(View.GONE);
                }
                if(cardImages.size()==0){
                    lyPhotoPager.setVisibility(View.GONE);
                }
                photoAdapter=null;
                // The pager is backed by the activity's fragment manager and the freshly filled
                // image list.
                photoAdapter = new AdapterProfilePhoto(pageProfile.getSupportFragmentManager(), cardImages);
                lyViewPager.setAdapter(photoAdapter);

                // Marks the first dot as current to match the pager's first page.
                indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));


                lyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


                    }

                    @Override
                    public void onPageSelected(int position) {
                        Log.e("onPageSelected: ", String.valueOf(position));

                        // Page 1 highlights the second dot, and every other position highlights
                        // the first one.
                        switch (position){
                            case 0:
                                indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                                indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                                break;
                            case 1:
                                indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                                indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                                break;
                            default:
                                indicator1.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_red));
                                indicator2.setBackground(getResources().getDrawable(R.drawable.round_home_indicator_gray));
                                break;
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                photoAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any failure while parsing, querying or filling the views is only logged, and the
            // views keep whatever was already set.
            Log.e("setData: ", String.valueOf(e.getMessage()));
        }
    }

    //------------------- Click -------------------

    @OnClick(R.id.frgProfileCardsBanking_btnEdit)
    public void btnEditClicked() {
        if (card == null) return;
        // The edit page opens only when the network is available; otherwise the base class shows
        // its no-network message.
        if (NetworkUtil.isNetworkAvailable(getActivity().getApplicationContext())) {
            //go to edit page
            FragmentProfileCardEdtV2 frgEdit = new FragmentProfileCardEdtV2();

            //param
            Bundle bundle = new Bundle();
            bundle.putBoolean("isEdit", true);
            // Passes the server id under the same "cardId" key that initData reads.
            bundle.putString("cardId",card.getId_server());
            frgEdit.setArguments(bundle);

            //replace
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            // Replaces this fragment inside frameProfile; the back-stack entry lets Back bring
            // this page back, and onResume then reloads it.
            fragmentTransaction.replace(R.id.frameProfile, frgEdit,"card_edit");
            //add entry to backstack
            fragmentTransaction.addToBackStack(null);

            // Commit the transaction
            fragmentTransaction.commit();
        } else {
            showNoNetworkMessage();
        }
    }

    @OnClick(R.id.rowCards_btnCopyCardNumber)
    public void btnCopyCardNumberClicked() {
        if (card == null) return;
        // Below Honeycomb the text-only clipboard API is used, and otherwise a plain-text
        // ClipData. Both copy the full unmasked number.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(card.getCard_number());
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied Text", card.getCard_number());
            clipboard.setPrimaryClip(clip);
        }
        Toast.makeText(context, "Credit card number has been copied to clipboard.", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.rowCards_btnCallCardContact)
    public void btnCopyContactClicked() {
        if (card == null) return;
        // copyText is inherited from the base fragment; the contact number is copied as stored.
        copyText(card.getContact_no());
    }

    @OnClick(R.id.rowCards_btnCallCardHotline)
    public void btnCopyHotlineClicked() {
        if (card == null) return;
        copyText(card.getHotline_no());
    }

    //------AUTO BROADCAST LISTENER-----

    @Override
    public void onStop() {
        // isStarted is cleared first, so a broadcast that arrives before the receiver is removed
        // does not trigger a refresh.
        isStarted=false;
        unregisterCardReceiver();
        super.onStop();
    }

    void registerCardReceiver() {
        // Listens for the sync status action with the default category on the app-local broadcast
        // manager.
        IntentFilter intentFilter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(context).registerReceiver(cardReceiver, intentFilter);
    }

    void unregisterCardReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(cardReceiver);
    }

    /**
     * Inner class, so it can read isStarted and call refreshCardView on this fragment.
     */
    public class CardReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("onReceive: ", "profileCard");
            // Broadcasts are ignored unless the fragment is between onStart and onStop.
            if(isStarted)
                refreshCardView();
        }
    }
}
