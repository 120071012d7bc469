/*
 * Shows a full-screen white success dialog with a close button. Tapping close dismisses the dialog
 * and then calls the listener set with setContinueButtonCallback, if there is one.
 */
package com.quadaren.driver.android.fragments.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadaren.driver.android.R;

public class MoSuccessLoanDialogFragment extends BaseDialogFragment {
    public static final String TAG = "MoSuccessLoanDialogFragment";

    /**
     * A plain field that is not saved in the arguments, so a recreated instance starts with no
     * callback.
     */
    private View.OnClickListener continueButtonListener = null;

    public static MoSuccessLoanDialogFragment newInstance() {
        return new MoSuccessLoanDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_dialog_loan_success_mo, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onStart() {
        super.onStart();
        Window dialogWindow = getDialogWindow();
        // Runs on every start, so the window fills the screen with a white background again after
        // the dialog returns from the background.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    @Override public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @OnClick(R.id.btn_close)
    void onClickCloseSuccessLoanDialog(View view) {
        // Dismisses before calling the callback, and passes the callback the tapped close button.
        dismiss();

        if (continueButtonListener != null) {
            continueButtonListener.onClick(view);
        }
    }

    public void setContinueButtonCallback(View.OnClickListener callback) {
        continueButtonListener = callback;
    }
}
