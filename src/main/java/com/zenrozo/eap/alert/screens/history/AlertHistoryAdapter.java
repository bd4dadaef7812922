/*
 * Shows sent alerts in a RecyclerView, one row per AlertSOS with receiver names, message content,
 * creation time and a fixed SMS icon. Rows are inflated in onCreateViewHolder and filled in
 * onBindViewHolder from the current list. updateAlertsList and updateAlert change that list and
 * redraw every row. Because the holder is an inner class, a tap reads the adapter's listener and
 * list at click time and passes the tapped alert on.
 */
package com.zenrozo.eap.alert.screens.history;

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
import com.zenrozo.eap.alert.data.source.models.AlertSOS;
import com.zenrozo.eap.alert.util.Utils;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class AlertHistoryAdapter extends RecyclerView.Adapter<AlertHistoryAdapter.MyViewHolder> {

    private OnItemClickListener mItemClickListener;
    /**
     * The caller's list object is kept as is, so outside edits only show after a notify call.
     * updateAlertsList replaces it with another list.
     */
    private List<AlertSOS> alertList;
    private Context mContext;

    public AlertHistoryAdapter(Context mContext, ArrayList<AlertSOS> alertList) {
        this.alertList = alertList;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return alertList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        AlertSOS alertSOS = alertList.get(position);
        holder.txtReceiverName.setText(alertSOS.receiverNames);
        holder.txtContent.setText(alertSOS.content);
        // mContext is used only here, so the alert can format its creation time for display.
        holder.txtCreatedAt.setText(alertSOS.getDisplayCreatedAt(mContext));
        // Every row gets the same icon, whatever the alert holds.
        holder.imgUser.setImageDrawable(Utils.generateSMSDrawable());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_alert, viewGroup, false);
        return new MyViewHolder(v);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void updateAlertsList(List<AlertSOS> alerts) {
        alertList = alerts;
        notifyDataSetChanged();
    }

    /**
     * Compares ids and replaces the first match, then redraws all rows. For example, with ids 2, 5
     * and an alert of id 5, index 1 is replaced. An unknown id leaves the list unchanged and
     * triggers no redraw.
     */
    public void updateAlert(AlertSOS alertSOS) {
        Preconditions.checkNotNull(alertSOS);
        for (int i = 0; i < alertList.size(); i++) {
            if (alertList.get(i).id == alertSOS.id) {
                alertList.set(i, alertSOS);
                notifyDataSetChanged();
                return;
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, AlertSOS alertSOS);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txt_receiver_name)
        TextView txtReceiverName;
        @BindView(R.id.txt_content)
        TextView txtContent;
        @BindView(R.id.txt_created_at)
        TextView txtCreatedAt;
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
            mItemClickListener.onItemClick(v, getAdapterPosition(), alertList.get(getAdapterPosition()));
        }
    }

}
