/*
 * Feeds a ListView one row per EmergencyContact from the caller's list, showing the joined first
 * and last name and the contact number. The showActions flag is fixed at construction and decides
 * whether the call, message and e-mail icons appear; the e-mail icon also needs a non-empty
 * address. All four listeners are set on every bind, whether or not their icons are visible. Each
 * one reports the contact itself, with no position, to the ListAction set through
 * setOnListActionClicked.
 */
package com.selvilio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvilio.app.R;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.EmergencyContact;

import java.util.List;

/**
 * The emergency contacts, one row each with the contact's name and number. A tap on the row goes
 * to detailClicked. With showActions (the emergency services screen) the row also shows call,
 * message and e-mail buttons (the e-mail one only for a contact with an address).
 */
public class ListAdapterProfileEmergency extends BaseAdapter {
    private LayoutInflater inflater;
    private List<EmergencyContact> contacts;
    private DaoSession daoSession;
    private boolean showActions;
    private ListAction listAction;

    /**
     * Callbacks take only the contact, so a listener that needs the row index has to look the
     * contact up in the list.
     */
    public interface ListAction {
        void callClicked(EmergencyContact contact);

        void messageClicked(EmergencyContact contact);

        void emailClicked(EmergencyContact contact);

        void detailClicked(EmergencyContact contact);
    }

    public ListAdapterProfileEmergency(Context context, List<EmergencyContact> contacts, DaoSession daoSession, boolean showActions) {
        this.inflater = LayoutInflater.from(context);
        this.contacts = contacts;
        this.daoSession = daoSession;
        this.showActions = showActions;
    }

    public void setOnListActionClicked(ListAction listAction) {
        this.listAction = listAction;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when contacts are inserted or removed before an item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) view = inflater.inflate(R.layout.row_profile_emergency, parent, false);
        TextView txtName = view.findViewById(R.id.rowEmergency_txtName);
        TextView txtNumber = view.findViewById(R.id.rowEmergency_txtNumber);
        ImageView btnCall = view.findViewById(R.id.rowEmergency_btnCall);
        ImageView btnMessage = view.findViewById(R.id.rowEmergency_btnMessage);
        ImageView btnEmail = view.findViewById(R.id.rowEmergency_btnEmail);
        final EmergencyContact contact = contacts.get(position);
        // Null name parts become empty strings so the concatenation never shows the text "null".
        String first = contact.getFirst_name() == null ? "" : contact.getFirst_name();
        String last = contact.getLast_name() == null ? "" : contact.getLast_name();
        // Trimming drops the space when a part is missing: first name "Ana" with no last name
        // gives "Ana", and both missing give an empty name.
        txtName.setText((first + " " + last).trim());
        txtNumber.setText(contact.getContact_no());

        boolean hasEmail = contact.getEmail() != null && !contact.getEmail().isEmpty();
        btnCall.setVisibility(showActions ? View.VISIBLE : View.GONE);
        btnMessage.setVisibility(showActions ? View.VISIBLE : View.GONE);
        // Each visibility is set on every bind, so a recycled row that showed an e-mail icon hides
        // it for a contact without an address.
        btnEmail.setVisibility(showActions && hasEmail ? View.VISIBLE : View.GONE);
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listAction != null) listAction.callClicked(contact);
            }
        });
        btnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listAction != null) listAction.messageClicked(contact);
            }
        });
        btnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listAction != null) listAction.emailClicked(contact);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listAction != null) listAction.detailClicked(contact);
            }
        });
        return view;
    }
}
