/*
 * First sign-up step: collects a driver's personal and vehicle data, validates it and hands a
 * filled Driver to the host through ISignUpCallback. Once views exist it pre-fills fields from a
 * Driver passed in the arguments, starts loading cities into the shared CityList and attaches a
 * CityAdapter to the city spinner. Picking a city refills the shared TaxiTypeList and gives the
 * taxi-type spinner a new adapter. Focus and validation both restyle field layouts through
 * callback.setBackground, first style 0 on every layout, then style 1 on the focused one or style
 * 2 on each invalid one. On Next, validateBasicData must pass before setDataDriver writes the form
 * into the Driver that is sent on.
 */
package com.quadaren.driver.android.fragments.new_account;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnItemSelected;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.adapters.CityAdapter;
import com.quadaren.driver.android.adapters.TaxiTypeAdapter;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.CityManager;
import com.quadaren.driver.android.models.City;
import com.quadaren.driver.android.models.Driver;
import com.quadaren.driver.android.models.Model;
import com.quadaren.driver.android.models.Taxi;
import com.quadaren.driver.android.models.TaxiType;
import com.quadaren.driver.android.utils.CityList;
import com.quadaren.driver.android.utils.TaxiTypeList;
import com.quadaren.driver.android.utils.Utils;

import java.util.HashMap;

import org.parceler.Parcels;

public class BasicDataFragment extends BaseSignUpFragment {
    private static String TAG = "BasicDataFragment";

    /**
     * Bundle keys for the six text fields saved in onSaveInstanceState and read back in
     * onActivityCreated; the password fields have no key.
     */
    private static final String NAME_KEY = "sign_up_name";
    private static final String DOCUMENT_ID_KEY = "document_id";
    private static final String PLATES_KEY = "plates";
    private static final String PHONE_KEY = "phone";
    private static final String EMAIL_KEY = "email";
    private static final String BRAND_KEY = "brand";

    

    /**
     * Each input has three bound views: the EditText or Spinner, a required-field TextView shown
     * by validateBasicData, and the LinearLayout restyled through callback.setBackground.
     */
    @BindView(R.id.sign_up_name)
    EditText sign_up_name;
    @BindView(R.id.sign_up_name_req)
    TextView sign_up_name_req;
    @BindView(R.id.layout_sign_up_name)
    LinearLayout layout_sign_up_name;
    @BindView(R.id.sign_up_bar_cedula)
    EditText sign_up_bar_cedula;
    @BindView(R.id.sign_up_bar_cedula_req)
    TextView sign_up_bar_cedula_req;
    @BindView(R.id.layout_sign_up_bar_cedula)
    LinearLayout layout_sign_up_bar_cedula;
    @BindView(R.id.city_spinner)
    Spinner city_spinner;
    @BindView(R.id.city_spinner_req)
    TextView city_spinner_req;
    @BindView(R.id.layout_city_spinner)
    LinearLayout layout_city_spinner;
    @BindView(R.id.sign_up_plates)
    EditText sign_up_plates;
    @BindView(R.id.sign_up_plates_req)
    TextView sign_up_plates_req;
    @BindView(R.id.layout_sign_up_plates)
    LinearLayout layout_sign_up_plates;
    @BindView(R.id.sign_up_phone)
    EditText sign_up_phone;
    @BindView(R.id.sign_up_phone_req)
    TextView sign_up_phone_req;
    @BindView(R.id.layout_sign_up_phone)
    LinearLayout layout_sign_up_phone;
    @BindView(R.id.sign_up_email)
    EditText sign_up_email;
    @BindView(R.id.sign_up_email_req)
    TextView sign_up_email_req;
    @BindView(R.id.layout_sign_up_email)
    LinearLayout layout_sign_up_email;
    @BindView(R.id.spinner_taxi_type)
    Spinner spinner_taxi_type;
    @BindView(R.id.spinner_taxi_type_req)
    TextView spinner_taxi_type_req;
    @BindView(R.id.layout_spinner_taxi_type)
    LinearLayout layout_spinner_taxi_type;
    @BindView(R.id.radio_four_passengers)
    RadioButton radio_four_passengers;
    @BindView(R.id.radio_seven_passengers)
    RadioButton radio_seven_passengers;
    @BindView(R.id.sign_up_brand)
    EditText sign_up_brand;
    @BindView(R.id.sign_up_brand_req)
    TextView sign_up_brand_req;
    @BindView(R.id.layout_sign_up_brand)
    LinearLayout layout_sign_up_brand;
    @BindView(R.id.sign_up_pass)
    EditText sign_up_pass;
    @BindView(R.id.sign_up_pass_req)
    TextView sign_up_pass_req;
    @BindView(R.id.layout_sign_up_pass)
    LinearLayout layout_sign_up_pass;
    @BindView(R.id.sign_up_confirm_pass)
    EditText sign_up_confirm_pass;
    @BindView(R.id.sign_up_confirm_pass_req)
    TextView sign_up_confirm_pass_req;
    @BindView(R.id.layout_sign_up_confirm_pass)
    LinearLayout layout_sign_up_confirm_pass;
    /**
     * Button bound to sign_up_toggle_pass; its text switches between the show and hide labels in
     * onClickShowHidePassword.
     */
    @BindView(R.id.sign_up_toggle_pass)
    Button sign_in_toggle_pass;
    @BindView(R.id.sign_up_toggle_confirm_pass)
    Button sign_up_toggle_confirm_pass;

    /**
     * True while the matching field uses the masked password input type, which is the starting
     * state; each toggle click flips it.
     */
    private boolean stylePasswordActive = true;
    private boolean styleConfirmPasswordActive = true;

    /**
     * Form state set by UI events: city by the city spinner, taxiType by the taxi-type spinner
     * (reset to null when the city changes), passenger as 4 or 7 from the radios; setDataDriver
     * reads all three.
     */
    private City city;
    private int passenger;
    private TaxiType taxiType;
    
    /**
     * Driver taken from the arguments, or null; setDataDriver updates it in place or creates it,
     * and onClickNext passes it to the host.
     */
    private Driver driver;

    /**
     * Wraps the driver with Parceler under the key "Driver", the same key setArguments reads back.
     */
    public static BasicDataFragment getInstance(Driver driver) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Driver", Parcels.wrap(driver));

        BasicDataFragment fragment = new BasicDataFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_basic_data, container, false);
        ButterKnife.bind(this, view);

        callback.showLoading();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding because it writes straight into the bound fields.
        setArguments();
        loadData();
        city_spinner.setAdapter(new CityAdapter(signUpActivity.getApplicationContext()));

        
        
        // Read from the radios after setArguments synced them, so a driver with pax 7 gives
        // passenger 7; without a driver it follows the layout's radio state, and an unchecked
        // four-seat radio gives 7.
        passenger = (radio_four_passengers.isChecked()) ? 4 : 7;

    }

    /**
     * Runs after onViewCreated, so texts restored here override the values setArguments copied
     * from the Driver.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(savedInstanceState != null) {
            String name = savedInstanceState.getString(NAME_KEY);
            String documentId = savedInstanceState.getString(DOCUMENT_ID_KEY);
            String plates = savedInstanceState.getString(PLATES_KEY);
            String phone = savedInstanceState.getString(PHONE_KEY);
            String email = savedInstanceState.getString(EMAIL_KEY);
            String brand = savedInstanceState.getString(BRAND_KEY);

            sign_up_name.setText(name);
            sign_up_bar_cedula.setText(documentId);
            sign_up_plates.setText(plates);
            sign_up_phone.setText(phone);
            sign_up_email.setText(email);
            sign_up_brand.setText(brand);

            sign_up_phone.setText(phone);
        }

    }

    /**
     * Stores only the six plain text fields; passwords, spinner choices and the passenger count
     * are not saved here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(NAME_KEY, sign_up_name.getText().toString());
        outState.putString(DOCUMENT_ID_KEY, sign_up_bar_cedula.getText().toString());
        outState.putString(PLATES_KEY, sign_up_plates.getText().toString());
        outState.putString(PHONE_KEY, sign_up_phone.getText().toString());
        outState.putString(EMAIL_KEY, sign_up_email.getText().toString());
        outState.putString(BRAND_KEY, sign_up_brand.getText().toString());
    }

    /**
     * Resets every layout to style 0, then marks the field whose focus changed with style 1; the
     * handler takes no focus flag, so it runs on both gaining and losing focus.
     */
    @OnFocusChange ({R.id.sign_up_name, R.id.sign_up_bar_cedula, R.id.sign_up_plates,  R.id.sign_up_phone, R.id.sign_up_email, R.id.sign_up_brand, R.id.sign_up_pass, R.id.sign_up_confirm_pass})
    void onFocusEditText(EditText editText) {
        LinearLayout layout = null;
        setBackgroundNormal();

        switch (editText.getId()) {
            case R.id.sign_up_name: {
                layout = layout_sign_up_name;
                break;
            }
            case R.id.sign_up_bar_cedula: {
                layout = layout_sign_up_bar_cedula;
                break;
            }
            case R.id.sign_up_plates: {
                layout = layout_sign_up_plates;
                break;
            }

            case R.id.sign_up_phone: {
                layout = layout_sign_up_phone;
                break;
            }
            case R.id.sign_up_email: {
                layout = layout_sign_up_email;
                break;
            }
            case R.id.sign_up_brand: {
                layout = layout_sign_up_brand;
                break;
            }
            case R.id.sign_up_pass: {
                layout = layout_sign_up_pass;
                break;
            }
            case R.id.sign_up_confirm_pass: {
                layout = layout_sign_up_confirm_pass;
                break;
            }
        }

        callback.setBackground(layout, 1);
    }

    /**
     * Picking a city discards the previous taxi type and replaces the shared TaxiTypeList contents
     * with that city's types, then attaches a new TaxiTypeAdapter to the taxi-type spinner.
     */
    @OnItemSelected(R.id.city_spinner)
    void onItemSelectedCity() {
        city = (City) city_spinner.getSelectedItem();
        // Cleared so a type chosen under the previous city is not kept before the taxi-type
        // spinner reports a new selection.
        taxiType = null;
        TaxiTypeList.getInstance().clear();
        TaxiTypeList.getInstance().addAll(city.getTaxi_types());
        spinner_taxi_type.setAdapter(new TaxiTypeAdapter(getContext()));
    }

    /**
     * Keeps the spinner's current item in taxiType for setDataDriver.
     */
    @OnItemSelected(R.id.spinner_taxi_type)
    void onItemSelectedTaxi() {
        taxiType = (TaxiType) spinner_taxi_type.getSelectedItem();
        Log.d(TAG, "zz TaxiType=" +taxiType.getName());
    }

    /**
     * Keeps the two radios exclusive by setting the other one to the opposite of the clicked one's
     * state; clicking seven while it is checked gives passenger 7, seven checked and four
     * unchecked.
     */
    @OnClick({R.id.radio_four_passengers, R.id.radio_seven_passengers})
    void onCheckedButtons(RadioButton view) {
        boolean checked = view.isChecked();

        switch (view.getId()) {
            case R.id.radio_four_passengers:
                passenger = 4;
                radio_four_passengers.setChecked(checked);
                radio_seven_passengers.setChecked(!checked);
                break;
            case R.id.radio_seven_passengers:
                passenger = 7;
                radio_four_passengers.setChecked(!checked);
                radio_seven_passengers.setChecked(checked);
                break;
            default:
                break;
        }
    }

    /**
     * stylePasswordActive true means the field is masked: a click switches it to visible text with
     * the hide label, and the next click reverses this.
     */
    @OnClick(R.id.sign_up_toggle_pass)
    void onClickShowHidePassword() {
        Log.d(TAG, "zz toogle pass=" +stylePasswordActive);
        if (stylePasswordActive) {
            stylePasswordActive = false;
            sign_in_toggle_pass.setText(getString(R.string.hidePasswordTextButton));
            this.sign_up_pass.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Log.d(TAG, "zz pass=" +stylePasswordActive);
        } else {
            stylePasswordActive = true;
            sign_in_toggle_pass.setText(getString(R.string.showPasswordTextButton));
            this.sign_up_pass.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);
            Log.d(TAG, "zz pass=" +stylePasswordActive);
        }
        // Moves the cursor after the last character once the input type has changed; for "abc12"
        // the selection goes to 5.
        sign_up_pass.setSelection(sign_up_pass.getText().toString().length());
    }

    /**
     * Same toggle as onClickShowHidePassword for the confirmation field, driven by
     * styleConfirmPasswordActive.
     */
    @OnClick(R.id.sign_up_toggle_confirm_pass)
    void onClickShowHideConfirmPassword() {
        Log.d(TAG, "zz toogle pass=" +stylePasswordActive);
        if (styleConfirmPasswordActive) {
            styleConfirmPasswordActive = false;
            sign_up_toggle_confirm_pass.setText(getString(R.string.hidePasswordTextButton));
            this.sign_up_confirm_pass.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Log.d(TAG, "zz pass=" +stylePasswordActive);
        } else {
            styleConfirmPasswordActive = true;
            sign_up_toggle_confirm_pass.setText(getString(R.string.showPasswordTextButton));
            this.sign_up_confirm_pass.setInputType(InputType.TYPE_CLASS_TEXT |
                    InputType.TYPE_TEXT_VARIATION_PASSWORD);
            Log.d(TAG, "zz pass=" +stylePasswordActive);
        }
    }

    /**
     * Only a fully valid form reaches setDataDriver; callback is checked because
     * BaseSignUpFragment nulls it on detach.
     */
    @OnClick(R.id.btn_sign_up_next)
    void onClickNext() {
        if (validateBasicData()) {
            setDataDriver();

            if (callback != null) {
                callback.onClickNext(driver);
            }
        }
    }

    /**
     * Copies a Driver from the arguments into the form; it returns early when there are no
     * arguments or no driver, leaving the fields as laid out.
     */
    private void setArguments() {
        Bundle arguments = getArguments();

        if (arguments == null) return;

        driver = Parcels.unwrap(arguments.getParcelable("Driver"));

        if (driver == null) return;

        sign_up_name.setText(driver.name);
        sign_up_bar_cedula.setText(driver.identification);
        sign_up_plates.setText(driver.taxi.plates);
        sign_up_phone.setText(driver.mobile_phone);
        sign_up_email.setText(driver.email);
        sign_up_brand.setText(driver.taxi.brand);

        // Only pax 4 or 7 changes passenger and the radios; any other value leaves them as they
        // were.
        switch (driver.taxi.pax) {
            case 4:
                passenger = 4;
                radio_four_passengers.setChecked(true);
                radio_seven_passengers.setChecked(false);
                break;
            case 7:
                passenger = 7;
                radio_seven_passengers.setChecked(true);
                radio_four_passengers.setChecked(false);
                break;
        }

        // The same password fills both fields, so the confirmation check passes if neither is
        // edited.
        sign_up_pass.setText(driver.password);
        sign_up_confirm_pass.setText(driver.password);
    }

    /**
     * Requests the city list from CityManager with an empty params map; each returned Model is
     * cast to City and appended to the shared CityList singleton, and both outcomes hide the
     * loading indicator shown in onCreateView.
     */
    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        CityManager.getInstance().index(new ApiCallBack(signUpActivity) {
            @Override
            public void onSuccess(Model[] models) {
                callback.hideLoading();
                for (Model model : models) {
                    City city = (City) model;
                    CityList.getInstance().add(city);
                }
            }

            @Override
            public void onFailure(String message) {
                callback.hideLoading();
                Log.d(TAG, "Failure on getting cities");
            }
        }, params, "City");
    }

    /**
     * Clears earlier error marks first, then runs every check without stopping at the first
     * failure, so all invalid fields show their required label and style 2 at once; returns false
     * if any check failed.
     */
    private boolean validateBasicData() {
        boolean isValid = true;

        setBackgroundNormal();
        invisibleRequired();

        // The second argument to Utils.isValidInput varies by field: 4 for name, document and
        // plates, 9 for phone, and none for brand.
        if (!Utils.isValidInput(sign_up_name.getText().toString(), 4)) {
            sign_up_name_req.setVisibility(View.VISIBLE);
            callback.setBackground(layout_sign_up_name, 2);
            isValid = false;
        }

        if (!Utils.isValidInput(sign_up_bar_cedula.getText().toString(), 4)) {
            sign_up_bar_cedula_req.setVisibility(View.VISIBLE);
            callback.setBackground(layout_sign_up_bar_cedula, 2);
            isValid = false;
        }

        // A selected city whose id is the empty string counts as no choice; the taxi-type check
        // below uses the same rule.
        if (((City) city_spinner.getSelectedItem()).getId().equals("")) {
            city_spinner_req.setVisibility(View.VISIBLE);
            callback.setBackground(layout_city_spinner, 2);
            isValid = false;
        }

        if (!Utils.isValidInput(sign_up_plates.getText().toString(), 4)) {
            sign_up_plates_req.setVisibility(View.VISIBLE);
            callback.setBackground(layout_sign_up_plates, 2);
            isValid = false;
        }

        if (!Utils.isValidInput(sign_up_phone.getText().toString(), 9)) {
            sign_up_phone_req.setVisibility(View.VISIBLE);
            callback.setBackground(layout_sign_up_phone, 2);
            isValid = false;
        }

        if (!Utils.isValidEmail(sign_up_email.getText().toString())) {
            sign_up_email_req.setVisibility(View.VISIBLE);
            callback.setBackground(layout_sign_up_email, 2);
            isValid = false;
        }

        if (((TaxiType) spinner_taxi_type.getSelectedItem()).getId().equals("")) {
            spinner_taxi_type_req.setVisibility(View.VISIBLE);
            callback.setBackground(layout_spinner_taxi_type, 2);
            isValid = false;
        }

        if (!Utils.isValidInput(sign_up_brand.getText().toString())) {
            sign_up_brand_req.setVisibility(View.VISIBLE);
            callback.setBackground(layout_sign_up_brand, 2);
            isValid = false;
        }

        if(!Utils.isValidPassword(sign_up_pass.getText().toString())){
            sign_up_pass_req.setVisibility(View.VISIBLE);
            callback.setBackground(layout_sign_up_pass, 2);
            isValid = false;
        }

        // The two-argument overload checks the password against its confirmation, and a failure
        // here marks the confirmation field.
        if(!Utils.isValidPassword(sign_up_pass.getText().toString(), sign_up_confirm_pass.getText().toString())){
            sign_up_confirm_pass_req.setVisibility(View.VISIBLE);
            callback.setBackground(layout_sign_up_confirm_pass, 2);
            isValid = false;
        }


        return isValid;
    }

    /**
     * Puts style 0 on all ten field layouts; used before focus highlighting and before validation.
     */
    private void setBackgroundNormal() {
        callback.setBackground(layout_sign_up_name, 0);
        callback.setBackground(layout_sign_up_bar_cedula, 0);
        callback.setBackground(layout_city_spinner, 0);
        callback.setBackground(layout_sign_up_plates, 0);
        callback.setBackground(layout_sign_up_phone, 0);
        callback.setBackground(layout_sign_up_email, 0);
        callback.setBackground(layout_spinner_taxi_type, 0);
        callback.setBackground(layout_sign_up_brand, 0);
        callback.setBackground(layout_sign_up_pass, 0);
        callback.setBackground(layout_sign_up_confirm_pass, 0);
    }


    /**
     * Hides all ten required labels with GONE, so they take no space until validateBasicData shows
     * them.
     */
    private void invisibleRequired() {
        sign_up_name_req.setVisibility(View.GONE);
        sign_up_bar_cedula_req.setVisibility(View.GONE);
        city_spinner_req.setVisibility(View.GONE);
        sign_up_plates_req.setVisibility(View.GONE);
        sign_up_phone_req.setVisibility(View.GONE);
        sign_up_email_req.setVisibility(View.GONE);
        spinner_taxi_type_req.setVisibility(View.GONE);
        sign_up_brand_req.setVisibility(View.GONE);
        sign_up_pass_req.setVisibility(View.GONE);
        sign_up_confirm_pass_req.setVisibility(View.GONE);


    }

    /**
     * Writes the form into driver by one of three paths: an existing driver with a taxi gets its
     * taxi fields overwritten, one without a taxi gets a new Taxi, and a null driver is replaced
     * by a new Driver. City and taxiType come from the spinner handlers, not read from the
     * spinners here.
     */
    private void setDataDriver() {
        if (driver != null) {
            if (driver.taxi == null) {
                driver.taxi = new Taxi(taxiType.getId(), passenger, sign_up_plates.getText().toString(), sign_up_brand.getText().toString());
            } else {
                driver.taxi.taxi_type_id = taxiType.getId();
                driver.taxi.pax = passenger;
                driver.taxi.plates = sign_up_plates.getText().toString();
                driver.taxi.brand = sign_up_brand.getText().toString();
            }

            driver.identification = sign_up_bar_cedula.getText().toString();
            driver.name = sign_up_name.getText().toString();
            driver.email = sign_up_email.getText().toString();
            driver.password = sign_up_pass.getText().toString();
            driver.mobile_phone = sign_up_phone.getText().toString();
            driver.city_id = city.getId();
        } else {
            Taxi taxi = new Taxi(taxiType.getId(), passenger, sign_up_plates.getText().toString(), sign_up_brand.getText().toString());
            driver = new Driver(sign_up_bar_cedula.getText().toString(), sign_up_name.getText().toString(),
                    sign_up_email.getText().toString(), sign_up_pass.getText().toString(), sign_up_phone.getText().toString(), city.getId(), taxi);
        }



    }
}
