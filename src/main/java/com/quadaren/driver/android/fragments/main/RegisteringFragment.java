/*
 * Shows the driver a list of documents still needed for registration, taken from a string-array
 * resource, plus a button that opens ServiceCenterActivity. onCreateView inflates the layout and
 * binds views, and onViewCreated then fills the list, so the list field is set before it is used.
 */
package com.quadaren.driver.android.fragments.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.activities.ServiceCenterActivity;

/**
 * Fragment to ask  for user to fill the registration's process
 */

public class RegisteringFragment extends BaseMainFragment {

    private static String TAG = RegisteringFragment.class.getSimpleName();

    /**
     * Filled once per view creation by loadDocuments; null before onCreateView binds it.
     */
    @BindView(R.id.complete_document_list)
    ListView complete_document_list;

    /**
     * Returns a new instance of RegisteringFragment
     */
    public static RegisteringFragment getInstance() {
        return new RegisteringFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registering, container, false);
        // Binding here, before onViewCreated runs, is what lets loadDocuments use
        // complete_document_list.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadDocuments();
    }

    @OnClick(R.id.complete_point_show)
    void onClickShowServiceCenters() {
        startActivity(new Intent(getActivity(), ServiceCenterActivity.class));
    }

    private void loadDocuments() {
        String[] items = getResources().getStringArray(R.array.documents);
        // mainContainer from the base class serves as the adapter context; each array entry
        // becomes one row built from item_list_simple.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mainContainer,R.layout.item_list_simple,items);
        complete_document_list.setAdapter(adapter);
    }

    /**
     * Returns false unconditionally, leaving back handling to whatever checks this result.
     */
    public boolean onBackPressed() {
        return false;
    }
}
