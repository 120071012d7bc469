/*
 * Shows a driver's Smart Plus status and lets the driver buy a plan. onCreate reads start and end
 * dates from the intent extras and shows the active-plan layout when both are present, otherwise
 * the purchase layout. Each buy button opens a confirmation dialog that carries a plan id.
 * Confirming calls checkoutPlan, which sends that id to DriverManager.checkout and then either
 * shows a success toast and closes the screen or shows an error toast.
 */
package com.quadaren.driver.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.fragments.dialog.CustomDialogFragment;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.DriverManager;
import com.quadaren.driver.android.models.Model;
import com.quadaren.driver.android.models.SmartPlusInfo;
import com.quadaren.driver.android.utils.Utils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Estado y compra del plan Smart Plus
 */
public class SmartPlusNewActivity extends DriverActivity {

    public static final String TAG = "HistoryDetailActivity";

    @BindView(R.id.layout_no_plus)
    LinearLayout layout_no_plus;
    @BindView(R.id.layout_plus)
    LinearLayout layout_plus;
    @BindView(R.id.txt_info_contact)
    TextView txt_info_contact;
    @BindView(R.id.txt_plus_initial_date)
    TextView txt_plus_initial_date;
    @BindView(R.id.txt_plus_end_date)
    TextView txt_plus_end_date;

    /**
     * Root view found in this layout and passed to Utils.setCustomToast as the parent for the
     * custom toasts.
     */
    private ViewGroup viewGroup;

    /**
     * Inicializa los recursos de la actividad
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_smart_plus_new);
        ButterKnife.bind(this);


        viewGroup = (ViewGroup) findViewById(R.id.toast_layout_root);

        Intent myIntent = getIntent();
        String plusInit = myIntent.getStringExtra("initDatePlus");
        String plusEnd = myIntent.getStringExtra("endDatePlus");

        // The loading dialog is opened and closed in the same pass, with no request made in
        // between.
        showLoadingDialog();
        // Both dates are required; if only one extra is present, the purchase layout is shown
        // instead.
        if (plusInit != null && plusEnd != null){
            //smartplus
            txt_plus_initial_date.setText(plusInit);
            txt_plus_end_date.setText(plusEnd);
            layout_plus.setVisibility(View.VISIBLE);
            layout_no_plus.setVisibility(View.GONE);
        }else {
            //no smart plus
            layout_plus.setVisibility(View.GONE);
            layout_no_plus.setVisibility(View.VISIBLE);
        }

        // The contact string resource is parsed as HTML, so its markup is rendered rather than
        // shown as text.
        txt_info_contact.setText(Html.fromHtml(getString(R.string.smartPlusContact)));
        hideLoadingDialog();
    }

    /**
     * Function to back
     */
    @OnClick(R.id.toolbar_back)
    void onClickBackSmartPlus() {
        finish();
    }


    /**
     * Buy smartplus for one month after confirming in a dialog
     */
    @OnClick(R.id.btn_buy_one_mont)
    void onClickBuyOneMonth() {
        // The plan id literal is passed unchanged to the dialog and, if the driver confirms, on to
        // checkoutPlan.
        showDialogPlus(getString(R.string.smartPlusValueOneMonth), "544d959e44616e0777000000");
    }

    /**
     * Buy smartplus for three months after confirming in a dialog
     */
    @OnClick(R.id.btn_buy_three_mont)
    void onClickBuyThreeMonth() {
        showDialogPlus(getString(R.string.smartPlusValueThreeMonth), "544d95ee44616e0777010000");
    }


    /**
     * Muestra el dialogo de confirmacion de compra del plan
     *
     * @param value {@link String} valor mostrado en el mensaje
     * @param id {@link String} id del plan de pago
     */
    private void showDialogPlus(String value, final String id) {

        // Only the positive button starts a purchase; id is final so the listener can capture it.
        new CustomDialogFragment.Builder()
                .setTitle(getString(R.string.smartPlusDialogTitle))
                .setMessage(getString(R.string.smartPlusDialogMessage, value))
                .setIsCancellable(false)
                .setPositiveButtonText(getString(R.string.ok_dialog_button))
                .setPositiveButtonCallback(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        checkoutPlan(id);
                    }
                })
                .setNegativeButtonText(getString(R.string.cancel_dialog_button))
                .setNegativeButtonCallback(null)
                .build()
                .show(getSupportFragmentManager(),"CustomDialogFragment");

    }

    /**
     * Purchases the selected payment plan.
     */
    private void checkoutPlan(String id) {
        showLoadingDialog();

        HashMap<String,String> params = new HashMap<>();
        // The plan id is the only request parameter.
        params.put("driver_payment_plan_id", id );

        DriverManager.getInstance().checkout(params, new ApiCallBack(this) {
            @Override
            public void onSuccess(Model model) {
                hideLoadingDialog();
                // The checkout result is cast to SmartPlusInfo, so any other model type here
                // throws ClassCastException.
                SmartPlusInfo smartPlusInfo = (SmartPlusInfo) model;
                Log.d(TAG, smartPlusInfo.current_driver_payment_plan_id);

                //set toast
                Utils.setCustomToast(getLayoutInflater(), viewGroup, SmartPlusNewActivity.this.getContext(),
                        getString(R.string.smartPlusToastSuccess),R.drawable.ic_check_green, false, true);
                // Closes the screen after a successful purchase; the toast stays visible after
                // finish.
                finish();
            }

            @Override
            public void onFailure(String message) {
                // Unlike onUnprocessableEntity, this override does not call super, so only the
                // error toast reports the failure and the screen stays open.
                hideLoadingDialog();
                Utils.setCustomToast(getLayoutInflater(), viewGroup, SmartPlusNewActivity.this.getContext(),
                        getString(R.string.smartPlusToastError),R.drawable.ic_error, false, true);
            }

            @Override
            public void onUnprocessableEntity(JSONObject message) {
                // Hides the loading dialog before handing the 422 reply to the base handling.
                hideLoadingDialog();
                super.onUnprocessableEntity(message);
            }
        });

    }
}
