/*
 * Shows contacts in a RecyclerView, one row per Contact with name, phone number and a text avatar,
 * and reports row taps to a listener. Rows are inflated in onCreateViewHolder, and the holder's
 * binding finds their views. onBindViewHolder then fills each row from the current list, while
 * updateContact and updateContacts change that list and redraw every row. The holder is an inner
 * class, so a click reads the adapter's listener and list at the moment of the tap.
 */
package com.zenrozo.eap.alert.screens.carers.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrozo.eap.alert.R;
import com.zenrozo.eap.alert.data.source.models.Contact;
import com.zenrozo.eap.alert.util.Utils;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class ContactsListAdapter extends RecyclerView.Adapter<ContactsListAdapter.MyViewHolder> {

    private OnItemClickListener mItemClickListener;
    /**
     * Holds the caller's list object itself, so outside changes to it only show after a notify
     * call. updateContacts swaps in another list.
     */
    private List<Contact> mContactsList;
    private Context mContext;

    public ContactsListAdapter(Context mContext, ArrayList<Contact> mContactsList) {
        this.mContactsList = mContactsList;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return mContactsList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Contact mContact = mContactsList.get(position);
        holder.txtContactName.setText(mContact.getDisplayName());
        holder.txtContactMobile.setText(mContact.getPhone_number());
        holder.imgUser.setImageDrawable(Utils.generateTextDrawable(mContact.getName()));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so the row's layout params are read.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_carer, viewGroup, false);
        return new MyViewHolder(v);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Replaces the first entry whose id matches and redraws all rows. For example, with ids 4, 7,
     * 9 and a contact of id 7, index 1 is replaced. An id that is not in the list changes nothing
     * and causes no redraw.
     */
    public void updateContact(Contact contact) {
        Preconditions.checkNotNull(contact);
        for (int i = 0; i < mContactsList.size(); i++) {
            if (mContactsList.get(i).getId() == contact.getId()) {
                mContactsList.set(i, contact);
                notifyDataSetChanged();
                return;
            }
        }
    }

    public void updateContacts(List<Contact> contacts) {
        mContactsList = contacts;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Contact contact);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txt_contact_name)
        TextView txtContactName;
        @BindView(R.id.txt_contact_mobile)
        TextView txtContactMobile;
        @BindView(R.id.img_user)
        ImageView imgUser;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A listener must be set before any row is clicked, since it is called without a null
            // check. A row tapped before the next layout pass has no position yet.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            mItemClickListener.onItemClick(v, getAdapterPosition(), mContactsList.get(getAdapterPosition()));
        }
    }

}
