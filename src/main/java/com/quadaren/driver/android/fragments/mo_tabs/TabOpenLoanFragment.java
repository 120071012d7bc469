/*
 * Inflates the open-loan tab and lets ButterKnife wire its payment-history button to
 * onClickPaymentHistory. The static showPaymentHistory builds the dialog that both loan tabs use,
 * listing three fixed strings through MoPaymentHistoryAdapter.
 */
package com.quadaren.driver.android.fragments.mo_tabs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.adapters.MoPaymentHistoryAdapter;

import java.util.Arrays;

/**
 * Open-loan tab of the loan history. The rows are sample data; no server call is made.
 */
public class TabOpenLoanFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_open_loan, container, false);
        // The Unbinder this returns is not kept, so the click listener stays on the button for the
        // life of the view.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Not private, as ButterKnife cannot bind private methods.
     */
    @OnClick(R.id.btn_history_payments)
    void onClickPaymentHistory() {
        showPaymentHistory(getContext());
    }

    /**
     * Shows the payments of a loan in a dialog; also used by the closed-loan rows.
     */
    static void showPaymentHistory(Context context) {
        // The list is created in code from the given context and handed to the dialog as its whole
        // content view; the null positive-button listener just dismisses the dialog.
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new MoPaymentHistoryAdapter(context, Arrays.asList("1", "2", "3")));
        new AlertDialog.Builder(context)
                .setTitle(R.string.mo_payment_history)
                .setView(recyclerView)
                .setPositiveButton(R.string.ok_dialog_button, null)
                .show();
    }
}
