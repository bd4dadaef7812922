/*
 * Holds one SOS alert as a DBFlow row and a Gson-mapped object, and sends it by SMS to carers.
 * send() first fills the two repositories through the app component if either is missing, then
 * asks ContactRepository for carers. It texts each carer a message built by getAlertContent and
 * gathers their ids and a summary name into receiverIds and receiverNames. Only then does it save
 * the alert through AlertRepository and report the outcome to the caller's callback.
 * sendAllGoodSms takes the same load-then-loop path over paid carers, but it only shows a toast
 * and saves nothing. Instances sort newest first by creation time.
 */
package com.zenrozo.eap.alert.data.source.models;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.widget.Toast;

import com.zenrozo.eap.alert.R;
import com.zenrozo.eap.alert.app.App;
import com.zenrozo.eap.alert.data.source.AlertDataSource;
import com.zenrozo.eap.alert.data.source.AlertRepository;
import com.zenrozo.eap.alert.data.source.ContactDataSource;
import com.zenrozo.eap.alert.data.source.ContactRepository;
import com.zenrozo.eap.alert.util.AppConst;
import com.zenrozo.eap.alert.util.SMSUtils;
import com.zenrozo.eap.alert.util.Utils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.common.base.Preconditions;
import com.raizlabs.android.dbflow.structure.BaseModel;

import org.joda.time.DateTime;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class AlertSOS extends BaseModel implements Comparable<AlertSOS> {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("content")
    public String content;

    @Expose
    @SerializedName("created_at")
    public DateTime created_at;

    @SerializedName("sender_id")
    public String sender_id;

    /**
     * Comma-separated carer ids filled by send(); each id goes in front, so for carers a then b it
     * grows from "" to "a," to "b,a,".
     */
    @Expose
    @SerializedName("receivers")
    public String receiverIds;

    @Expose
    @SerializedName("receiver_names")
    public String receiverNames;

    /**
     * Carries no Gson annotations; the location constructor starts it at false and toString prints
     * it.
     */
    public boolean save_online;

    /**
     * A latitude and longitude of exactly 0 are read by getAlertContent as "no position", which is
     * what a null Location in the constructor leaves.
     */
    @Expose
    @SerializedName("latitude")
    public double latitude;

    @Expose
    @SerializedName("longitude")
    public double longitude;

    /**
     * Package-private so the injector in this package can set it; send() and sendAllGoodSms fill
     * it through the app component when it is still null.
     */
    AlertRepository alertRepository;

    ContactRepository contactRepository;

    /**
     * Used by the table adapter's newInstance, which then fills the fields from a cursor.
     */
    public AlertSOS() {
    }

    /**
     * Builds a new, not yet sent alert with a random UUID id, the current time, the current user
     * as sender and empty receiver lists.
     */
    public AlertSOS(String content, Location location) {
        this.id = UUID.randomUUID().toString();
        this.content = content;
        this.created_at = DateTime.now();
        this.sender_id = AppConst.getCurrentUserId();
        this.receiverIds = "";
        this.receiverNames = "";
        this.save_online = false;
        // With a null location both coordinates keep their default 0, which later selects the
        // home-address wording.
        if (location != null) {
            this.latitude = location.getLatitude();
            this.longitude = location.getLongitude();
        }
    }

    /**
     * Orders by created_at.getMillis() in reverse, so the larger value sorts first. A null created_at on
     * either side throws NullPointerException.
     */
    @Override
    public int compareTo(AlertSOS another) {
        if (this.created_at.getMillis() < another.created_at.getMillis()) {
            return 1;
        } else if (this.created_at.getMillis() > another.created_at.getMillis()) {
            return -1;
        }
        return 0;
    }

    /**
     * Fills the alert_messages template with the carer's SMS name, the current user's display
     * name, the alert text and a location line. The location line uses the user's home address
     * when both coordinates are 0; otherwise it uses a map string holding the time of day of this
     * call (not created_at) and the coordinates. Only activity is null-checked.
     */
    public String getAlertContent(Activity activity, Contact carer) {
        Preconditions.checkNotNull(activity);
        String current_timestamp = DateFormat.getTimeInstance().format(new Date(System.currentTimeMillis()));
        String location = this.latitude == 0 && this.longitude == 0 ?
                activity.getString(R.string.location_google_map_home, AppConst.getCurrentUser().getAddress())
                : activity.getString(R.string.location_google_map, current_timestamp, this.latitude, this.longitude);
        String user_name = AppConst.getCurrentUser().getDisplayName();
        return activity.getString(R.string.alert_messages, carer.getSMSName(), user_name, this.content, location);
    }

    public String getAllGoodContent(Activity activity, String carerName) {
        Preconditions.checkNotNull(activity);
        return activity.getString(R.string.alert_allgood_messages, carerName);
    }

    /**
     * When Utils.getTimeDisplayFromMiliseconds returns null for the difference, the text falls
     * back to Utils.convertLongToDateDisplayString on created_at.getMillis().
     */
    public String getDisplayCreatedAt(Context context) {
        String relativeTime = Utils.getTimeDisplayFromMiliseconds(context, (DateTime.now().getMillis() - this.created_at.getMillis()));
        return (relativeTime != null ? relativeTime : Utils.convertLongToDateDisplayString(this.created_at.getMillis()));
    }

    /**
     * Texts every carer, then saves the alert once with the gathered receivers. onPaidCarersEmpty
     * fires when no data is available, onSendSOSFailed when a send throws or the save fails, and
     * onSendSussessfully receives the receiver summary after the save. A null or empty list
     * reaches no callback. callback may be null.
     */
    public void send(final Activity activity, final SMSUtils.SendSMSCallback callback) {

        // A single inject call sets both repositories, so either one missing is enough to run it.
        if(contactRepository == null || alertRepository == null) {
            App.get(activity).component().inject(this);
        }

        contactRepository.getCarers(new ContactDataSource.LoadContactsCallback() {
            @Override
            public void onContactsLoaded(List<Contact> contacts) {
                if(!(contacts == null || contacts.isEmpty())) {

                    try {
                        for (Contact carer : contacts) {
                            SMSUtils.sendSMS(activity, carer.getPhone_number(), getAlertContent(activity, carer), null);
                            receiverIds = carer.getId() + "," + receiverIds;
                            // Each pass overwrites the name, so after the loop it holds the last
                            // carer's name.
                            receiverNames = carer.getName(); //just save one carer name

                    }

                    // Set string total carers for receiver name
                    if (contacts.size() > 1) {
                        // With three carers where the last is Ann, total_receivers_count is filled
                        // with "Ann" and 2.
                        receiverNames = activity.getString(R.string.total_receivers_count,
                                receiverNames, contacts.size() - 1);
                    } else {
                        // A single carer yields the literal prefix "Sent to: " plus that name.
                        receiverNames = "Sent to: " + receiverNames;
                    }

                    // Runs only if every SMS call returned without throwing. A throw part way
                    // leaves the earlier messages sent and the receiver fields partly updated, and
                    // nothing is saved.
                    alertRepository.saveAlert(AlertSOS.this,
                            new AlertDataSource.SaveAlertCallback() {
                                @Override
                                public void onAlertSavedFailed(String errorMessage) {
                                    if (callback != null) callback.onSendSOSFailed();
                                }

                                @Override
                                public void onAlertSavedSucess(AlertSOS alert) {
                                    if (callback != null)
                                        callback.onSendSussessfully(alert.receiverNames);
                                }
                            });
                    } catch (Exception ex) {
                        if (callback != null) callback.onSendSOSFailed();
                    }
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (callback != null) callback.onPaidCarersEmpty();
            }
        });
    }

    /**
     * Texts the all-good message to each paid carer and shows one toast for success or failure.
     * Only contactRepository is checked before injecting. An empty list or onDataNotAvailable
     * shows nothing.
     */
    public void sendAllGoodSms(final Activity activity) {
        if(contactRepository == null) {
            App.get(activity).component().inject(this);
        }
        contactRepository.getPaidCarers(new ContactDataSource.LoadContactsCallback() {
            @Override
            public void onContactsLoaded(List<Contact> contacts) {
                if(!(contacts == null || contacts.isEmpty())) {
                    try {
                        for (Contact carer : contacts) {
                            SMSUtils.sendSMS(activity, carer.getPhone_number(), getAllGoodContent(activity, carer.getName()), null);
                        }
                        Toast.makeText(activity, activity.getString(R.string.sent_sms_succeed), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(activity, activity.getString(R.string.sent_sms_failed), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    @Override
    public String toString() {
        // Needs a non-null created_at, or it throws NullPointerException.
        return id + " - " + created_at.toString() + " - " + content + " - online? " + save_online;
    }
}
