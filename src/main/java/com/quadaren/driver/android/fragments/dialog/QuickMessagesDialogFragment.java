/*
 * Full-screen dialog offering four quick-message buttons: OK, contact, address and arrived. Each
 * click dismisses the dialog and then forwards the clicked view to a caller-supplied listener, if
 * one was set. Callers configure it through the nested Builder, which writes listeners straight
 * into a new instance's fields before build returns it. Views are bound in onCreateView, while
 * cancelability and window size and colour are applied in onStart. show commits a plain add
 * transaction and logs the error instead of crashing when the manager rejects it.
 */
package com.quadaren.driver.android.fragments.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadaren.driver.android.R;

public class QuickMessagesDialogFragment extends BaseDialogFragment{

    @BindView(R.id.btn_msg_ok) Button buttonOk;
    @BindView(R.id.btn_msg_contact) Button buttonContact;
    @BindView(R.id.btn_msg_address) Button buttonAddress;
    @BindView(R.id.btn_msg_arrived) Button buttonArrived;

    /**
     * A null listener means the matching button only dismisses the dialog.
     */
    private View.OnClickListener okButtonListener = null;
    private View.OnClickListener contactButtonListener = null;
    private View.OnClickListener addressButtonListener = null;
    private View.OnClickListener arrivedButtonListner = null;

    /**
     * Only its initial true is ever assigned in this class, so onStart always makes the dialog
     * cancellable.
     */
    private boolean isCancellable = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment object outlives activity recreation, but onCreateView and binding still run
        // again for each new view.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base result is discarded because this method inflates its own layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View layout = inflater.inflate(R.layout.fragment_quick_msg, container, false);
        // Binds the four button fields and the four @OnClick handlers below.
        ButterKnife.bind(this, layout);
        hideDialogTitleBar();
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reapplied on every start, after the dialog has been created.
        setCancelable(isCancellable);
        setDialogWindowParams();
    }

    @OnClick(R.id.btn_msg_ok)
    public void onClickOkBtn(View view){
        // Dismissal is requested first; the listener then runs synchronously with the button that
        // was tapped.
        dismiss();
        // Listeners live only in fields, not in arguments; the retained instance keeps them across
        // a configuration change.
        if (okButtonListener != null) {
            okButtonListener.onClick(view);
        }
    }

    @OnClick(R.id.btn_msg_contact)
    public void onClickContactButton(View view){
        dismiss();
        if (contactButtonListener != null) {
            contactButtonListener.onClick(view);
        }
    }

    @OnClick(R.id.btn_msg_address)
    public void onClickAddressButton(View view){
        dismiss();
        if (addressButtonListener != null) {
            addressButtonListener.onClick(view);
        }
    }

    @OnClick(R.id.btn_msg_arrived)
    public void onClickArrivedButton(View view){
        dismiss();
        if (arrivedButtonListner != null) {
            arrivedButtonListner.onClick(view);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commit();
        } catch (IllegalStateException e) {
            Log.d("Error qck msg fragment", "Exception", e);
        }
    }

    private void setDialogWindowParams(){
        Window window = getDialogWindow();
        // MATCH_PARENT in both directions makes the dialog fill the screen, and the white drawable
        // replaces the window's default background.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Holds one fragment from construction on. Each setter mutates that same object and build
     * returns it, so calling build twice yields the same instance and later setter calls still
     * affect it.
     */
    public static class Builder{
        QuickMessagesDialogFragment quickMessagesDialogFragment;

        public Builder() {
            quickMessagesDialogFragment = new QuickMessagesDialogFragment();
        }

        public Builder setOkButtonListener(View.OnClickListener okButtonListener) {
            quickMessagesDialogFragment.okButtonListener = okButtonListener;
            return this;
        }

        public Builder setContactButtonListener(View.OnClickListener contactButtonListener) {
            quickMessagesDialogFragment.contactButtonListener = contactButtonListener;
            return this;
        }

        public Builder setAddressButtonListener(View.OnClickListener addressButtonListener) {
            quickMessagesDialogFragment.addressButtonListener = addressButtonListener;
            return this;
        }

        public Builder setArrivedButtonListener(View.OnClickListener arrivedButtonListner) {
            quickMessagesDialogFragment.arrivedButtonListner = arrivedButtonListner;
            return this;
        }

        public QuickMessagesDialogFragment build(){
            return quickMessagesDialogFragment;
        }
    }
}
