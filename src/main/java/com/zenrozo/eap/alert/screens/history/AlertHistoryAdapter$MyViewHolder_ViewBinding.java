/*
 * Finds the receiver name, content, date and icon views of one alert row inside the row view and
 * stores them in the holder's fields. unbind later sets those fields to null.
 */
package com.zenrozo.eap.alert.screens.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrozo.eap.alert.R;

public class AlertHistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private AlertHistoryAdapter.MyViewHolder target;

    public AlertHistoryAdapter$MyViewHolder_ViewBinding(AlertHistoryAdapter.MyViewHolder target,
                                                        View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another type,
        // so a layout lacking any of these four views fails when the holder is built.
        target.txtReceiverName = Utils.findRequiredViewAsType(source, R.id.txt_receiver_name, "field 'txtReceiverName'", TextView.class);
        target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
        target.txtCreatedAt = Utils.findRequiredViewAsType(source, R.id.txt_created_at, "field 'txtCreatedAt'", TextView.class);
        target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", ImageView.class);
    }

    @Override
    public void unbind() {
        AlertHistoryAdapter.MyViewHolder target = this.target;
        // The target is cleared before the fields, so calling unbind a second time always throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtReceiverName = null;
        target.txtContent = null;
        target.txtCreatedAt = null;
        target.imgUser = null;
    }
}
