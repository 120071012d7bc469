/*
 * Base for sign-up step fragments: on attach it requires the host to be a SignUpActivity that
 * implements ISignUpCallback, keeps both references for subclasses, and drops the callback on
 * detach.
 */
package com.quadaren.driver.android.fragments.new_account;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.quadaren.driver.android.activities.SignUpActivity;
import com.quadaren.driver.android.models.Driver;

public abstract class BaseSignUpFragment extends Fragment {

    /**
     * Host operations a step calls: hand over a filled Driver, request the service-center list,
     * show or hide a loading indicator, and restyle a field layout by an int style.
     */
    public interface ISignUpCallback {
        void onClickNext(Driver driver);

        void onClickShowServiceCenters();

        void showLoading();

        void hideLoading();

        void setBackground(LinearLayout layout, int style);
    }

    protected ISignUpCallback callback;
    protected SignUpActivity signUpActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Both casts run inside the try, so a host that is not a SignUpActivity or lacks the
        // interface surfaces as an IllegalStateException naming the interface.
        try {
            signUpActivity = ((SignUpActivity) context);
            callback = (ISignUpCallback) context;
        }
        catch (ClassCastException e) {
            throw new IllegalStateException("La actividad debe implementar " + ISignUpCallback.class.getName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Only callback is cleared; subclasses check it for null before late calls.
        callback = null;
    }
}
