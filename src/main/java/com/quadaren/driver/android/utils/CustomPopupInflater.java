/*
 * Inflates the loan confirmation popup and fills the amount and the optional commission from the
 * transaction. It wires three click handlers that pass the same transaction and view to the
 * delegate, so the delegate gets the view it must act on.
 */
package com.quadaren.driver.android.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.models.DriverAccountTransaction;

/**
 * Builds the loan confirmation view: amount, commission, a terms link and confirm/close buttons.
 * The caller adds the returned view to the WindowManager; every button goes to the delegate field,
 * which must be set before a button is pressed.
 */
public class CustomPopupInflater {
    public TransactionInterface delegate;

    /**
     * host supplies only the Context. Inflating with a null root returns a view with no parent,
     * ready to be added elsewhere.
     */
    public View openItup(final DriverAccountTransaction transaction, ApiCallBack.ApiCallBackDelegate host) {
        Context context = host.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.loan_confirm_alert, null);

        TextView txtAmount = (TextView) dialogView.findViewById(R.id.loan_popup_amount);
        TextView txtCommission = (TextView) dialogView.findViewById(R.id.loan_popup_commission);
        TextView txtTnC = (TextView) dialogView.findViewById(R.id.loan_popup_tnc);
        Button btnAccept = (Button) dialogView.findViewById(R.id.loan_popup_btn_accept);
        Button btnClose = (Button) dialogView.findViewById(R.id.loan_popup_btn_close);

        // Money holds cents; the popup shows whole units.
        txtAmount.setText(context.getString(R.string.loan_popup_amount,
                Utils.formatPrices(transaction.amount.symbol, transaction.amount.cents / 100)));
        // With no extra_cost, the commission view keeps the text the layout gives it.
        if (transaction.extra_cost != null) {
            txtCommission.setText(context.getString(R.string.loan_popup_commission,
                    Utils.formatPrices(transaction.extra_cost.symbol, transaction.extra_cost.cents / 100)));
        }

        // Each handler reads the delegate field at click time, not when the popup is built.
        txtTnC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delegate.triggerTnC(transaction, dialogView);
            }
        });
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delegate.proceedToLoanDialog(transaction, dialogView);
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delegate.closeLoanDialog(transaction, dialogView);
            }
        });
        return dialogView;
    }
}
