/*
 * Shows a read-only view of an occasional booking form that arrives in the Intent, and lets the
 * driver cancel it. onCreate binds the views with ButterKnife, unwraps the form from the
 * "occasional_form" extra, and copies each non-null text field into its TextView. The back image
 * closes with RESULT_CANCELED. The cancel button sends the form to
 * DriverOccasionalBookingFormManager.cancel, and when that succeeds the activity finishes with
 * result code 2. A loading dialog and the button's loading state cover the request, and the
 * callback's ensure resets both.
 */
package com.quadaren.driver.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.DriverOccasionalBookingFormManager;
import com.quadaren.driver.android.models.DriverOccasionalBookingForm;
import com.quadaren.driver.android.models.Model;
import com.quadaren.driver.android.utils.Utils;

import org.parceler.Parcels;

public class OccasionalFormActivity extends DriverActivity {

    /**
     * The form on screen, set once in onCreate and passed unchanged to the cancel request.
     */
    DriverOccasionalBookingForm driverOccasionalBookingForm;

    private static String TAG = "OccasionalForm";

    @BindView(R.id.textOccasionalFormNumber)
    TextView textOccasionalFormNumber;

    @BindView(R.id.textDriverName)
    TextView textDriverName;

    @BindView(R.id.textDriverIdType)
    TextView textDriverIdType;

    @BindView(R.id.textDriverId)
    TextView textDriverId;

    @BindView(R.id.textDriverLicence)
    TextView textDriverLicence;

    @BindView(R.id.textVehiclePlates)
    TextView textVehiclePlates;

    @BindView(R.id.textVehicleBrand)
    TextView textVehicleBrand;

    @BindView(R.id.textVehicleClass)
    TextView textVehicleClass;

    @BindView(R.id.textVehicleModel)
    TextView textVehicleModel;

    @BindView(R.id.textVehicleInsurance)
    TextView textVehicleInsurance;

    @BindView(R.id.textVehicleSoat)
    TextView textVehicleSoat;

    @BindView(R.id.textVehicleOpCard)
    TextView textVehicleOpCard;

    @BindView(R.id.textOriginCity)
    TextView textOriginCity;

    @BindView(R.id.textDestinationCity)
    TextView textDestinationCity;

    @BindView(R.id.textIniDate)
    TextView textIniDate;

    @BindView(R.id.textEndDate)
    TextView textEndDate;

    @BindView(R.id.textPax)
    TextView textPax;

    @BindView(R.id.textEnterpriseName)
    TextView textEnterpriseName;

    @BindView(R.id.textEnterpriseIdType)
    TextView textEnterpriseIdType;

    @BindView(R.id.textEnterpriseId)
    TextView textEnterpriseId;

    @BindView(R.id.textContractorName)
    TextView textContractorName;

    @BindView(R.id.textContractorIdType)
    TextView textContractorIdType;

    @BindView(R.id.textContractorId)
    TextView textContractorId;

    @BindView(R.id.textContractorAddress)
    TextView textContractorAddress;

    @BindView(R.id.textContractorPhone)
    TextView textContractorPhone;

    /**
     * Bound both as a field and as the click target of onClickCancel, so the handler can switch it
     * into and out of its loading state.
     */
    @BindView(R.id.occasional_form_cancel_btn)
    Button occasional_form_cancel_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_occasional_form);

        // bind must follow setContentView, because the binding looks the views up in the window's
        // decor view and throws if a required id is not there.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // The extra must be present: the log line below calls getId on the unwrapped form before
        // any null check.
        driverOccasionalBookingForm = Parcels.unwrap(intent.getParcelableExtra("occasional_form"));

        Log.d(TAG, "zz occasional_form id=" + driverOccasionalBookingForm.getId());

        // Each field is set only when its value is non-null, so a missing value leaves the
        // layout's own text in place. Any exception from a getter or setText is caught and its
        // stack trace printed, and fields set before the failure keep their new text.
        try {
            // Driver's Info
            if (driverOccasionalBookingForm.getOccasional_form_number_field() != null)
                textOccasionalFormNumber.setText(driverOccasionalBookingForm.getOccasional_form_number_field());
            if (driverOccasionalBookingForm.getDriver_name_field() != null)
                textDriverName.setText(driverOccasionalBookingForm.getDriver_name_field());
            if (driverOccasionalBookingForm.getDriver_identification_type_field() != null)
                textDriverIdType.setText(driverOccasionalBookingForm.getDriver_identification_type_field());
            if (driverOccasionalBookingForm.getDriver_identification_number_field() != null)
                textDriverId.setText(driverOccasionalBookingForm.getDriver_identification_number_field());
            if (driverOccasionalBookingForm.getDriver_license_number_field() != null)
                textDriverLicence.setText(driverOccasionalBookingForm.getDriver_license_number_field());

            // Vehicle's Info
            if (driverOccasionalBookingForm.getVehicle_plates_field() != null)
                textVehiclePlates.setText(driverOccasionalBookingForm.getVehicle_plates_field());
            if (driverOccasionalBookingForm.getVehicle_brand_field() != null)
                textVehicleBrand.setText(driverOccasionalBookingForm.getVehicle_brand_field());
            if (driverOccasionalBookingForm.getVehicle_class_field() != null)
                textVehicleClass.setText(driverOccasionalBookingForm.getVehicle_class_field());
            if (driverOccasionalBookingForm.getVehicle_model_field() != null)
                textVehicleModel.setText(driverOccasionalBookingForm.getVehicle_model_field());
            if (driverOccasionalBookingForm.getVehicle_insurance_company_field() != null)
                textVehicleInsurance.setText(driverOccasionalBookingForm.getVehicle_insurance_company_field());
            if (driverOccasionalBookingForm.getVehicle_soat_number_field() != null)
                textVehicleSoat.setText(driverOccasionalBookingForm.getVehicle_soat_number_field());
            if (driverOccasionalBookingForm.getVehicle_operation_card_number_field() != null)
                textVehicleOpCard.setText(driverOccasionalBookingForm.getVehicle_operation_card_number_field());

            // Ocasional's Info
            if (driverOccasionalBookingForm.getOrigin_city_field() != null)
                textOriginCity.setText(driverOccasionalBookingForm.getOrigin_city_field());
            if (driverOccasionalBookingForm.getDestination_city_field() != null)
                textDestinationCity.setText(driverOccasionalBookingForm.getDestination_city_field());
            // Dates are passed to setText exactly as the form holds them, with no formatting here.
            if (driverOccasionalBookingForm.getIni_date() != null)
                textIniDate.setText(driverOccasionalBookingForm.getIni_date());
            if (driverOccasionalBookingForm.getEnd_date() != null)
                textEndDate.setText(driverOccasionalBookingForm.getEnd_date());
            if (driverOccasionalBookingForm.getPax_field() != null)
                textPax.setText(driverOccasionalBookingForm.getPax_field());

            // Service Provider Info
            if (driverOccasionalBookingForm.getService_provider_enterprise_name_field() != null)
                textEnterpriseName.setText(driverOccasionalBookingForm.getService_provider_enterprise_name_field());
            if (driverOccasionalBookingForm.getService_provider_enterprise_identification_type_field() != null)
                textEnterpriseIdType.setText(driverOccasionalBookingForm.getService_provider_enterprise_identification_type_field());
            if (driverOccasionalBookingForm.getService_provider_enterprise_identification_number_field() != null)
                textEnterpriseId.setText(driverOccasionalBookingForm.getService_provider_enterprise_identification_number_field());

            // Contractor Info
            if (driverOccasionalBookingForm.getContractor_name_field() != null)
                textContractorName.setText(driverOccasionalBookingForm.getContractor_name_field());
            if (driverOccasionalBookingForm.getContractor_identification_type_field() != null)
                textContractorIdType.setText(driverOccasionalBookingForm.getContractor_identification_type_field());
            if (driverOccasionalBookingForm.getContractor_identification_number_field() != null)
                textContractorId.setText(driverOccasionalBookingForm.getContractor_identification_number_field());
            if (driverOccasionalBookingForm.getContractor_phone_field() != null)
                textContractorPhone.setText(driverOccasionalBookingForm.getContractor_phone_field());
            if (driverOccasionalBookingForm.getContractor_address_field() != null)
                textContractorAddress.setText(driverOccasionalBookingForm.getContractor_address_field());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.imageBackTemplate)
    void onClose() {
        // RESULT_CANCELED with no data tells the caller the form was left as it was. The result
        // code 2 set after a successful cancel tells it otherwise.
        setResult(Activity.RESULT_CANCELED, null);
        finish();

    }

    @OnClick(R.id.occasional_form_cancel_btn)
    void onClickCancel() {
        Log.d(TAG, "zz in cancelOccasionalForm");

        // The dialog and the button's loading state are both set before the request, and ensure
        // undoes both.
        showLoadingDialog();

        Utils.setLoadingState(occasional_form_cancel_btn, null);

        final ApiCallBack deleteFormApiCallBack = new ApiCallBack(this) {

            @Override
            public void onSuccess(Model booking) {
                super.onSuccess(booking);
                Log.d(TAG, "Anulada");
                // The dialog is hidden before finishing. ensure also hides it, so the success path
                // calls hideLoadingDialog twice.
                hideLoadingDialog();
                // result code reported to the caller when the form was cancelled
                setResult(2);
                // setResult comes before finish so the caller receives code 2 when this activity
                // returns.
                finish();
            }

            @Override
            public void ensure() {
                hideLoadingDialog();
                // Puts the button back from the loading state that onClickCancel set before the
                // request.
                Utils.setUnLoadingState(occasional_form_cancel_btn, null);
            }
        };

        // The whole form object is sent. The callback above reacts to the outcome, finishing on
        // success and restoring the UI in ensure.
        DriverOccasionalBookingFormManager.getInstance().cancel(this.driverOccasionalBookingForm, deleteFormApiCallBack);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing without setResult leaves the platform's default result, RESULT_CANCELED, for
        // the caller.
        this.finish();
        return true;
    }
}
