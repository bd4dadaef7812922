/*
 * Hosts the alert history screen: a shimmer list of sent alerts, an empty-state text and a
 * total-count line. onViewCreated builds an AlertsPresenter, which hands itself back through
 * setPresenter. It then sets up the list with an empty adapter and asks the presenter to load
 * alerts. The presenter answers through onAlertsHistoryEmpty or onLoadingAlertsSuccess, which swap
 * visibility between the list and the empty text. A static shouldRefresh flag makes the next
 * visible-to-user hint reload the list once.
 */
package com.zenrozo.eap.alert.screens.history;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrozo.eap.alert.R;
import com.zenrozo.eap.alert.app.base.BaseFragment;
import com.zenrozo.eap.alert.data.source.models.AlertSOS;
import com.zenrozo.eap.alert.util.LogUtil;
import com.zenrozo.eap.alert.views.shimmer.ShimmerRecyclerView;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class AlertsFragment extends BaseFragment implements AlertHistoryAdapter.OnItemClickListener, AlertsContact.AlertsView {

    /**
     * Static, so every instance of this fragment shares it. setUserVisibleHint clears it after one
     * reload.
     */
    public static boolean shouldRefresh = false;
    AlertsContact.AlertsPresenter alertsPresenter;
    @BindView(R.id.recycler_view_contacts)
    ShimmerRecyclerView recyclerViewContacts;
    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.tvTotalCount)
    TextView tvTotalSMSSent;
    private AlertHistoryAdapter mAdapter;

    public AlertsFragment() {
    }

    public static AlertsFragment newInstance() {
        return new AlertsFragment();
    }

    @Override
    public void onAlertsHistoryEmpty() {
        // Only visibility changes here; the adapter keeps the rows it last had and the count text
        // is left as it was.
        recyclerViewContacts.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.alerts_fragment, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onItemClick(View view, int position, AlertSOS alertSOS) {

    }

    @Override
    public void onLoadingAlerts() {
        recyclerViewContacts.showShimmerAdapter();
    }

    @Override
    public void onLoadingAlertsSuccess(List<AlertSOS> sosList) {
        recyclerViewContacts.hideShimmerAdapter();
        LogUtil.i((sosList != null ? sosList.size() : 0) + " Loading success!");
        emptyView.setVisibility(View.GONE);
        recyclerViewContacts.setVisibility(View.VISIBLE);
        mAdapter.updateAlertsList(sosList);
        // The count is the size of the list just shown: 3 alerts fill total_alert_count with 3.
        // The string is parsed as HTML so its markup styles the text.
        tvTotalSMSSent.setText(Html.fromHtml(getString(R.string.total_alert_count, sosList.size())));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter registers itself with this view through setPresenter
        AlertsPresenter alertsPresenter = new AlertsPresenter(this, getActivity());

        // Starts empty; rows appear only once onLoadingAlertsSuccess passes a list.
        mAdapter = new AlertHistoryAdapter(getContext(), new ArrayList<AlertSOS>());
        mAdapter.setOnItemClickListener(this);

        recyclerViewContacts.setHasFixedSize(true);
        recyclerViewContacts.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        recyclerViewContacts.addItemDecoration(itemDecoration);
        recyclerViewContacts.setItemAnimator(new DefaultItemAnimator());
        recyclerViewContacts.setAdapter(mAdapter);

        // Runs after the adapter is attached, so a callback that arrives at once already finds
        // mAdapter set.
        alertsPresenter.loadAlertsList();
    }

    @Override
    public void setPresenter(AlertsContact.AlertsPresenter presenter) {
        this.alertsPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // This hint can arrive before onViewCreated, when no presenter exists yet. The flag
            // then stays set for a later visible hint.
            if (shouldRefresh && alertsPresenter != null) {
                alertsPresenter.loadAlertsList();
                shouldRefresh = false;
            }
        }
    }

}
