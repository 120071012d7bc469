package com.quadaren.driver.android.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.fragments.new_account.BaseSignUpFragment;
import com.quadaren.driver.android.fragments.new_account.BasicDataFragment;
import com.quadaren.driver.android.fragments.new_account.DocumentsFragment;
import com.quadaren.driver.android.fragments.new_account.SecurityFragment;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.DriverManager;
import com.quadaren.driver.android.models.Driver;
import com.quadaren.driver.android.models.Model;

import org.parceler.Parcels;

/**
 * Allows to register a new driver.
 */
public class SignUpActivity extends DriverActivity implements BaseSignUpFragment.ISignUpCallback{

    private static String TAG = "SignUpActivity";

    @BindView(R.id.progress_wizard)
    ProgressBar progress_wizard;

    private Driver driver;
    /**
     * Wizard step: 0 is basic data, 1 is security and 2 is documents. Reaching 3 submits the
     * driver.
     */
    private int section;
    /**
     * Progress value for the current step: 30, 60 or 90.
     */
    private int progressValue;
    /**
     * Chooses the slide direction in makeTransaction. onClickNext sets it false and
     * verifyBackPressed sets it true.
     */
    private boolean isBack;
    private BaseSignUpFragment baseSignUpFragment;

    private static final String CURRENT_FRAGMENT_KEY = "currentFragment";
    private static final String SECTION_KEY = "section";
    private static final String PROGRESS_VALUE_KEY = "progress_value";
    private static final String DRIVER_KEY = "driver";

    /**
     * Initialize resources
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);

        section = 0;

        // After a rotation the saved step, driver and fragment are restored instead of restarting
        // at step 0.
        if (savedInstanceState != null) {
            section = savedInstanceState.getInt(SECTION_KEY);
            driver = Parcels.unwrap(savedInstanceState.getParcelable(DRIVER_KEY));
            progressValue = savedInstanceState.getInt(PROGRESS_VALUE_KEY);
            // Reads the fragment that onSaveInstanceState stored under the same key.
            baseSignUpFragment = (BaseSignUpFragment) getSupportFragmentManager().getFragment(savedInstanceState, CURRENT_FRAGMENT_KEY);

            setProgressValue(progressValue);
            makeTransaction(baseSignUpFragment, false);

        }else
            selectFragment();

    }


    /**
     * Save required values during screen rotation
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SECTION_KEY, section);
        // Parcels.wrap lets the Driver model go into the bundle. driver stays null until
        // onClickNext first runs.
        outState.putParcelable(DRIVER_KEY, Parcels.wrap(driver));
        outState.putInt(PROGRESS_VALUE_KEY, progressValue);
        getSupportFragmentManager().putFragment(outState, CURRENT_FRAGMENT_KEY, baseSignUpFragment);
    }

    @OnClick(R.id.imageCreateAccount)
    void onClickBack() {
        verifyBackPressed();
    }

    /**
     * The android back button is reassigned to show the previous fragment
     */
    @Override
    public void onBackPressed() {
        verifyBackPressed();
    }

    /**
     * implements of ISignUpCallback interface
     * Sets a TextView selected or not
     *
     * @param numType Indicates whether the text is selected or not
     * @param layout The LinearLayout in which the required TextView is
     */
    @Override
    public void setBackground(LinearLayout layout, int numType) {
        setBackgroundText(layout, numType);
    }

    /**
     * implements of ISignUpCallback interface
     * Begin showing the loading dialog
     */
    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    /**
     * implements of ISignUpCallback interface
     * End the display of the loading dialog
     */
    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * implements of ISignUpCallback interface
     * go to ServiceCenterActivity
     */
    @Override
    public void onClickShowServiceCenters() {
        Intent intent = new Intent(this, ServiceCenterActivity.class);
        startActivity(intent);
    }

    /**
     * Section control to show the corresponding fragment
     * Save the received Driver data (model)
     *
     * @param driver_model contains user data entered so far in each recorded
     */
    @Override
    public void onClickNext(Driver driver_model) {
        // The step is advanced before the check. For example, from section 2 (documents) it
        // becomes 3, so saveData() runs instead of showing a fragment.
        section++;
        isBack = false;
        driver = driver_model;
        if (section > 2) {
            section = 2;
            saveData();
        } else
            selectFragment();
    }



    /**
     * Shows the fragment for the current section, built with the driver gathered so far. A section
     * outside 0..2 applies the previous fragment and progress again.
     */
    void selectFragment()
    {
        //Valid the current section to show the corresponding next fragment
        switch (section) {
            case 0:
                progressValue = 30;
                baseSignUpFragment = BasicDataFragment.getInstance(driver);
                break;
            case 1:
                progressValue = 60;
                baseSignUpFragment = SecurityFragment.getInstance(driver);
                break;
            case 2:
                progressValue = 90;
                baseSignUpFragment = DocumentsFragment.getInstance(driver);
                break;
        }

        // Guards against the case where no fragment was ever chosen, because replace() cannot take
        // null.
        if( baseSignUpFragment == null)
            return;

        setProgressValue(progressValue);
        makeTransaction(baseSignUpFragment,false);
    }

    private void setProgressValue(int value)
    {
        // The animated overload exists only from API 24 (N). Older devices jump straight to the
        // value.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            progress_wizard.setProgress(value, true);
        else
            progress_wizard.setProgress(value);
    }

    /**
     * Loads the fragment according to the passed parameter
     *
     * @param fragment instance of the fragment to be loaded.
     */
    private void makeTransaction(BaseSignUpFragment fragment, boolean addToBackstack) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Forward moves slide in from the right, and going back reverses the direction.
        if (!isBack)
            fragmentTransaction.setCustomAnimations(R.animator.slide_in_right, R.animator.slide_out_left, R.animator.slide_in_left, R.animator.slide_out_right);
        else
            fragmentTransaction.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_out_right, R.animator.slide_in_right, R.animator.slide_out_left);
        // Each step replaces the previous one. Back navigation is driven by section, not by the
        // fragment back stack.
        fragmentTransaction.replace(R.id.new_account_data_container, fragment);
        //Indicates if the fragment is added to the back.
        if (addToBackstack)
            fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Back in fragment management
     */
    private void verifyBackPressed() {
        // Set before selectFragment so the reverse animation applies.
        isBack = true;
        // Back from the first step leaves the wizard.
        if (section == 0)
            finish();
        else {
            section--;
            selectFragment();
        }
    }

    /**
     * Controls the creation of a new driver
     */
    private void saveData() {
        showLoadingDialog();
        DriverManager.getInstance().create(driver, new ApiCallBack(this) {

            @Override
            public void onSuccess(Model model) {
                Log.d(TAG, "zz onSuccess");
                hideLoadingDialog();
                finishAndReturnToMainContainer();
            }

            @Override
            public void ensure() {
                super.ensure();
                hideLoadingDialog();
            }
        }, null);
    }
}
