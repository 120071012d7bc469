/*
 * Collects an occasional booking form for the booking named by the launching intent, checks the
 * fields when save is pressed, and sends the form through DriverOccasionalBookingFormManager.
 * ButterKnife binds the views in onCreate. After that, onFocusEditText highlights the container of
 * an edited field. onClickSave clears earlier error markers, marks each failing field, and calls
 * saveInService only when no field failed. saveInService builds a DriverOccasionalBookingForm from
 * the current view contents plus booking_id and finishes with RESULT_FIRST_USER on success. The
 * save button stays in its loading state from the click until validation fails or the callback's
 * ensure runs.
 */
package com.quadaren.driver.android.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.DriverOccasionalBookingFormManager;
import com.quadaren.driver.android.models.DriverOccasionalBookingForm;
import com.quadaren.driver.android.models.Model;
import com.quadaren.driver.android.utils.Utils;

/**
 * Activity screen whose state is the bound views plus booking_id. Each checked field has three
 * views: an input, a "_req" TextView shown when the input fails, and a LinearLayout container that
 * setBackgroundText restyles with a state number (0, 1 or 2).
 */
public class OccasionalFormCreate extends DriverActivity {
    /**
     * Log tag used by the success branch of the create callback.
     */
    private static String TAG = "OccasionalFormCreate";

    /**
     * The form number input is read and sent with the form, but onClickSave never checks it and no
     * focus binding covers it, so it can be left blank.
     */
    @BindView(R.id.occasional_form_number)
    EditText occasional_form_number;
    @BindView(R.id.occasional_form_driver_name)
    EditText occasional_form_driver_name;
    /**
     * "_req" TextViews are hidden by invisibleRequired at the start of every save attempt. They
     * are made VISIBLE only by the matching failed check in onClickSave.
     */
    @BindView(R.id.occasional_form_driver_name_req)
    TextView occasional_form_driver_name_req;
    /**
     * The driver, enterprise and contractor id-type Spinners share one adapter set up in onCreate.
     * Their selected item is read with toString(), so each yields one of the adapter's two
     * strings.
     */
    @BindView(R.id.occasional_form_driver_id_type)
    Spinner occasional_form_driver_id_type;
    @BindView(R.id.occasional_form_driver_id_type_req)
    TextView occasional_form_driver_id_type_req;
    @BindView(R.id.occasional_form_driver_id)
    EditText occasional_form_driver_id;
    @BindView(R.id.occasional_form_driver_id_req)
    TextView occasional_form_driver_id_req;
    @BindView(R.id.occasional_form_driver_license)
    EditText occasional_form_driver_license;
    @BindView(R.id.occasional_form_driver_license_req)
    TextView occasional_form_driver_license_req;
    @BindView(R.id.occasional_form_vehicle_plates)
    EditText occasional_form_vehicle_plates;
    @BindView(R.id.occasional_form_vehicle_plates_req)
    TextView occasional_form_vehicle_plates_req;
    @BindView(R.id.occasional_form_vehicle_brand)
    EditText occasional_form_vehicle_brand;
    @BindView(R.id.occasional_form_vehicle_brand_req)
    TextView occasional_form_vehicle_brand_req;
    @BindView(R.id.occasional_form_vehicle_class)
    EditText occasional_form_vehicle_class;
    @BindView(R.id.occasional_form_vehicle_class_req)
    TextView occasional_form_vehicle_class_req;
    @BindView(R.id.occasional_form_vehicle_model)
    EditText occasional_form_vehicle_model;
    @BindView(R.id.occasional_form_vehicle_model_req)
    TextView occasional_form_vehicle_model_req;
    @BindView(R.id.occasional_form_vehicle_insurance)
    EditText occasional_form_vehicle_insurance;
    @BindView(R.id.occasional_form_vehicle_insurance_req)
    TextView occasional_form_vehicle_insurance_req;
    @BindView(R.id.occasional_form_vehicle_soat)
    EditText occasional_form_vehicle_soat;
    @BindView(R.id.occasional_form_vehicle_soat_req)
    TextView occasional_form_vehicle_soat_req;
    @BindView(R.id.occasional_form_vehicle_opcard)
    EditText occasional_form_vehicle_opcard;
    @BindView(R.id.occasional_form_vehicle_opcard_req)
    TextView occasional_form_vehicle_opcard_req;
    @BindView(R.id.occasional_form_origin_city)
    EditText occasional_form_origin_city;
    @BindView(R.id.occasional_form_origin_city_req)
    TextView occasional_form_origin_city_req;
    @BindView(R.id.occasional_form_destination_city)
    EditText occasional_form_destination_city;
    @BindView(R.id.occasional_form_destination_city_req)
    TextView occasional_form_destination_city_req;
    @BindView(R.id.occasional_form_passengers)
    EditText occasional_form_passengers;
    @BindView(R.id.occasional_form_passengers_req)
    TextView occasional_form_passengers_req;
    @BindView(R.id.occasional_form_enterprise_name)
    EditText occasional_form_enterprise_name;
    @BindView(R.id.occasional_form_enterprise_name_req)
    TextView occasional_form_enterprise_name_req;
    @BindView(R.id.occasional_form_enterprise_id_type)
    Spinner occasional_form_enterprise_id_type;
    @BindView(R.id.occasional_form_enterprise_id_type_req)
    TextView occasional_form_enterprise_id_type_req;
    @BindView(R.id.occasional_form_enterprise_id)
    EditText occasional_form_enterprise_id;
    @BindView(R.id.occasional_form_enterprise_id_req)
    TextView occasional_form_enterprise_id_req;
    @BindView(R.id.occasional_form_contractor_name)
    EditText occasional_form_contractor_name;
    @BindView(R.id.occasional_form_contractor_name_req)
    TextView occasional_form_contractor_name_req;
    @BindView(R.id.occasional_form_contractor_id_type)
    Spinner occasional_form_contractor_id_type;
    @BindView(R.id.occasional_form_contractor_id_type_req)
    TextView occasional_form_contractor_id_type_req;
    @BindView(R.id.occasional_form_contractor_id)
    EditText occasional_form_contractor_id;
    @BindView(R.id.occasional_form_contractor_id_req)
    TextView occasional_form_contractor_id_req;
    @BindView(R.id.occasional_form_contractor_phone)
    EditText occasional_form_contractor_phone;
    @BindView(R.id.occasional_form_contractor_phone_req)
    TextView occasional_form_contractor_phone_req;
    @BindView(R.id.occasional_form_contractor_address)
    EditText occasional_form_contractor_address;
    @BindView(R.id.occasional_form_contractor_address_req)
    TextView occasional_form_contractor_address_req;

    /**
     * Container layouts passed to setBackgroundText. There are 22 of them: one per checked field,
     * including the three spinner rows. The focus handler can select only 19 of them, because
     * spinners are not in its binding list.
     */
    @BindView(R.id.layout_occasional_form_driver_name)
    LinearLayout layout_occasional_form_driver_name;
    @BindView(R.id.layout_occasional_form_driver_id_type)
    LinearLayout layout_occasional_form_driver_id_type;
    @BindView(R.id.layout_occasional_form_driver_id)
    LinearLayout layout_occasional_form_driver_id;
    @BindView(R.id.layout_occasional_form_driver_license)
    LinearLayout layout_occasional_form_driver_license;
    @BindView(R.id.layout_occasional_form_vehicle_plates)
    LinearLayout layout_occasional_form_vehicle_plates;
    @BindView(R.id.layout_occasional_form_vehicle_brand)
    LinearLayout layout_occasional_form_vehicle_brand;
    @BindView(R.id.layout_occasional_form_vehicle_class)
    LinearLayout layout_occasional_form_vehicle_class;
    @BindView(R.id.layout_occasional_form_vehicle_model)
    LinearLayout layout_occasional_form_vehicle_model;
    @BindView(R.id.layout_occasional_form_vehicle_insurance)
    LinearLayout layout_occasional_form_vehicle_insurance;
    @BindView(R.id.layout_occasional_form_vehicle_soat)
    LinearLayout layout_occasional_form_vehicle_soat;
    @BindView(R.id.layout_occasional_form_vehicle_opcard)
    LinearLayout layout_occasional_form_vehicle_opcard;
    @BindView(R.id.layout_occasional_form_origin_city)
    LinearLayout layout_occasional_form_origin_city;
    @BindView(R.id.layout_occasional_form_destination_city)
    LinearLayout layout_occasional_form_destination_city;
    @BindView(R.id.layout_occasional_form_passengers)
    LinearLayout layout_occasional_form_passengers;
    @BindView(R.id.layout_occasional_form_enterprise_name)
    LinearLayout layout_occasional_form_enterprise_name;
    @BindView(R.id.layout_occasional_form_enterprise_id_type)
    LinearLayout layout_occasional_form_enterprise_id_type;
    @BindView(R.id.layout_occasional_form_enterprise_id)
    LinearLayout layout_occasional_form_enterprise_id;
    @BindView(R.id.layout_occasional_form_contractor_name)
    LinearLayout layout_occasional_form_contractor_name;
    @BindView(R.id.layout_occasional_form_contractor_id_type)
    LinearLayout layout_occasional_form_contractor_id_type;
    @BindView(R.id.layout_occasional_form_contractor_id)
    LinearLayout layout_occasional_form_contractor_id;
    @BindView(R.id.layout_occasional_form_contractor_address)
    LinearLayout layout_occasional_form_contractor_address;
    @BindView(R.id.layout_occasional_form_contractor_phone)
    LinearLayout layout_occasional_form_contractor_phone;

    /**
     * Booking identifier taken from the intent extras in onCreate and copied into the form in
     * saveInService; if the extra is absent, getString leaves it null.
     */
    private String booking_id;

    /**
     * Save button that Utils.setLoadingState puts into a loading state on click; it is restored
     * either on a validation failure or in the callback's ensure.
     */
    @BindView(R.id.occasional_form_save_btn)
    Button occasional_form_save_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before setContentView. ButterKnife.bind must follow
        // setContentView, because the @BindView lookups need the inflated layout; every bound
        // field is null until then.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_occasional_form_create);
        ButterKnife.bind(this);

        // Requires the starting intent to carry extras: getExtras() returns null for an intent
        // without any, and getString would then be called on null. A missing "booking_id" key
        // instead yields a null string.
        booking_id = getIntent().getExtras().getString("booking_id");

        // Same two options for all three identity-type spinners; their order is the order shown in
        // the dropdown, and the first entry is what a spinner selects before the user touches it.
        String[] identity_types = new String[]{
                "nit",
                "cc"
        };
        // One adapter instance backs all three spinners. That works because the array is never
        // changed afterwards; each spinner keeps its own selection.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.custom_spinner_simple_item, R.id.text_item_custom_spinner, identity_types);
        adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        occasional_form_driver_id_type.setAdapter(adapter);
        occasional_form_enterprise_id_type.setAdapter(adapter);
        occasional_form_contractor_id_type.setAdapter(adapter);
    }

    /**
     * Up navigation closes the screen without calling setResult. The caller therefore gets
     * Android's default RESULT_CANCELED, the same code onClose sets explicitly.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @OnClick(R.id.occasional_form_btn_close)
    void onClose() {
        // An explicit RESULT_CANCELED with no data intent lets the caller tell a closed form apart
        // from the RESULT_FIRST_USER that a successful save returns.
        setResult(RESULT_CANCELED, null);
        finish();
    }

    /**
     * ButterKnife calls this on every focus change of the listed inputs. The method takes no
     * hasFocus argument, so it runs both when a field gains focus and when it loses it.
     */
    @OnFocusChange({R.id.occasional_form_driver_name, R.id.occasional_form_driver_id,
            R.id.occasional_form_driver_license, R.id.occasional_form_vehicle_plates, R.id.occasional_form_vehicle_brand, R.id.occasional_form_vehicle_class,
            R.id.occasional_form_vehicle_model, R.id.occasional_form_vehicle_insurance, R.id.occasional_form_vehicle_soat,
            R.id.occasional_form_vehicle_opcard, R.id.occasional_form_origin_city, R.id.occasional_form_destination_city,
            R.id.occasional_form_passengers, R.id.occasional_form_enterprise_name,
            R.id.occasional_form_enterprise_id, R.id.occasional_form_contractor_name,
            R.id.occasional_form_contractor_id, R.id.occasional_form_contractor_address, R.id.occasional_form_contractor_phone})
    void onFocusEditText(EditText editText) {
        // Resets all 22 containers to state 0 first, so only one container carries state 1 at a
        // time. It also drops any state-2 error styling from an earlier save attempt, while the
        // "_req" labels stay visible until the next save.
        setBackgroundNormal();
        // Every id in the annotation has a case below, so for calls coming from the binding this
        // is always assigned a container before setBackgroundText is reached.
        LinearLayout container_layout = null;
        // Maps the focused input to its row container. For example, focusing the SOAT field resets
        // every row to 0 and then sets only layout_occasional_form_vehicle_soat to 1.
        switch (editText.getId()) {
            case R.id.occasional_form_driver_name:
                container_layout = layout_occasional_form_driver_name;
                break;
            case R.id.occasional_form_driver_id:
                container_layout = layout_occasional_form_driver_id;
                break;
            case R.id.occasional_form_driver_license:
                container_layout = layout_occasional_form_driver_license;
                break;
            case R.id.occasional_form_vehicle_plates:
                container_layout = layout_occasional_form_vehicle_plates;
                break;
            case R.id.occasional_form_vehicle_brand:
                container_layout = layout_occasional_form_vehicle_brand;
                break;
            case R.id.occasional_form_vehicle_class:
                container_layout = layout_occasional_form_vehicle_class;
                break;
            case R.id.occasional_form_vehicle_model:
                container_layout = layout_occasional_form_vehicle_model;
                break;
            case R.id.occasional_form_vehicle_insurance:
                container_layout = layout_occasional_form_vehicle_insurance;
                break;
            case R.id.occasional_form_vehicle_soat:
                container_layout = layout_occasional_form_vehicle_soat;
                break;
            case R.id.occasional_form_vehicle_opcard:
                container_layout = layout_occasional_form_vehicle_opcard;
                break;
            case R.id.occasional_form_origin_city:
                container_layout = layout_occasional_form_origin_city;
                break;
            case R.id.occasional_form_destination_city:
                container_layout = layout_occasional_form_destination_city;
                break;
            case R.id.occasional_form_passengers:
                container_layout = layout_occasional_form_passengers;
                break;
            case R.id.occasional_form_enterprise_name:
                container_layout = layout_occasional_form_enterprise_name;
                break;
            case R.id.occasional_form_enterprise_id:
                container_layout = layout_occasional_form_enterprise_id;
                break;
            case R.id.occasional_form_contractor_name:
                container_layout = layout_occasional_form_contractor_name;
                break;
            case R.id.occasional_form_contractor_id:
                container_layout = layout_occasional_form_contractor_id;
                break;
            case R.id.occasional_form_contractor_address:
                container_layout = layout_occasional_form_contractor_address;
                break;
            case R.id.occasional_form_contractor_phone:
                container_layout = layout_occasional_form_contractor_phone;
                break;
        }
        // State 1 is applied only here, to the container of the field that triggered the focus
        // event.
        setBackgroundText(container_layout, 1);
    }

    @OnClick(R.id.occasional_form_save_btn)
    void onClickSave() {
        // Puts the button into its loading state before any check. Every exit from this method
        // must either restore it on the error path or hand that job to the save callback.
        Utils.setLoadingState(occasional_form_save_btn, null);
        // Set by any failing check. The checks never return early, so one click marks every
        // failing field at once instead of stopping at the first.
        boolean has_error = false;
        // Both resets run before the checks, so labels and backgrounds from an earlier failed
        // attempt disappear for fields that now pass.
        invisibleRequired();
        setBackgroundNormal();

        // Values are read into locals once, so every check sees the text as it was at the moment
        // of the click.
        String occasional_form_number_field = occasional_form_number.getText().toString();
        String driver_name_field = occasional_form_driver_name.getText().toString();
        // getSelectedItem() returns null on a spinner with no items, and toString() would then
        // throw. Here each spinner always has the two-entry adapter, so a value is always present.
        String driver_identification_type_field = occasional_form_driver_id_type.getSelectedItem().toString();
        String driver_identification_number_field = occasional_form_driver_id.getText().toString();
        String driver_license_number_field = occasional_form_driver_license.getText().toString();
        String vehicle_plates_field = occasional_form_vehicle_plates.getText().toString();
        String vehicle_brand_field = occasional_form_vehicle_brand.getText().toString();
        String vehicle_class_field = occasional_form_vehicle_class.getText().toString();
        String vehicle_model_field = occasional_form_vehicle_model.getText().toString();
        String vehicle_insurance_company_field = occasional_form_vehicle_insurance.getText().toString();
        String vehicle_soat_number_field = occasional_form_vehicle_soat.getText().toString();
        String vehicle_operation_card_number_field = occasional_form_vehicle_opcard.getText().toString();
        String origin_city_field = occasional_form_origin_city.getText().toString();
        String destination_city_field = occasional_form_destination_city.getText().toString();
        String pax_field = occasional_form_passengers.getText().toString();
        String service_provider_enterprise_name_field = occasional_form_enterprise_name.getText().toString();
        String service_provider_enterprise_identification_type_field = occasional_form_enterprise_id_type.getSelectedItem().toString();
        String service_provider_enterprise_identification_number_field = occasional_form_enterprise_id.getText().toString();
        String contractor_name_field = occasional_form_contractor_name.getText().toString();
        String contractor_identification_type_field = occasional_form_contractor_id_type.getSelectedItem().toString();
        String contractor_identification_number_field = occasional_form_contractor_id.getText().toString();
        String contractor_address_field = occasional_form_contractor_address.getText().toString();
        String contractor_phone_field = occasional_form_contractor_phone.getText().toString();

        // Each block follows the same pattern: if Utils.isValidInput rejects the value, set
        // has_error, show that field's "_req" label and give its container state 2. For example,
        // an empty driver name shows occasional_form_driver_name_req and restyles
        // layout_occasional_form_driver_name.
        if (!Utils.isValidInput(driver_name_field)) {
            has_error = true;
            occasional_form_driver_name_req.setVisibility(View.VISIBLE);
            setBackgroundText(layout_occasional_form_driver_name, 2);
        }
        // The spinner values pass through the same check as the typed fields, using the string
        // chosen from the adapter.
        if (!Utils.isValidInput(driver_identification_type_field)) {
            has_error = true;
            occasional_form_driver_id_type_req.setVisibility(View.VISIBLE);
            setBackgroundText(layout_occasional_form_driver_id_type, 2);
        }
        if (!Utils.isValidInput(driver_identification_number_field)) {
            has_error = true;
            occasional_form_driver_id_req.setVisibility(View.VISIBLE);
            setBackgroundText(layout_occasional_form_driver_id, 2);
        }
        if (!Utils.isValidInput(driver_license_number_field)) {
            has_error = true;
            occasional_form_driver_license_req.setVisibility(View.VISIBLE);
            setBackgroundText(layout_occasional_form_driver_license, 2);
        }
        if (!Utils.isValidInput(vehicle_plates_field)) {
            has_error = true;
            occasional_form_vehicle_plates_req.setVisibility(View.VISIBLE);
            setBackgroundText(layout_occasional_form_vehicle_plates, 2);
        }
        if (!Utils.isValidInput(vehicle_brand_field)) {
            has_error = true;
            occasional_form_vehicle_brand_req.setVisibility(View.VISIBLE);
            setBackgroundText(layout_occasional_form_vehicle_brand, 2);
        }
        if (!Utils.isValidInput(vehicle_class_field)) {
            has_error = true;
            occasional_form_vehicle_class_req.setVisibility(View.VISIBLE);
            setBackgroundText(layout_occasional_form_vehicle_class, 2);
        }
        if (!Utils.isValidInput(vehicle_model_field)) {
            has_error = true;
            occasional_form_vehicle_model_req.setVisibility(View.VISIBLE);
            setBackgroundText(layout_occasional_form_vehicle_model, 2);
        }
        if (!Utils.isValidInput(vehicle_insurance_company_field)) {
            has_error = true;
            occasional_form_vehicle_insurance_req.setVisibility(View.VISIBLE);
            setBackgroundText(layout_occasional_form_vehicle_insurance, 2);
        }
        if (!Utils.isValidInput(vehicle_soat_number_field)) {
            has_error = true;
            occasional_form_vehicle_soat_req.setVisibility(View.VISIBLE);
            setBackgroundText(layout_occasional_form_vehicle_soat, 2);
        }
        if (!Utils.isValidInput(vehicle_operation_card_number_field)) {
            has_error = true;
            occasional_form_vehicle_opcard_req.setVisibility(View.VISIBLE);
            setBackgroundText(layout_occasional_form_vehicle_opcard, 2);
        }
        if (!Utils.isValidInput(origin_city_field)) {
            has_error = true;
            occasional_form_origin_city_req.setVisibility(View.VISIBLE);
            setBackgroundText(layout_occasional_form_origin_city, 2);
        }
        if (!Utils.isValidInput(destination_city_field)) {
            has_error = true;
            occasional_form_destination_city_req.setVisibility(View.VISIBLE);
            setBackgroundText(layout_occasional_form_destination_city, 2);
        }
        // Passenger count is kept and checked as text; nothing here parses it as a number, so
        // non-numeric input reaches the form unchanged if isValidInput accepts it.
        if (!Utils.isValidInput(pax_field)) {
            has_error = true;
            occasional_form_passengers_req.setVisibility(View.VISIBLE);
            setBackgroundText(layout_occasional_form_passengers, 2);
        }
        if (!Utils.isValidInput(service_provider_enterprise_name_field)) {
            has_error = true;
            occasional_form_enterprise_name_req.setVisibility(View.VISIBLE);
            setBackgroundText(layout_occasional_form_enterprise_name, 2);
        }
        if (!Utils.isValidInput(service_provider_enterprise_identification_type_field)) {
            has_error = true;
            occasional_form_enterprise_id_type_req.setVisibility(View.VISIBLE);
            setBackgroundText(layout_occasional_form_enterprise_id_type, 2);
        }
        if (!Utils.isValidInput(service_provider_enterprise_identification_number_field)) {
            has_error = true;
            occasional_form_enterprise_id_req.setVisibility(View.VISIBLE);
            setBackgroundText(layout_occasional_form_enterprise_id, 2);
        }
        if (!Utils.isValidInput(contractor_name_field)) {
            has_error = true;
            occasional_form_contractor_name_req.setVisibility(View.VISIBLE);
            setBackgroundText(layout_occasional_form_contractor_name, 2);
        }
        if (!Utils.isValidInput(contractor_identification_type_field)) {
            has_error = true;
            occasional_form_contractor_id_type_req.setVisibility(View.VISIBLE);
            setBackgroundText(layout_occasional_form_contractor_id_type, 2);
        }
        if (!Utils.isValidInput(contractor_identification_number_field)) {
            has_error = true;
            occasional_form_contractor_id_req.setVisibility(View.VISIBLE);
            setBackgroundText(layout_occasional_form_contractor_id, 2);
        }
        if (!Utils.isValidInput(contractor_address_field)) {
            has_error = true;
            occasional_form_contractor_address_req.setVisibility(View.VISIBLE);
            setBackgroundText(layout_occasional_form_contractor_address, 2);
        }
        // Last check. After it, has_error reflects all 22 checked values.
        if (!Utils.isValidInput(contractor_phone_field)) {
            has_error = true;
            occasional_form_contractor_phone_req.setVisibility(View.VISIBLE);
            setBackgroundText(layout_occasional_form_contractor_phone, 2);
        }

        //if there are errors, dont save.
       if (has_error) {
           // On the error path no request is made, so the button is restored here; on the other
           // path saveInService's callback restores it.
           Utils.setUnLoadingState(occasional_form_save_btn, null);
       }
        else {
           // Only the form number is passed in. saveInService reads every other value from the
           // views again, and since both run in the same click handler the text matches what was
           // just checked.
           saveInService(occasional_form_number_field);
       }
    }

    /**
     * Called before the checks in onClickSave and at the start of every focus event. It covers all
     * 22 containers, including the three spinner rows that the focus handler never selects.
     */
    private void setBackgroundNormal() {
        setBackgroundText(layout_occasional_form_driver_name, 0);
        setBackgroundText(layout_occasional_form_driver_id_type, 0);
        setBackgroundText(layout_occasional_form_driver_id, 0);
        setBackgroundText(layout_occasional_form_driver_license, 0);
        setBackgroundText(layout_occasional_form_vehicle_plates, 0);
        setBackgroundText(layout_occasional_form_vehicle_brand, 0);
        setBackgroundText(layout_occasional_form_vehicle_class, 0);
        setBackgroundText(layout_occasional_form_vehicle_model, 0);
        setBackgroundText(layout_occasional_form_vehicle_insurance, 0);
        setBackgroundText(layout_occasional_form_vehicle_soat, 0);
        setBackgroundText(layout_occasional_form_vehicle_opcard, 0);
        setBackgroundText(layout_occasional_form_origin_city, 0);
        setBackgroundText(layout_occasional_form_destination_city, 0);
        setBackgroundText(layout_occasional_form_passengers, 0);
        setBackgroundText(layout_occasional_form_enterprise_name, 0);
        setBackgroundText(layout_occasional_form_enterprise_id_type, 0);
        setBackgroundText(layout_occasional_form_enterprise_id, 0);
        setBackgroundText(layout_occasional_form_contractor_name, 0);
        setBackgroundText(layout_occasional_form_contractor_id_type, 0);
        setBackgroundText(layout_occasional_form_contractor_id, 0);
        setBackgroundText(layout_occasional_form_contractor_address, 0);
        setBackgroundText(layout_occasional_form_contractor_phone, 0);
    }

    /**
     * Hides every "_req" label with GONE rather than INVISIBLE, so hidden labels take no layout
     * space; only a failed check in onClickSave shows one again.
     */
    private void invisibleRequired(){
        occasional_form_driver_name_req.setVisibility(View.GONE);
        occasional_form_driver_id_req.setVisibility(View.GONE);
        occasional_form_driver_id_type_req.setVisibility(View.GONE);
        occasional_form_driver_license_req.setVisibility(View.GONE);
        occasional_form_vehicle_plates_req.setVisibility(View.GONE);
        occasional_form_vehicle_brand_req.setVisibility(View.GONE);
        occasional_form_vehicle_class_req.setVisibility(View.GONE);
        occasional_form_vehicle_model_req.setVisibility(View.GONE);
        occasional_form_vehicle_insurance_req.setVisibility(View.GONE);
        occasional_form_vehicle_soat_req.setVisibility(View.GONE);
        occasional_form_vehicle_opcard_req.setVisibility(View.GONE);
        occasional_form_origin_city_req.setVisibility(View.GONE);
        occasional_form_destination_city_req.setVisibility(View.GONE);
        occasional_form_passengers_req.setVisibility(View.GONE);
        occasional_form_enterprise_name_req.setVisibility(View.GONE);
        occasional_form_enterprise_id_type_req.setVisibility(View.GONE);
        occasional_form_enterprise_id_req.setVisibility(View.GONE);
        occasional_form_contractor_name_req.setVisibility(View.GONE);
        occasional_form_contractor_id_req.setVisibility(View.GONE);
        occasional_form_contractor_id_type_req.setVisibility(View.GONE);
        occasional_form_contractor_phone_req.setVisibility(View.GONE);
        occasional_form_contractor_address_req.setVisibility(View.GONE);
    }

    /**
     * Assumes onClickSave has just found every checked field acceptable. It copies the current
     * view contents into a new form, attaches booking_id and starts the create request.
     */
    private void saveInService(String occasional_form_number_field){
        DriverOccasionalBookingForm occasionalForm = new DriverOccasionalBookingForm();
        occasionalForm.setOccasional_form_number_field(occasional_form_number_field);
        occasionalForm.setDriver_name_field(occasional_form_driver_name.getText().toString());
        occasionalForm.setDriver_identification_number_field(occasional_form_driver_id.getText().toString());
        // The spinner value sent is the same adapter string that was checked, so the stored type
        // is one of the two entries from onCreate.
        occasionalForm.setDriver_identification_type_field(occasional_form_driver_id_type.getSelectedItem().toString());
        occasionalForm.setDriver_license_number_field(occasional_form_driver_license.getText().toString());
        occasionalForm.setVehicle_plates_field(occasional_form_vehicle_plates.getText().toString());
        occasionalForm.setVehicle_brand_field(occasional_form_vehicle_brand.getText().toString());
        occasionalForm.setVehicle_class_field(occasional_form_vehicle_class.getText().toString());
        occasionalForm.setVehicle_model_field(occasional_form_vehicle_model.getText().toString());
        occasionalForm.setVehicle_insurance_company_field(occasional_form_vehicle_insurance.getText().toString());
        occasionalForm.setVehicle_soat_number_field(occasional_form_vehicle_soat.getText().toString());
        occasionalForm.setVehicle_operation_card_number_field(occasional_form_vehicle_opcard.getText().toString());
        occasionalForm.setOrigin_city_field(occasional_form_origin_city.getText().toString());
        occasionalForm.setDestination_city_field(occasional_form_destination_city.getText().toString());
        occasionalForm.setPax_field(occasional_form_passengers.getText().toString());
        occasionalForm.setService_provider_enterprise_name_field(occasional_form_enterprise_name.getText().toString());
        occasionalForm.setService_provider_enterprise_identification_type_field(occasional_form_enterprise_id_type.getSelectedItem().toString());
        occasionalForm.setService_provider_enterprise_identification_number_field(occasional_form_enterprise_id.getText().toString());
        occasionalForm.setContractor_name_field(occasional_form_contractor_name.getText().toString());
        occasionalForm.setContractor_identification_type_field(occasional_form_contractor_id_type.getSelectedItem().toString());
        occasionalForm.setContractor_identification_number_field(occasional_form_contractor_id.getText().toString());
        occasionalForm.setContractor_address_field(occasional_form_contractor_address.getText().toString());
        occasionalForm.setContractor_phone_field(occasional_form_contractor_phone.getText().toString());
        // booking_id comes from the intent in onCreate; it links the new form to that booking and
        // is sent as-is, even if it is null.
        occasionalForm.setBooking_id(booking_id);

        // The dialog opened here is closed by hideLoadingDialog in both onSuccess and ensure,
        // whichever of them ApiCallBack invokes.
        showLoadingDialog();
        // Create runs through the manager singleton. The callback takes this activity as its
        // constructor argument, and the string argument is passed through unchanged to the
        // manager.
        DriverOccasionalBookingFormManager.getInstance().create(occasionalForm, new ApiCallBack(this){
            @Override
            public void onSuccess(Model response) {
                // The base onSuccess runs before the local handling, so any shared handling in
                // ApiCallBack happens before the activity finishes.
                super.onSuccess(response);
                hideLoadingDialog();
                Log.d(TAG, "created successful");
                // RESULT_FIRST_USER is the only result code this screen sets for a created form;
                // callers check for it to know a form was saved rather than cancelled.
                setResult(RESULT_FIRST_USER);
                finish();
            }
            @Override
            public void ensure() {
                // Restores the dialog and button state. Its hideLoadingDialog repeats the one in
                // onSuccess, so the dialog is closed whichever of the two methods runs.
                hideLoadingDialog();
                Utils.setUnLoadingState(occasional_form_save_btn, null);
            }
        }, "DriverOccasionalBookingForm");
    }
}
