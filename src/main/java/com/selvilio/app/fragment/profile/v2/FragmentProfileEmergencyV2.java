/*
 * Shows the stored emergency contacts in a list and routes each row action out of the screen:
 * calling the number, opening a mail chooser, or opening the edit screen for that contact.
 * loadData reads every contact from the DAO, builds a new adapter with its action callbacks, and
 * then shows either the list or the empty message. The add button opens a contact-picker dialog,
 * and its result, if there is one, prefills a new-contact editor. While the fragment is started, a
 * local broadcast receiver reloads the list on each sync status broadcast. onStart registers the
 * receiver and onStop removes it, and isActive tracks the same window.
 */
package com.selvilio.app.fragment.profile.v2;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvilio.app.R;
import com.selvilio.app.activity.dialog.DialogAddPeopleBlur;
import com.selvilio.app.adapter.ListAdapterProfileEmergency;
import com.selvilio.app.entity.EmergencyContact;
import com.selvilio.app.fragment.profile.BaseProfileFragment;

import app.permission.PermissionHelper;
import app.sync.AppPrefs;
import app.sync.DisplayUtils;
import app.sync.EmailValidator;

import java.util.ArrayList;
import java.util.List;

public class FragmentProfileEmergencyV2 extends BaseProfileFragment {

    /**
     * Fragment tag used when the edit screen opens for an existing contact from a list row.
     */
    public static String TAG_DETAIL_EDIT = "emergencyDetailEdit";
    /**
     * Fragment tag used when the edit screen opens to create a new contact from the add flow.
     */
    public static String TAG_ADD = "emergencyAdd";
    /**
     * Argument key that carries the contact's server id to the edit screen; it is set only in the
     * edit-existing path.
     */
    public static String ARG_CONTACT_ID = "emergencyId";

    @BindView(R.id.frgProfileNew_recyclerView)
    ListView list;
    @BindView(R.id.frgProfileNew_btnAdd)
    Button btnAdd;
    @BindView(R.id.frgProfileNew_txtEmptyDesc)
    TextView emptyEmergency;

    /**
     * Replaced with a new instance on every loadData call, so the callbacks on the old adapter go
     * with it.
     */
    private ListAdapterProfileEmergency adapter;
    /**
     * Starts empty in initViews and is swapped for the DAO result in loadData; its size decides
     * whether the list or the empty text is shown.
     */
    private List<EmergencyContact> contacts;
    private String screenName = "Emergency Page";

    /**
     * A single receiver instance, so the object registered in onStart is the same one that onStop
     * can remove.
     */
    private ProfileEmergencyReceiver syncReceiver = new ProfileEmergencyReceiver();

    public class ProfileEmergencyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            Log.e("onReceive: ", "ProfileEmergency");
            // Reloads only between onStart and onStop; a broadcast that arrives outside that
            // window is logged and ignored.
            if(FragmentProfileEmergencyV2.this.isActive){
                Log.e("onReceive: ", "ProfileEmergencyActive");
                loadData();
            }

        }
    }

    @Override
    protected void initViews() {
        adjustTextSizes();
        // Gives the list a non-null empty value until loadData replaces it.
        contacts = new ArrayList<>();
        pageProfile.btnRefresh.setVisibility(View.INVISIBLE);
        pageProfile.btnBack.setVisibility(View.VISIBLE);
        pageProfile.btnHome.setVisibility(View.GONE);
        pageProfile.btnMenu.setVisibility(View.VISIBLE);
        pageProfile.lyProfilePinDataBanner.setVisibility(View.VISIBLE);
        emptyEmergency.setText(context.getString(R.string.emergency_no_contacts));
        // Clears the left, top, right and bottom drawables on the empty message so only the text
        // shows.
        emptyEmergency.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        onAttachedContext(getActivity());
    }

    private void adjustTextSizes() {
        float textsz_small = DisplayUtils.scaleTextSize(14.0F, AppPrefs.getFontSize());
        float textsz_big = DisplayUtils.scaleTextSize(16.0F, AppPrefs.getFontSize());
        // DIP units apply the preference-scaled sizes without the system font scale on top.
        btnAdd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsz_big);
        emptyEmergency.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textsz_small);
    }

    @Override
    protected void loadData() {
        // Loads every row on each call, so each sync broadcast rebuilds the whole list rather than
        // patching it.
        contacts = daoSession.getEmergencyContactDao().loadAll();
        adapter = new ListAdapterProfileEmergency(pageProfile, contacts, daoSession, false);
        adapter.setOnListActionClicked(new ListAdapterProfileEmergency.ListAction() {
            @SuppressLint("MissingPermission")
            @Override
            public void callClicked(EmergencyContact contact) {

                // Only a return of 0 goes on to dial; any other value ends the click here without
                // feedback.
                int isPermissionGranted = PermissionHelper.checkCallPhonePermission(getActivity());

                if (isPermissionGranted == 0) {
                    // Spaces and '+' are removed only for validation: "+1 555 0100" is checked as
                    // "15550100" but dialed as "tel:+15550100", keeping the plus.
                    if (EmailValidator.isValidPhoneNumber(
                            contact.getContact_no().
                                    replace(" ", "").
                                    replace("+", "")
                    )) {
                        // A failure to start the call activity is caught and shown as a short
                        // toast.
                        try {
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            callIntent.setData(Uri.parse("tel:" + contact.getContact_no().replace(" ", "")));
                            getContext().startActivity(callIntent);

                        } catch (Exception ex) {
                            Toast.makeText(getContext(), "Cannot perform call", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), getString(R.string.phone_invalid), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // The message action does nothing on this screen.
            @Override
            public void messageClicked(EmergencyContact contact) {
            }

            @Override
            public void emailClicked(EmergencyContact contact) {
                // An invalid address shows a toast and opens nothing.
                if (EmailValidator.isValidEmail(contact.getEmail())) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        intent.setType("plain/text");
                        intent.setData(Uri.parse("mailto:" + contact.getEmail()));
                        // The chooser lets the user pick among apps that handle the mailto URI;
                        // any exception text is shown as a toast.
                        startActivity(Intent.createChooser(intent, "Send mail. . ."));
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), e.toString(),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), getString(R.string.notvalidemail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void detailClicked(EmergencyContact contact) {

                // Edit mode is signalled by isEdit true plus the contact's server id, both passed
                // in the edit screen's arguments.
                Fragment addFragment = new FragmentProfileEmergencyEdtV2();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEdit", true);
                bundle.putString(ARG_CONTACT_ID, contact.getId_server());
                addFragment.setArguments(bundle);

                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frameProfile, addFragment, TAG_DETAIL_EDIT);
                // Adding to the back stack lets Back return to this list, and onStart then runs
                // again and re-registers the receiver.
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        // Falls back to an activity lookup when the bound field is null, for example after unbind
        // has cleared it.
        if (list == null)
            list = getActivity().findViewById(R.id.frgProfileNew_recyclerView);

        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // No contacts hides the list and shows the no-contacts message; one or more contacts do
        // the reverse.
        if (contacts.size() > 0) {
            emptyEmergency.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
        } else {
            emptyEmergency.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        }
    }

    void registerSyncReceiver() {
        // Matches broadcasts with this action and the default category, sent through
        // LocalBroadcastManager within the app process.
        IntentFilter filter = new IntentFilter("com.selvilio.app.dialogsync.STATUS");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(context).registerReceiver(syncReceiver, filter);
    }

    void unregisterSyncReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(syncReceiver);
    }

    /**
     * Runs from the binding's debounced click listener on the add button, and also directly from
     * onViewCreated.
     */
    @OnClick(R.id.frgProfileNew_btnAdd)
    public void addProfileEmergency() {
        try {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            // The dialog reports a picked contact, a result without data, or a cancel through this
            // listener.
            DialogAddPeopleBlur dialog = new DialogAddPeopleBlur();
            dialog.setOnParticipantAddedListener(new DialogAddPeopleBlur.OnParticipantAddedListener() {

                @Override
                public void onParticipantAdded(String contactNo, String fullName, String email, String photoUrl, Boolean resultOK) {
                    if (resultOK) {
                        EmergencyContact se = new EmergencyContact();

                        // Add firstname and lastname to object
                        if (fullName.length() > 0) {
                            // break apart first and last name
                            String replace_first_ = fullName.replaceFirst(" ", "§");
                            // Only the first space becomes the marker, so only it divides the
                            // name: "Ana Maria Lopez" gives first name "Ana" and last name "Maria
                            // Lopez".
                            String[] names = replace_first_.split("§");
                            // A name without spaces, such as "Ana", becomes the first name with an
                            // empty last name; an empty full name skips this and leaves both
                            // unset.
                            if (names.length > 1) {
                                se.setFirst_name(names[0]);
                                se.setLast_name(names[1]);
                            } else {
                                se.setFirst_name(fullName);
                                se.setLast_name("");
                            }
                        }

                        // Add email
                        se.setEmail(email);

                        // Add contact number
                        se.setContact_no(contactNo);

                        // Prepare redirect to edit
                        Fragment profileEditFragment = new FragmentProfileEmergencyEdtV2();
                        // The new-contact editor gets isEdit false plus the picked values under
                        // the editor's own keys, so its fields start prefilled.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isEdit", false);
                        bundle.putString(FragmentProfileEmergencyEdtV2.firstNameKey, se.getFirst_name());
                        bundle.putString(FragmentProfileEmergencyEdtV2.lastNameKey, se.getLast_name());
                        bundle.putString(FragmentProfileEmergencyEdtV2.contactKey, se.getContact_no());
                        bundle.putString(FragmentProfileEmergencyEdtV2.emailKey, se.getEmail());
                        profileEditFragment.setArguments(bundle);
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        // Tagged TAG_ADD and pushed on the back stack, so Back from the editor
                        // returns here.
                        transaction.replace(R.id.frameProfile, profileEditFragment, TAG_ADD);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    } else { // proceed but empty
                        // A non-OK result still opens the new-contact editor, only without
                        // prefilled values.
                        Fragment profileEditFragment = new FragmentProfileEmergencyEdtV2();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isEdit", false);
                        profileEditFragment.setArguments(bundle);
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.frameProfile, profileEditFragment, TAG_ADD);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                }

                @Override
                public void onCancel() {
                    // Cancelling the dialog stays on the list without opening the editor.
                    return;
                }

            });
            dialog.show(fm, "dialog_add_contact");


        } catch (Exception ex) {
            // Any failure while building or showing the dialog is logged, and the list screen
            // stays as it was.
            Log.e("addProfileEmergency: ",ex.getMessage() );
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the shared profile header for this screen: the emergency title, no discard prompt
        // on leaving, and a visible footer.
        pageProfile.showEmergencyTitle();
        pageProfile.setDiscardPromptEnabled(false);
        pageProfile.setFooterHidden(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        @SuppressLint("ResourceType") View view = inflater.inflate(R.layout.frg_profile_list_v6, container, false);
        // Keeps the unbinder so the bindings can be released later; until then list, btnAdd and
        // emptyEmergency point into this view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * True only between onStart and onStop; the receiver reads it to decide whether to reload.
     */
    boolean isActive = false;

    @Override
    public void onStart() {
        super.onStart();
        // Set before registering, so a broadcast that arrives right after registration is not
        // ignored.
        isActive = true;
        // Registers the sync receiver on every start. onStop removes it.
        registerSyncReceiver();
    }

    @Override
    public void onStop() {
        // Cleared and unregistered before super.onStop, so no broadcast is handled once stopping
        // begins.
        isActive = false;
        unregisterSyncReceiver();
        super.onStop();
    }

    /**
     * A one-shot request to open the add dialog as soon as the view exists.
     */
    boolean openAddOnCreate = false;

    public FragmentProfileEmergencyV2() {
    }

    /**
     * Only this constructor sets the flag, and it is not stored in the arguments, so an instance
     * recreated through the no-arg constructor starts with it false.
     */
    public FragmentProfileEmergencyV2(boolean openAdd) {
        this.openAddOnCreate = openAdd;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (openAddOnCreate) {
            // Reset before opening, so a later re-creation of this instance's view does not open
            // the dialog again.
            openAddOnCreate = false;
            addProfileEmergency();
        }
    }
}
