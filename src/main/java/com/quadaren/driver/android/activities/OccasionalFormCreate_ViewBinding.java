/*
 * Binds the views of the OccasionalFormCreate target's layout to the target's fields and connects
 * its input events, then undoes both on unbind. The constructor looks up each view by resource id
 * under a root view, casts it to the field's type and stores it on the target. Nineteen of the
 * twenty EditTexts also get a focus listener that calls target.onFocusEditText; the save button
 * calls onClickSave and the back image calls onClose. Each view that receives a listener is also
 * kept in one of this class's view7f... fields, so unbind can detach those listeners after nulling
 * every target field it set. Construction must come after the target's layout is in place, and
 * unbind may run only once per binding.
 */
package com.quadaren.driver.android.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

/**
 * Implements ButterKnife's Unbinder, so whoever constructs this object must keep it in order to
 * call unbind later; until then the binding holds the target strongly.
 */
public class OccasionalFormCreate_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that the binding
   * was already released.
   */
  private OccasionalFormCreate target;

  /**
   * Each view7f... field holds the raw view that got a listener, separate from the target's typed
   * field, because unbind nulls the target's fields first and still needs these references
   * afterwards to remove the listeners.
   */
  private View view7f0902d6;

  private View view7f0902d0;

  private View view7f0902d4;

  private View view7f0902ee;

  private View view7f0902e4;

  private View view7f0902e6;

  private View view7f0902ea;

  private View view7f0902e8;

  private View view7f0902f0;

  private View view7f0902ec;

  private View view7f0902df;

  private View view7f0902ce;

  private View view7f0902e1;

  private View view7f0902dc;

  private View view7f0902d8;

  private View view7f0902ca;

  private View view7f0902c6;

  private View view7f0902c4;

  private View view7f0902cc;

  private View view7f0902e3;

  /**
   * Holds the back image, which has no matching field on the target; this is the only reference
   * the binding keeps to it, used solely to clear its click listener.
   */
  private View view7f09018a;

  /**
   * Convenience form that binds against the target's window: the decor view is the root of the
   * whole window, so every id below is searched in the full view tree.
   */
  public OccasionalFormCreate_ViewBinding(OccasionalFormCreate target) {
    // getWindow() must already hold the content view here; calling this before the layout is set
    // makes the first required lookup throw rather than leave fields null.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does every lookup and listener hookup in one pass; source may be any view whose subtree
   * contains every id, such as the decor view passed by the other constructor. A missing or
   * mistyped view throws partway through, leaving the fields assigned before it set on the target
   * with no Unbinder returned to clear them.
   */
  public OccasionalFormCreate_ViewBinding(final OccasionalFormCreate target, View source) {
    // Stored before any lookup so the listeners below and unbind share the same target; the
    // parameter is final because the anonymous listeners capture it.
    this.target = target;

    // Reused scratch variable for each view that needs both a typed field and a listener, so the
    // untyped view can also be kept in a view7f... field.
    View view;
    // The form number is the one EditText with no focus listener, so a single typed lookup is
    // enough; the quoted description only feeds the exception message when the id is absent or the
    // view is not an EditText.
    target.occasional_form_number = Utils.findRequiredViewAsType(source, R.id.occasional_form_number, "field 'occasional_form_number'", EditText.class);
    // Each input sits in a LinearLayout wrapper that is bound separately, giving the target a
    // handle on the whole row and not only the input.
    target.layout_occasional_form_driver_name = Utils.findRequiredViewAsType(source, R.id.layout_occasional_form_driver_name, "field 'layout_occasional_form_driver_name'", LinearLayout.class);
    // Lookup and cast are split here because the same view is needed untyped for the listener and
    // typed for the field; the description names both the field and the method, so a failure
    // message points at either binding.
    view = Utils.findRequiredView(source, R.id.occasional_form_driver_name, "field 'occasional_form_driver_name' and method 'onFocusEditText'");
    // castView throws if the found view is not an EditText, before any listener is attached.
    target.occasional_form_driver_name = Utils.castView(view, R.id.occasional_form_driver_name, "field 'occasional_form_driver_name'", EditText.class);
    // Kept for unbind, which removes this listener through this reference.
    view7f0902d6 = view;
    // Android calls this both when the view gains focus and when it loses it; p1 is dropped, so a
    // focus move between two bound inputs calls onFocusEditText twice, once with the input losing
    // focus and once with the one gaining it.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // castParam converts the listener's View argument to EditText for onFocusEditText; the
        // strings and indexes only build the message of the exception thrown if the cast fails.
        target.onFocusEditText(Utils.<EditText>castParam(p0, "onFocusChange", 0, "onFocusEditText", 0, EditText.class));
      }
    });
    // The _req TextView beside each input is bound as a field only, with no listener, so unbind
    // just nulls it.
    target.occasional_form_driver_name_req = Utils.findRequiredViewAsType(source, R.id.occasional_form_driver_name_req, "field 'occasional_form_driver_name_req'", TextView.class);
    target.layout_occasional_form_driver_id_type = Utils.findRequiredViewAsType(source, R.id.layout_occasional_form_driver_id_type, "field 'layout_occasional_form_driver_id_type'", LinearLayout.class);
    // The driver id type Spinner gets no listener, so it needs no view7f... reference and is only
    // nulled on unbind.
    target.occasional_form_driver_id_type = Utils.findRequiredViewAsType(source, R.id.occasional_form_driver_id_type, "field 'occasional_form_driver_id_type'", Spinner.class);
    target.occasional_form_driver_id_type_req = Utils.findRequiredViewAsType(source, R.id.occasional_form_driver_id_type_req, "field 'occasional_form_driver_id_type_req'", TextView.class);
    target.layout_occasional_form_driver_id = Utils.findRequiredViewAsType(source, R.id.layout_occasional_form_driver_id, "field 'layout_occasional_form_driver_id'", LinearLayout.class);
    // Driver id repeats the driver name pattern exactly: required lookup, cast, keep the raw view,
    // then a focus listener calling the same onFocusEditText.
    view = Utils.findRequiredView(source, R.id.occasional_form_driver_id, "field 'occasional_form_driver_id' and method 'onFocusEditText'");
    target.occasional_form_driver_id = Utils.castView(view, R.id.occasional_form_driver_id, "field 'occasional_form_driver_id'", EditText.class);
    view7f0902d0 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusEditText(Utils.<EditText>castParam(p0, "onFocusChange", 0, "onFocusEditText", 0, EditText.class));
      }
    });
    target.occasional_form_driver_id_req = Utils.findRequiredViewAsType(source, R.id.occasional_form_driver_id_req, "field 'occasional_form_driver_id_req'", TextView.class);
    target.layout_occasional_form_driver_license = Utils.findRequiredViewAsType(source, R.id.layout_occasional_form_driver_license, "field 'layout_occasional_form_driver_license'", LinearLayout.class);
    // Driver license follows the same focus pattern; every focus-bound input reports to the single
    // onFocusEditText method, so any per-input behaviour there depends on the EditText argument
    // alone.
    view = Utils.findRequiredView(source, R.id.occasional_form_driver_license, "field 'occasional_form_driver_license' and method 'onFocusEditText'");
    target.occasional_form_driver_license = Utils.castView(view, R.id.occasional_form_driver_license, "field 'occasional_form_driver_license'", EditText.class);
    view7f0902d4 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusEditText(Utils.<EditText>castParam(p0, "onFocusChange", 0, "onFocusEditText", 0, EditText.class));
      }
    });
    target.occasional_form_driver_license_req = Utils.findRequiredViewAsType(source, R.id.occasional_form_driver_license_req, "field 'occasional_form_driver_license_req'", TextView.class);
    // The vehicle rows (plates, brand, class, model, insurance, soat, opcard) each bind the same
    // trio of wrapper, focus-listened EditText and _req TextView.
    target.layout_occasional_form_vehicle_plates = Utils.findRequiredViewAsType(source, R.id.layout_occasional_form_vehicle_plates, "field 'layout_occasional_form_vehicle_plates'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.occasional_form_vehicle_plates, "field 'occasional_form_vehicle_plates' and method 'onFocusEditText'");
    target.occasional_form_vehicle_plates = Utils.castView(view, R.id.occasional_form_vehicle_plates, "field 'occasional_form_vehicle_plates'", EditText.class);
    view7f0902ee = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusEditText(Utils.<EditText>castParam(p0, "onFocusChange", 0, "onFocusEditText", 0, EditText.class));
      }
    });
    target.occasional_form_vehicle_plates_req = Utils.findRequiredViewAsType(source, R.id.occasional_form_vehicle_plates_req, "field 'occasional_form_vehicle_plates_req'", TextView.class);
    target.layout_occasional_form_vehicle_brand = Utils.findRequiredViewAsType(source, R.id.layout_occasional_form_vehicle_brand, "field 'layout_occasional_form_vehicle_brand'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.occasional_form_vehicle_brand, "field 'occasional_form_vehicle_brand' and method 'onFocusEditText'");
    target.occasional_form_vehicle_brand = Utils.castView(view, R.id.occasional_form_vehicle_brand, "field 'occasional_form_vehicle_brand'", EditText.class);
    view7f0902e4 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusEditText(Utils.<EditText>castParam(p0, "onFocusChange", 0, "onFocusEditText", 0, EditText.class));
      }
    });
    target.occasional_form_vehicle_brand_req = Utils.findRequiredViewAsType(source, R.id.occasional_form_vehicle_brand_req, "field 'occasional_form_vehicle_brand_req'", TextView.class);
    target.layout_occasional_form_vehicle_class = Utils.findRequiredViewAsType(source, R.id.layout_occasional_form_vehicle_class, "field 'layout_occasional_form_vehicle_class'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.occasional_form_vehicle_class, "field 'occasional_form_vehicle_class' and method 'onFocusEditText'");
    target.occasional_form_vehicle_class = Utils.castView(view, R.id.occasional_form_vehicle_class, "field 'occasional_form_vehicle_class'", EditText.class);
    view7f0902e6 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusEditText(Utils.<EditText>castParam(p0, "onFocusChange", 0, "onFocusEditText", 0, EditText.class));
      }
    });
    target.occasional_form_vehicle_class_req = Utils.findRequiredViewAsType(source, R.id.occasional_form_vehicle_class_req, "field 'occasional_form_vehicle_class_req'", TextView.class);
    target.layout_occasional_form_vehicle_model = Utils.findRequiredViewAsType(source, R.id.layout_occasional_form_vehicle_model, "field 'layout_occasional_form_vehicle_model'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.occasional_form_vehicle_model, "field 'occasional_form_vehicle_model' and method 'onFocusEditText'");
    target.occasional_form_vehicle_model = Utils.castView(view, R.id.occasional_form_vehicle_model, "field 'occasional_form_vehicle_model'", EditText.class);
    view7f0902ea = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusEditText(Utils.<EditText>castParam(p0, "onFocusChange", 0, "onFocusEditText", 0, EditText.class));
      }
    });
    target.occasional_form_vehicle_model_req = Utils.findRequiredViewAsType(source, R.id.occasional_form_vehicle_model_req, "field 'occasional_form_vehicle_model_req'", TextView.class);
    target.layout_occasional_form_vehicle_insurance = Utils.findRequiredViewAsType(source, R.id.layout_occasional_form_vehicle_insurance, "field 'layout_occasional_form_vehicle_insurance'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.occasional_form_vehicle_insurance, "field 'occasional_form_vehicle_insurance' and method 'onFocusEditText'");
    target.occasional_form_vehicle_insurance = Utils.castView(view, R.id.occasional_form_vehicle_insurance, "field 'occasional_form_vehicle_insurance'", EditText.class);
    view7f0902e8 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusEditText(Utils.<EditText>castParam(p0, "onFocusChange", 0, "onFocusEditText", 0, EditText.class));
      }
    });
    target.occasional_form_vehicle_insurance_req = Utils.findRequiredViewAsType(source, R.id.occasional_form_vehicle_insurance_req, "field 'occasional_form_vehicle_insurance_req'", TextView.class);
    target.layout_occasional_form_vehicle_soat = Utils.findRequiredViewAsType(source, R.id.layout_occasional_form_vehicle_soat, "field 'layout_occasional_form_vehicle_soat'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.occasional_form_vehicle_soat, "field 'occasional_form_vehicle_soat' and method 'onFocusEditText'");
    target.occasional_form_vehicle_soat = Utils.castView(view, R.id.occasional_form_vehicle_soat, "field 'occasional_form_vehicle_soat'", EditText.class);
    view7f0902f0 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusEditText(Utils.<EditText>castParam(p0, "onFocusChange", 0, "onFocusEditText", 0, EditText.class));
      }
    });
    target.occasional_form_vehicle_soat_req = Utils.findRequiredViewAsType(source, R.id.occasional_form_vehicle_soat_req, "field 'occasional_form_vehicle_soat_req'", TextView.class);
    target.layout_occasional_form_vehicle_opcard = Utils.findRequiredViewAsType(source, R.id.layout_occasional_form_vehicle_opcard, "field 'layout_occasional_form_vehicle_opcard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.occasional_form_vehicle_opcard, "field 'occasional_form_vehicle_opcard' and method 'onFocusEditText'");
    target.occasional_form_vehicle_opcard = Utils.castView(view, R.id.occasional_form_vehicle_opcard, "field 'occasional_form_vehicle_opcard'", EditText.class);
    view7f0902ec = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusEditText(Utils.<EditText>castParam(p0, "onFocusChange", 0, "onFocusEditText", 0, EditText.class));
      }
    });
    target.occasional_form_vehicle_opcard_req = Utils.findRequiredViewAsType(source, R.id.occasional_form_vehicle_opcard_req, "field 'occasional_form_vehicle_opcard_req'", TextView.class);
    // Origin and destination cities, then passengers, use the same trio; passengers is cast to
    // EditText like the text inputs, so this binding does no number handling for it.
    target.layout_occasional_form_origin_city = Utils.findRequiredViewAsType(source, R.id.layout_occasional_form_origin_city, "field 'layout_occasional_form_origin_city'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.occasional_form_origin_city, "field 'occasional_form_origin_city' and method 'onFocusEditText'");
    target.occasional_form_origin_city = Utils.castView(view, R.id.occasional_form_origin_city, "field 'occasional_form_origin_city'", EditText.class);
    view7f0902df = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusEditText(Utils.<EditText>castParam(p0, "onFocusChange", 0, "onFocusEditText", 0, EditText.class));
      }
    });
    target.occasional_form_origin_city_req = Utils.findRequiredViewAsType(source, R.id.occasional_form_origin_city_req, "field 'occasional_form_origin_city_req'", TextView.class);
    target.layout_occasional_form_destination_city = Utils.findRequiredViewAsType(source, R.id.layout_occasional_form_destination_city, "field 'layout_occasional_form_destination_city'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.occasional_form_destination_city, "field 'occasional_form_destination_city' and method 'onFocusEditText'");
    target.occasional_form_destination_city = Utils.castView(view, R.id.occasional_form_destination_city, "field 'occasional_form_destination_city'", EditText.class);
    view7f0902ce = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusEditText(Utils.<EditText>castParam(p0, "onFocusChange", 0, "onFocusEditText", 0, EditText.class));
      }
    });
    target.occasional_form_destination_city_req = Utils.findRequiredViewAsType(source, R.id.occasional_form_destination_city_req, "field 'occasional_form_destination_city_req'", TextView.class);
    target.layout_occasional_form_passengers = Utils.findRequiredViewAsType(source, R.id.layout_occasional_form_passengers, "field 'layout_occasional_form_passengers'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.occasional_form_passengers, "field 'occasional_form_passengers' and method 'onFocusEditText'");
    target.occasional_form_passengers = Utils.castView(view, R.id.occasional_form_passengers, "field 'occasional_form_passengers'", EditText.class);
    view7f0902e1 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusEditText(Utils.<EditText>castParam(p0, "onFocusChange", 0, "onFocusEditText", 0, EditText.class));
      }
    });
    target.occasional_form_passengers_req = Utils.findRequiredViewAsType(source, R.id.occasional_form_passengers_req, "field 'occasional_form_passengers_req'", TextView.class);
    // The enterprise rows mirror the driver rows: a name EditText, an id type Spinner without a
    // listener, and an id EditText with a focus listener.
    target.layout_occasional_form_enterprise_name = Utils.findRequiredViewAsType(source, R.id.layout_occasional_form_enterprise_name, "field 'layout_occasional_form_enterprise_name'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.occasional_form_enterprise_name, "field 'occasional_form_enterprise_name' and method 'onFocusEditText'");
    target.occasional_form_enterprise_name = Utils.castView(view, R.id.occasional_form_enterprise_name, "field 'occasional_form_enterprise_name'", EditText.class);
    view7f0902dc = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusEditText(Utils.<EditText>castParam(p0, "onFocusChange", 0, "onFocusEditText", 0, EditText.class));
      }
    });
    target.occasional_form_enterprise_name_req = Utils.findRequiredViewAsType(source, R.id.occasional_form_enterprise_name_req, "field 'occasional_form_enterprise_name_req'", TextView.class);
    target.layout_occasional_form_enterprise_id_type = Utils.findRequiredViewAsType(source, R.id.layout_occasional_form_enterprise_id_type, "field 'layout_occasional_form_enterprise_id_type'", LinearLayout.class);
    // The second of the three id type Spinners; like the others it is bound without a listener.
    target.occasional_form_enterprise_id_type = Utils.findRequiredViewAsType(source, R.id.occasional_form_enterprise_id_type, "field 'occasional_form_enterprise_id_type'", Spinner.class);
    target.occasional_form_enterprise_id_type_req = Utils.findRequiredViewAsType(source, R.id.occasional_form_enterprise_id_type_req, "field 'occasional_form_enterprise_id_type_req'", TextView.class);
    target.layout_occasional_form_enterprise_id = Utils.findRequiredViewAsType(source, R.id.layout_occasional_form_enterprise_id, "field 'layout_occasional_form_enterprise_id'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.occasional_form_enterprise_id, "field 'occasional_form_enterprise_id' and method 'onFocusEditText'");
    target.occasional_form_enterprise_id = Utils.castView(view, R.id.occasional_form_enterprise_id, "field 'occasional_form_enterprise_id'", EditText.class);
    view7f0902d8 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusEditText(Utils.<EditText>castParam(p0, "onFocusChange", 0, "onFocusEditText", 0, EditText.class));
      }
    });
    target.occasional_form_enterprise_id_req = Utils.findRequiredViewAsType(source, R.id.occasional_form_enterprise_id_req, "field 'occasional_form_enterprise_id_req'", TextView.class);
    // The contractor rows add address and phone to the name, id type and id pattern; the
    // contractor id type Spinner again gets no listener.
    target.layout_occasional_form_contractor_name = Utils.findRequiredViewAsType(source, R.id.layout_occasional_form_contractor_name, "field 'layout_occasional_form_contractor_name'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.occasional_form_contractor_name, "field 'occasional_form_contractor_name' and method 'onFocusEditText'");
    target.occasional_form_contractor_name = Utils.castView(view, R.id.occasional_form_contractor_name, "field 'occasional_form_contractor_name'", EditText.class);
    view7f0902ca = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusEditText(Utils.<EditText>castParam(p0, "onFocusChange", 0, "onFocusEditText", 0, EditText.class));
      }
    });
    target.occasional_form_contractor_name_req = Utils.findRequiredViewAsType(source, R.id.occasional_form_contractor_name_req, "field 'occasional_form_contractor_name_req'", TextView.class);
    target.layout_occasional_form_contractor_id_type = Utils.findRequiredViewAsType(source, R.id.layout_occasional_form_contractor_id_type, "field 'layout_occasional_form_contractor_id_type'", LinearLayout.class);
    target.occasional_form_contractor_id_type = Utils.findRequiredViewAsType(source, R.id.occasional_form_contractor_id_type, "field 'occasional_form_contractor_id_type'", Spinner.class);
    target.occasional_form_contractor_id_type_req = Utils.findRequiredViewAsType(source, R.id.occasional_form_contractor_id_type_req, "field 'occasional_form_contractor_id_type_req'", TextView.class);
    target.layout_occasional_form_contractor_id = Utils.findRequiredViewAsType(source, R.id.layout_occasional_form_contractor_id, "field 'layout_occasional_form_contractor_id'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.occasional_form_contractor_id, "field 'occasional_form_contractor_id' and method 'onFocusEditText'");
    target.occasional_form_contractor_id = Utils.castView(view, R.id.occasional_form_contractor_id, "field 'occasional_form_contractor_id'", EditText.class);
    view7f0902c6 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusEditText(Utils.<EditText>castParam(p0, "onFocusChange", 0, "onFocusEditText", 0, EditText.class));
      }
    });
    target.occasional_form_contractor_id_req = Utils.findRequiredViewAsType(source, R.id.occasional_form_contractor_id_req, "field 'occasional_form_contractor_id_req'", TextView.class);
    target.layout_occasional_form_contractor_address = Utils.findRequiredViewAsType(source, R.id.layout_occasional_form_contractor_address, "field 'layout_occasional_form_contractor_address'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.occasional_form_contractor_address, "field 'occasional_form_contractor_address' and method 'onFocusEditText'");
    target.occasional_form_contractor_address = Utils.castView(view, R.id.occasional_form_contractor_address, "field 'occasional_form_contractor_address'", EditText.class);
    view7f0902c4 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusEditText(Utils.<EditText>castParam(p0, "onFocusChange", 0, "onFocusEditText", 0, EditText.class));
      }
    });
    target.occasional_form_contractor_address_req = Utils.findRequiredViewAsType(source, R.id.occasional_form_contractor_address_req, "field 'occasional_form_contractor_address_req'", TextView.class);
    target.layout_occasional_form_contractor_phone = Utils.findRequiredViewAsType(source, R.id.layout_occasional_form_contractor_phone, "field 'layout_occasional_form_contractor_phone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.occasional_form_contractor_phone, "field 'occasional_form_contractor_phone' and method 'onFocusEditText'");
    target.occasional_form_contractor_phone = Utils.castView(view, R.id.occasional_form_contractor_phone, "field 'occasional_form_contractor_phone'", EditText.class);
    view7f0902cc = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusEditText(Utils.<EditText>castParam(p0, "onFocusChange", 0, "onFocusEditText", 0, EditText.class));
      }
    });
    target.occasional_form_contractor_phone_req = Utils.findRequiredViewAsType(source, R.id.occasional_form_contractor_phone_req, "field 'occasional_form_contractor_phone_req'", TextView.class);
    // Save and the back image are the only bound views that react to clicks; this lookup names the
    // onClickSave method, so a missing button reports both the field and the handler.
    view = Utils.findRequiredView(source, R.id.occasional_form_save_btn, "field 'occasional_form_save_btn' and method 'onClickSave'");
    // Typed as Button on the target; the raw view is also kept so its click listener can be
    // cleared.
    target.occasional_form_save_btn = Utils.castView(view, R.id.occasional_form_save_btn, "field 'occasional_form_save_btn'", Button.class);
    view7f0902e3 = view;
    // DebouncingOnClickListener lets one click through and ignores others until it re-enables
    // itself on a later main-thread pass. That flag is shared by all such listeners, so a fast tap
    // on save and then back delivers only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not passed on; onClickSave takes no arguments.
        target.onClickSave();
      }
    });
    // The back image is bound only for its click method, so the description mentions no field and
    // nothing on the target is assigned from it.
    view = Utils.findRequiredView(source, R.id.imageBackCreateTemplate, "method 'onClose'");
    view7f09018a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClose also receives no view, and the same debouncing applies, so a double tap on the
        // back image calls it once.
        target.onClose();
      }
    });
  }

  /**
   * Releases the binding once: it clears the target's view fields, then detaches every listener,
   * leaving this object unusable.
   */
  @Override
  public void unbind() {
    // Read into a local so the field can be cleared at once while the rest of the method still
    // reaches the target.
    OccasionalFormCreate target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so the binding no longer refers to the target even if a later
    // step throws.
    this.target = null;

    // Nulls each field the constructor assigned, in the same order; after this, code in the target
    // that reads any of these fields gets null, so unbind belongs at the end of the target's
    // lifetime.
    target.occasional_form_number = null;
    target.layout_occasional_form_driver_name = null;
    target.occasional_form_driver_name = null;
    target.occasional_form_driver_name_req = null;
    target.layout_occasional_form_driver_id_type = null;
    target.occasional_form_driver_id_type = null;
    target.occasional_form_driver_id_type_req = null;
    target.layout_occasional_form_driver_id = null;
    target.occasional_form_driver_id = null;
    target.occasional_form_driver_id_req = null;
    target.layout_occasional_form_driver_license = null;
    target.occasional_form_driver_license = null;
    target.occasional_form_driver_license_req = null;
    target.layout_occasional_form_vehicle_plates = null;
    target.occasional_form_vehicle_plates = null;
    target.occasional_form_vehicle_plates_req = null;
    target.layout_occasional_form_vehicle_brand = null;
    target.occasional_form_vehicle_brand = null;
    target.occasional_form_vehicle_brand_req = null;
    target.layout_occasional_form_vehicle_class = null;
    target.occasional_form_vehicle_class = null;
    target.occasional_form_vehicle_class_req = null;
    target.layout_occasional_form_vehicle_model = null;
    target.occasional_form_vehicle_model = null;
    target.occasional_form_vehicle_model_req = null;
    target.layout_occasional_form_vehicle_insurance = null;
    target.occasional_form_vehicle_insurance = null;
    target.occasional_form_vehicle_insurance_req = null;
    target.layout_occasional_form_vehicle_soat = null;
    target.occasional_form_vehicle_soat = null;
    target.occasional_form_vehicle_soat_req = null;
    target.layout_occasional_form_vehicle_opcard = null;
    target.occasional_form_vehicle_opcard = null;
    target.occasional_form_vehicle_opcard_req = null;
    target.layout_occasional_form_origin_city = null;
    target.occasional_form_origin_city = null;
    target.occasional_form_origin_city_req = null;
    target.layout_occasional_form_destination_city = null;
    target.occasional_form_destination_city = null;
    target.occasional_form_destination_city_req = null;
    target.layout_occasional_form_passengers = null;
    target.occasional_form_passengers = null;
    target.occasional_form_passengers_req = null;
    target.layout_occasional_form_enterprise_name = null;
    target.occasional_form_enterprise_name = null;
    target.occasional_form_enterprise_name_req = null;
    target.layout_occasional_form_enterprise_id_type = null;
    target.occasional_form_enterprise_id_type = null;
    target.occasional_form_enterprise_id_type_req = null;
    target.layout_occasional_form_enterprise_id = null;
    target.occasional_form_enterprise_id = null;
    target.occasional_form_enterprise_id_req = null;
    target.layout_occasional_form_contractor_name = null;
    target.occasional_form_contractor_name = null;
    target.occasional_form_contractor_name_req = null;
    target.layout_occasional_form_contractor_id_type = null;
    target.occasional_form_contractor_id_type = null;
    target.occasional_form_contractor_id_type_req = null;
    target.layout_occasional_form_contractor_id = null;
    target.occasional_form_contractor_id = null;
    target.occasional_form_contractor_id_req = null;
    target.layout_occasional_form_contractor_address = null;
    target.occasional_form_contractor_address = null;
    target.occasional_form_contractor_address_req = null;
    target.layout_occasional_form_contractor_phone = null;
    target.occasional_form_contractor_phone = null;
    target.occasional_form_contractor_phone_req = null;
    // The save button is the last target field; the back image had none, so nothing more is nulled
    // on the target.
    target.occasional_form_save_btn = null;

    // Each removed listener is an anonymous class that captures target, so leaving it on a view
    // would keep the target reachable from that view; nulling the reference also drops the
    // binding's hold on the view.
    view7f0902d6.setOnFocusChangeListener(null);
    view7f0902d6 = null;
    view7f0902d0.setOnFocusChangeListener(null);
    view7f0902d0 = null;
    view7f0902d4.setOnFocusChangeListener(null);
    view7f0902d4 = null;
    view7f0902ee.setOnFocusChangeListener(null);
    view7f0902ee = null;
    view7f0902e4.setOnFocusChangeListener(null);
    view7f0902e4 = null;
    view7f0902e6.setOnFocusChangeListener(null);
    view7f0902e6 = null;
    view7f0902ea.setOnFocusChangeListener(null);
    view7f0902ea = null;
    view7f0902e8.setOnFocusChangeListener(null);
    view7f0902e8 = null;
    view7f0902f0.setOnFocusChangeListener(null);
    view7f0902f0 = null;
    view7f0902ec.setOnFocusChangeListener(null);
    view7f0902ec = null;
    // Focus listeners of the origin, destination, passengers, enterprise and contractor inputs are
    // removed the same way, each view7f... field being cleared exactly once.
    view7f0902df.setOnFocusChangeListener(null);
    view7f0902df = null;
    view7f0902ce.setOnFocusChangeListener(null);
    view7f0902ce = null;
    view7f0902e1.setOnFocusChangeListener(null);
    view7f0902e1 = null;
    view7f0902dc.setOnFocusChangeListener(null);
    view7f0902dc = null;
    view7f0902d8.setOnFocusChangeListener(null);
    view7f0902d8 = null;
    view7f0902ca.setOnFocusChangeListener(null);
    view7f0902ca = null;
    view7f0902c6.setOnFocusChangeListener(null);
    view7f0902c6 = null;
    view7f0902c4.setOnFocusChangeListener(null);
    view7f0902c4 = null;
    view7f0902cc.setOnFocusChangeListener(null);
    view7f0902cc = null;
    // The two click-bound views come last and get setOnClickListener(null), matching the listener
    // type they received; clearing only a focus listener here would leave the debouncing listener
    // holding the target.
    view7f0902e3.setOnClickListener(null);
    view7f0902e3 = null;
    view7f09018a.setOnClickListener(null);
    // After this every field of the binding is null; binding the target again requires
    // constructing a new binding.
    view7f09018a = null;
  }
}
