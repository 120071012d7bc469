/*
 * Inflates the closed-loan tab, binds recycler_list_closed with ButterKnife and fills it with a
 * MoCloseListAdapter over two fixed strings. A tap on any row opens the shared payment dialog from
 * TabOpenLoanFragment.showPaymentHistory; the tapped item is not passed on, so every row shows the
 * same list.
 */
package com.quadaren.driver.android.fragments.mo_tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.adapters.MoCloseListAdapter;

import java.util.Arrays;

/**
 * Closed-loan tab of the loan history. The rows are sample data; tapping one shows its payments.
 */
public class TabCloseLoanFragment extends Fragment {

    @BindView(R.id.recycler_list_closed)
    RecyclerView recycler_list_closed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_close_loan, container, false);
        // Binding must come before the RecyclerView setup below, as recycler_list_closed is null
        // until then.
        ButterKnife.bind(this, view);

        MoCloseListAdapter adapter = new MoCloseListAdapter(getContext(), Arrays.asList("1", "2"));
        adapter.setOnItemListener(new MoCloseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String item) {
                TabOpenLoanFragment.showPaymentHistory(getContext());
            }
        });
        // Without a layout manager the RecyclerView lays out no rows.
        recycler_list_closed.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_list_closed.setAdapter(adapter);
        return view;
    }
}
