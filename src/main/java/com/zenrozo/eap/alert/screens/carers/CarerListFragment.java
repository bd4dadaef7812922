/*
 * Shows carers in a list with shimmer placeholders and opens contact screens to add or view one.
 * onViewCreated creates the CarersPresenter, which registers itself through setPresenter, then
 * wires the adapter and asks the presenter to load. The presenter answers through the CarersView
 * callbacks. The FAB expands a sheet and, when its animation ends, opens CreateNewContactActivity,
 * while tapping a row opens ContactDetailActivity. Results from either screen come back in
 * onActivityResult, which reloads only when the returned extras flag a change.
 */
package com.zenrozo.eap.alert.screens.carers;

import android.app.Activity;
import android.content.Intent;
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
import butterknife.OnClick;

import com.zenrozo.eap.alert.R;
import com.zenrozo.eap.alert.app.base.BaseFragment;
import com.zenrozo.eap.alert.data.source.models.Contact;
import com.zenrozo.eap.alert.screens.carers.contacts.ContactsListAdapter;
import com.zenrozo.eap.alert.screens.profile.ContactDetailActivity;
import com.zenrozo.eap.alert.screens.profile.ContactDetailBaseActivity;
import com.zenrozo.eap.alert.screens.profile.CreateNewContactActivity;
import com.zenrozo.eap.alert.util.LogUtil;
import com.zenrozo.eap.alert.views.shimmer.ShimmerRecyclerView;
import com.github.fabtransitionactivity.SheetLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class CarerListFragment extends BaseFragment implements CarersContact.CarersView,
        ContactsListAdapter.OnItemClickListener, SheetLayout.OnFabAnimationEndListener {

    /**
     * The request codes tell onActivityResult which screen returned. Only the add code collapses
     * the sheet back into the FAB.
     */
    private static final int REQUEST_CODE_CARER_VIEW = 102;
    public static final int REQUEST_CODE_CARER_ADD = 101;

    @BindView(R.id.recycler_view_contacts)
    ShimmerRecyclerView recyclerViewContacts;

    @BindView(R.id.empty_view)
    TextView emptyView;

    @BindView(R.id.bottom_sheet)
    SheetLayout mSheetLayout;

    @BindView(R.id.fab)
    FloatingActionButton mFab;

    @BindView(R.id.tvTotalCount)
    TextView tvTotalCarers;


    /**
     * Set by setPresenter, which the CarersPresenter constructor calls, not by injection. It stays
     * null until onViewCreated runs.
     */
    CarersContact.CarersPresenter carersPresenter;

    private ContactsListAdapter mAdapter;

    public CarerListFragment() {
    }

    public static CarerListFragment newInstance() {
        return new CarerListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.carers_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The instance is not kept here. Its constructor calls setPresenter(this), which fills
        // carersPresenter, so this line must come before loadCarersList below.
        new CarersPresenter(this, getActivity());

        // The adapter starts empty and is filled through updateContacts once the presenter reports
        // a loaded list.
        mAdapter = new ContactsListAdapter(getContext(), new ArrayList<>());
        mAdapter.setOnItemClickListener(this);

        recyclerViewContacts.setHasFixedSize(true);
        recyclerViewContacts.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        recyclerViewContacts.addItemDecoration(
                new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerViewContacts.setItemAnimator(new DefaultItemAnimator());
        recyclerViewContacts.setAdapter(mAdapter);
        carersPresenter.loadCarersList();

        // The sheet animates out from this FAB. The listener set here is what calls
        // onFabAnimationEnd, which opens the new-contact screen.
        mSheetLayout.setFab(mFab);
        mSheetLayout.setFabAnimationEndListener(this);
    }



    @OnClick(R.id.fab)
    void onFabClick() {
        mSheetLayout.expandFab();
    }

    @Override
    public void onFabAnimationEnd() {
        createNewContact();
    }

    private void createNewContact() {
        Intent intent = new Intent(getActivity(), CreateNewContactActivity.class);
        Bundle args = new Bundle();
        // The FROM extra is FROM_NEW_CONTACT on this path and FROM_CARER_LIST in onItemClick.
        args.putInt("FROM", ContactDetailBaseActivity.FROM_NEW_CONTACT);
        intent.putExtras(args);
        startActivityForResult(intent, REQUEST_CODE_CARER_ADD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The sheet collapses for the add request whatever the result, so a cancelled add still
        // brings back the FAB.
        if (requestCode == REQUEST_CODE_CARER_ADD) {
            mSheetLayout.contractFab();
        }
        // Any RESULT_OK from either request code is read here. refreshListCarers reloads only when
        // CONTACT_UPDATED is true, and a missing key reads as false.
        if (Activity.RESULT_OK == resultCode) {
            Bundle args = data.getExtras();
            boolean isContactUpdated = args.getBoolean("CONTACT_UPDATED");
            carersPresenter.refreshListCarers(isContactUpdated);
        }
    }

    @Override
    public void onLoadingCarers() {
        recyclerViewContacts.showShimmerAdapter();
    }

    @Override
    public void onLoadingCarersSuccess(List<Contact> contacts) {
        recyclerViewContacts.hideShimmerAdapter();
        LogUtil.i((contacts != null ? contacts.size() : 0) + (" Loading success!"));
        mAdapter.updateContacts(contacts);
        emptyView.setVisibility(View.GONE);
        recyclerViewContacts.setVisibility(View.VISIBLE);
        // Example: three contacts pass 3 both as the plural quantity and as the format argument of
        // carers_count. An empty list falls back to no_carer_yet, and the list itself stays
        // visible.
        if (contacts.size() > 0) {
            tvTotalCarers.setText(Html.fromHtml(getResources().getQuantityString(R.plurals.carers_count, contacts.size(), contacts.size())));
        } else {
            tvTotalCarers.setText(Html.fromHtml(getResources().getString(R.string.no_carer_yet)));
        }
    }

    @Override
    public void onContactsEmpty() {
        recyclerViewContacts.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        tvTotalCarers.setText(Html.fromHtml(getResources().getString(R.string.no_carer_yet)));

    }


    @Override
    public void setPresenter(CarersContact.CarersPresenter presenter) {
        carersPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onItemClick(View view, int position, Contact contact) {
        Bundle args = new Bundle();
        // A null contact still opens the detail screen, just without the CONTACT extra.
        if (contact != null) {
            LogUtil.d(contact.toString());
            args.putSerializable("CONTACT", contact);
        }
        args.putInt("FROM", ContactDetailBaseActivity.FROM_CARER_LIST);
        Intent intent = new Intent(getActivity(), ContactDetailActivity.class);
        intent.putExtras(args);
        startActivityForResult(intent, REQUEST_CODE_CARER_VIEW);
    }
}
