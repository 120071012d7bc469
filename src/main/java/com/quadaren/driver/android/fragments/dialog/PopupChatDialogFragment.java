/*
 * Shows a full-screen chat popup with a title, a message and one open button. Tapping the button
 * dismisses the popup and then calls the positive listener. Every dismissal is passed on to the
 * optional DialogDismissListener. show commits the add transaction itself and logs an
 * IllegalStateException instead of crashing; in that case the popup is not shown.
 */
package com.quadaren.driver.android.fragments.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadaren.driver.android.R;

/**
 * Chat popup configured through Builder. The values live in plain fields, kept across a
 * configuration change by retaining the instance, and are applied to the views in onViewCreated
 * and onStart.
 */
public class PopupChatDialogFragment extends BaseDialogFragment {
    @BindView(R.id.btn_popup_open)
    Button btn_popup_open;
    @BindView(R.id.popup_message)
    TextView popup_message;
    @BindView(R.id.message_passenger_name)
    TextView message_passenger_name;

    private String title = null;
    private String message = null;
    private String positiveButtonText = null;
    private View.OnClickListener positiveButtonListener = null;
    private DialogDismissListener popupDialogFragmentListener = null;
    /**
     * Defaults to true; onStart passes it to setCancelable, so false stops back-press and
     * outside-tap dismissal.
     */
    private boolean isCancellable = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builder writes straight into fields and puts nothing in the arguments, so this retention
        // is what keeps them.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_dialog_chat_popup, container, false);
        ButterKnife.bind(this, view);

        hideDialogTitleBar();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Unset values are null, and TextView shows null as empty text.
        setupDialogTitle();
        setupDialogMessage();
        setupPositiveButton();
    }

    @Override public void onStart() {
        super.onStart();

        setCancelable(isCancellable);
        setDialogWindowParams();
    }

    @OnClick(R.id.btn_popup_open)
    public void onClickPositiveBtn(View view) {
        dismiss();

        if (positiveButtonListener != null) {
            positiveButtonListener.onClick(view);
        }
    }

    /**
     * commit() throws IllegalStateException after the host has saved its state; the exception is
     * only logged, and the popup does not appear.
     */
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException exception) {
            Log.d("Error dialog fragment", "Exception", exception);
        }
    }

    @Override public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Runs after every dismissal, including the one from onClickPositiveBtn, so the dismiss
        // callback follows the positive callback there.
        if (popupDialogFragmentListener != null) {
            popupDialogFragmentListener.onDialogDismissed(dialog);
        }
    }

    private void setDialogWindowParams() {
        Window dialogWindow = getDialogWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    private void setupDialogTitle() {
        message_passenger_name.setText(title);
    }

    private void setupDialogMessage() {
        popup_message.setText(message);
    }

    private void setupPositiveButton() {
        btn_popup_open.setText(positiveButtonText);
    }

    /**
     * Every setter writes into the single fragment created with the builder, so build returns that
     * same instance each time; two build calls give one fragment, not two.
     */
    public static class Builder {
        PopupChatDialogFragment dialogChatFragment = new PopupChatDialogFragment();

        public Builder setTitle(String title) {
            dialogChatFragment.title = title;

            return this;
        }

        public Builder setMessage(String message) {
            dialogChatFragment.message = message;

            return this;
        }

        public Builder setPositiveButtonText(String positiveButtonText) {
            dialogChatFragment.positiveButtonText = positiveButtonText;

            return this;
        }

        public Builder setPositiveButtonCallback(View.OnClickListener callback) {
            dialogChatFragment.positiveButtonListener = callback;

            return this;
        }

        public Builder setOnDismissedCallback(DialogDismissListener callback) {
            dialogChatFragment.popupDialogFragmentListener = callback;

            return this;
        }

        public Builder setIsCancellable(boolean cancellable) {
            dialogChatFragment.isCancellable = cancellable;

            return this;
        }

        public PopupChatDialogFragment build() {
            return dialogChatFragment;
        }
    }

    /**
     * Gets the DialogInterface passed to onDismiss.
     */
    public interface DialogDismissListener {
        void onDialogDismissed(DialogInterface dialog);
    }
}
