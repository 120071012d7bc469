/*
 * Connects OccasionalFormActivity's TextView fields and cancel button to views found by id in a
 * source view. Clicks on the cancel button go to onClickCancel, and clicks on the back image go to
 * onClose. Every lookup is required, so a missing id or a wrong view type throws during
 * construction, and the message names the field or method involved. unbind nulls every field and
 * detaches both click listeners, and it may run only once.
 */
package com.quadaren.driver.android.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class OccasionalFormActivity_ViewBinding implements Unbinder {
  private OccasionalFormActivity target;

  /**
   * Kept so that unbind can remove the cancel button's click listener.
   */
  private View occasionalFormCancelBtnView;

  /**
   * Kept for the same reason for the back image, which has no field of its own in the activity.
   */
  private View imageBackTemplateView;

  public OccasionalFormActivity_ViewBinding(OccasionalFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public OccasionalFormActivity_ViewBinding(final OccasionalFormActivity target, View source) {
    this.target = target;

    // Reused for both click-bound views, each first found as a plain View with findRequiredView.
    View view;
    target.textOccasionalFormNumber = Utils.findRequiredViewAsType(source, R.id.textOccasionalFormNumber, "field 'textOccasionalFormNumber'", TextView.class);
    target.textDriverName = Utils.findRequiredViewAsType(source, R.id.textDriverName, "field 'textDriverName'", TextView.class);
    target.textDriverIdType = Utils.findRequiredViewAsType(source, R.id.textDriverIdType, "field 'textDriverIdType'", TextView.class);
    target.textDriverId = Utils.findRequiredViewAsType(source, R.id.textDriverId, "field 'textDriverId'", TextView.class);
    target.textDriverLicence = Utils.findRequiredViewAsType(source, R.id.textDriverLicence, "field 'textDriverLicence'", TextView.class);
    target.textVehiclePlates = Utils.findRequiredViewAsType(source, R.id.textVehiclePlates, "field 'textVehiclePlates'", TextView.class);
    target.textVehicleBrand = Utils.findRequiredViewAsType(source, R.id.textVehicleBrand, "field 'textVehicleBrand'", TextView.class);
    target.textVehicleClass = Utils.findRequiredViewAsType(source, R.id.textVehicleClass, "field 'textVehicleClass'", TextView.class);
    target.textVehicleModel = Utils.findRequiredViewAsType(source, R.id.textVehicleModel, "field 'textVehicleModel'", TextView.class);
    target.textVehicleInsurance = Utils.findRequiredViewAsType(source, R.id.textVehicleInsurance, "field 'textVehicleInsurance'", TextView.class);
    target.textVehicleSoat = Utils.findRequiredViewAsType(source, R.id.textVehicleSoat, "field 'textVehicleSoat'", TextView.class);
    target.textVehicleOpCard = Utils.findRequiredViewAsType(source, R.id.textVehicleOpCard, "field 'textVehicleOpCard'", TextView.class);
    target.textOriginCity = Utils.findRequiredViewAsType(source, R.id.textOriginCity, "field 'textOriginCity'", TextView.class);
    target.textDestinationCity = Utils.findRequiredViewAsType(source, R.id.textDestinationCity, "field 'textDestinationCity'", TextView.class);
    target.textIniDate = Utils.findRequiredViewAsType(source, R.id.textIniDate, "field 'textIniDate'", TextView.class);
    target.textEndDate = Utils.findRequiredViewAsType(source, R.id.textEndDate, "field 'textEndDate'", TextView.class);
    target.textPax = Utils.findRequiredViewAsType(source, R.id.textPax, "field 'textPax'", TextView.class);
    target.textEnterpriseName = Utils.findRequiredViewAsType(source, R.id.textEnterpriseName, "field 'textEnterpriseName'", TextView.class);
    target.textEnterpriseIdType = Utils.findRequiredViewAsType(source, R.id.textEnterpriseIdType, "field 'textEnterpriseIdType'", TextView.class);
    target.textEnterpriseId = Utils.findRequiredViewAsType(source, R.id.textEnterpriseId, "field 'textEnterpriseId'", TextView.class);
    target.textContractorName = Utils.findRequiredViewAsType(source, R.id.textContractorName, "field 'textContractorName'", TextView.class);
    target.textContractorIdType = Utils.findRequiredViewAsType(source, R.id.textContractorIdType, "field 'textContractorIdType'", TextView.class);
    target.textContractorId = Utils.findRequiredViewAsType(source, R.id.textContractorId, "field 'textContractorId'", TextView.class);
    target.textContractorAddress = Utils.findRequiredViewAsType(source, R.id.textContractorAddress, "field 'textContractorAddress'", TextView.class);
    target.textContractorPhone = Utils.findRequiredViewAsType(source, R.id.textContractorPhone, "field 'textContractorPhone'", TextView.class);
    // Found as a plain View so it can serve as both the button field, after castView checks its
    // type, and the click target. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.occasional_form_cancel_btn, "field 'occasional_form_cancel_btn' and method 'onClickCancel'");
    target.occasional_form_cancel_btn = Utils.castView(view, R.id.occasional_form_cancel_btn, "field 'occasional_form_cancel_btn'", Button.class);
    occasionalFormCancelBtnView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not start two cancel requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    // Only a click handler is bound here, and the view is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.imageBackTemplate, "method 'onClose'");
    imageBackTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    OccasionalFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.textOccasionalFormNumber = null;
    target.textDriverName = null;
    target.textDriverIdType = null;
    target.textDriverId = null;
    target.textDriverLicence = null;
    target.textVehiclePlates = null;
    target.textVehicleBrand = null;
    target.textVehicleClass = null;
    target.textVehicleModel = null;
    target.textVehicleInsurance = null;
    target.textVehicleSoat = null;
    target.textVehicleOpCard = null;
    target.textOriginCity = null;
    target.textDestinationCity = null;
    target.textIniDate = null;
    target.textEndDate = null;
    target.textPax = null;
    target.textEnterpriseName = null;
    target.textEnterpriseIdType = null;
    target.textEnterpriseId = null;
    target.textContractorName = null;
    target.textContractorIdType = null;
    target.textContractorId = null;
    target.textContractorAddress = null;
    target.textContractorPhone = null;
    target.occasional_form_cancel_btn = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which in turn
    // hold the activity.
    occasionalFormCancelBtnView.setOnClickListener(null);
    occasionalFormCancelBtnView = null;
    imageBackTemplateView.setOnClickListener(null);
    imageBackTemplateView = null;
  }
}
