/*
 * Finds the sign-up form's views under a root view, stores them in a BasicDataFragment's fields
 * and routes their events to the fragment. Focus changes of the eight text fields go to
 * onFocusEditText with the field itself, selections of the two spinners to onItemSelectedCity or
 * onItemSelectedTaxi, clicks on the two radio buttons to onCheckedButtons with the button, and the
 * two password toggles and the next button to their own no-argument handlers. Ten of these entries
 * also have a _req TextView and a layout_ LinearLayout that get no listener. unbind, allowed once,
 * clears the fragment's fields and then the listeners.
 */
package com.quadaren.driver.android.fragments.new_account;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

/**
 * Binds the BasicDataFragment views and listeners; unbind releases them. Each view that gets a
 * listener is also kept here so unbind can detach it.
 */
public class BasicDataFragment_ViewBinding implements Unbinder {
  /**
   * Set only by the constructor and nulled at the start of unbind; unbind treats null as already
   * unbound.
   */
  private BasicDataFragment target;

  /**
   * The view_* fields keep each of the fifteen views that got a listener, typed as plain View, so
   * unbind can remove those listeners; views bound without a listener are not kept.
   */
  private View view_sign_up_name;

  private View view_sign_up_bar_cedula;

  /**
   * Holds a Spinner; unbind casts it back to AdapterView to reach setOnItemSelectedListener.
   */
  private View view_city_spinner;

  private View view_sign_up_plates;

  private View view_sign_up_phone;

  private View view_sign_up_email;

  private View view_spinner_taxi_type;

  private View view_radio_four_passengers;

  private View view_radio_seven_passengers;

  private View view_sign_up_brand;

  private View view_sign_up_pass;

  private View view_sign_up_confirm_pass;

  private View view_sign_up_toggle_pass;

  private View view_sign_up_toggle_confirm_pass;

  /**
   * The next button has no field in the fragment, since only its click method is bound, so this is
   * the only reference to it.
   */
  private View view_btn_sign_up_next;

  /**
   * source is the root the fragment passes in, and every lookup searches under it. Any missing id
   * or wrong view type throws IllegalStateException, with the quoted description naming the field
   * or method, so a layout lacking one of these ids fails here, before the fragment sees any view.
   */
  public BasicDataFragment_ViewBinding(final BasicDataFragment target, View source) {
    this.target = target;

    View view;
    // A view that needs both a field and a listener is found once untyped, cast with castView for
    // the field, and kept untyped in view for the listener and the view_* field.
    view = Utils.findRequiredView(source, R.id.sign_up_name, "field 'sign_up_name' and method 'onFocusEditText'");
    target.sign_up_name = Utils.castView(view, R.id.sign_up_name, "field 'sign_up_name'", EditText.class);
    view_sign_up_name = view;
    // Fires both when the field gains and when it loses focus; the boolean is not passed on, so
    // onFocusEditText gets the same argument in both cases.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // castParam casts the listener's View to EditText, the handler's parameter type, and on
        // failure throws naming both methods and argument positions; p0 is this same view, already
        // checked as EditText by castView above.
        target.onFocusEditText(Utils.castParam(p0, "onFocusChange", 0, "onFocusEditText", 0, EditText.class));
      }
    });
    // Labels and layout containers are bound by type with no listener, so unbind only has to null
    // their fields.
    target.sign_up_name_req = Utils.findRequiredViewAsType(source, R.id.sign_up_name_req, "field 'sign_up_name_req'", TextView.class);
    target.layout_sign_up_name = Utils.findRequiredViewAsType(source, R.id.layout_sign_up_name, "field 'layout_sign_up_name'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sign_up_bar_cedula, "field 'sign_up_bar_cedula' and method 'onFocusEditText'");
    target.sign_up_bar_cedula = Utils.castView(view, R.id.sign_up_bar_cedula, "field 'sign_up_bar_cedula'", EditText.class);
    view_sign_up_bar_cedula = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusEditText(Utils.castParam(p0, "onFocusChange", 0, "onFocusEditText", 0, EditText.class));
      }
    });
    target.sign_up_bar_cedula_req = Utils.findRequiredViewAsType(source, R.id.sign_up_bar_cedula_req, "field 'sign_up_bar_cedula_req'", TextView.class);
    target.layout_sign_up_bar_cedula = Utils.findRequiredViewAsType(source, R.id.layout_sign_up_bar_cedula, "field 'layout_sign_up_bar_cedula'", LinearLayout.class);
    // Spinner entries use the same find-then-cast step, with Spinner as the field type.
    view = Utils.findRequiredView(source, R.id.city_spinner, "field 'city_spinner' and method 'onItemSelectedCity'");
    target.city_spinner = Utils.castView(view, R.id.city_spinner, "field 'city_spinner'", Spinner.class);
    // Stored before the listener is set through AdapterView, the superclass that declares
    // setOnItemSelectedListener; unbind repeats the same cast.
    view_city_spinner = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Position, row view and id are dropped, so the handler can learn the choice only from
        // city_spinner. A Spinner also reports its first selection after layout, so this can run
        // once without a user choice.
        target.onItemSelectedCity();
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.city_spinner_req = Utils.findRequiredViewAsType(source, R.id.city_spinner_req, "field 'city_spinner_req'", TextView.class);
    target.layout_city_spinner = Utils.findRequiredViewAsType(source, R.id.layout_city_spinner, "field 'layout_city_spinner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sign_up_plates, "field 'sign_up_plates' and method 'onFocusEditText'");
    target.sign_up_plates = Utils.castView(view, R.id.sign_up_plates, "field 'sign_up_plates'", EditText.class);
    view_sign_up_plates = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusEditText(Utils.castParam(p0, "onFocusChange", 0, "onFocusEditText", 0, EditText.class));
      }
    });
    target.sign_up_plates_req = Utils.findRequiredViewAsType(source, R.id.sign_up_plates_req, "field 'sign_up_plates_req'", TextView.class);
    target.layout_sign_up_plates = Utils.findRequiredViewAsType(source, R.id.layout_sign_up_plates, "field 'layout_sign_up_plates'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sign_up_phone, "field 'sign_up_phone' and method 'onFocusEditText'");
    target.sign_up_phone = Utils.castView(view, R.id.sign_up_phone, "field 'sign_up_phone'", EditText.class);
    view_sign_up_phone = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusEditText(Utils.castParam(p0, "onFocusChange", 0, "onFocusEditText", 0, EditText.class));
      }
    });
    target.sign_up_phone_req = Utils.findRequiredViewAsType(source, R.id.sign_up_phone_req, "field 'sign_up_phone_req'", TextView.class);
    target.layout_sign_up_phone = Utils.findRequiredViewAsType(source, R.id.layout_sign_up_phone, "field 'layout_sign_up_phone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sign_up_email, "field 'sign_up_email' and method 'onFocusEditText'");
    target.sign_up_email = Utils.castView(view, R.id.sign_up_email, "field 'sign_up_email'", EditText.class);
    view_sign_up_email = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusEditText(Utils.castParam(p0, "onFocusChange", 0, "onFocusEditText", 0, EditText.class));
      }
    });
    target.sign_up_email_req = Utils.findRequiredViewAsType(source, R.id.sign_up_email_req, "field 'sign_up_email_req'", TextView.class);
    target.layout_sign_up_email = Utils.findRequiredViewAsType(source, R.id.layout_sign_up_email, "field 'layout_sign_up_email'", LinearLayout.class);
    // Same wiring as the city spinner, forwarded to onItemSelectedTaxi with no arguments.
    view = Utils.findRequiredView(source, R.id.spinner_taxi_type, "field 'spinner_taxi_type' and method 'onItemSelectedTaxi'");
    target.spinner_taxi_type = Utils.castView(view, R.id.spinner_taxi_type, "field 'spinner_taxi_type'", Spinner.class);
    view_spinner_taxi_type = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSelectedTaxi();
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.spinner_taxi_type_req = Utils.findRequiredViewAsType(source, R.id.spinner_taxi_type_req, "field 'spinner_taxi_type_req'", TextView.class);
    target.layout_spinner_taxi_type = Utils.findRequiredViewAsType(source, R.id.layout_spinner_taxi_type, "field 'layout_spinner_taxi_type'", LinearLayout.class);
    // Radio buttons are wired by click rather than by checked change, so onCheckedButtons runs on
    // taps but not when the checked state is set in code.
    view = Utils.findRequiredView(source, R.id.radio_four_passengers, "field 'radio_four_passengers' and method 'onCheckedButtons'");
    target.radio_four_passengers = Utils.castView(view, R.id.radio_four_passengers, "field 'radio_four_passengers'", RadioButton.class);
    view_radio_four_passengers = view;
    // DebouncingOnClickListener drops any click on a debounced view until its posted re-enable
    // runs, so a quick second tap on this or another debounced button in this class is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked button is passed in, so one handler serves both radio buttons and can tell
        // them apart by identity.
        target.onCheckedButtons(Utils.castParam(p0, "doClick", 0, "onCheckedButtons", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_seven_passengers, "field 'radio_seven_passengers' and method 'onCheckedButtons'");
    target.radio_seven_passengers = Utils.castView(view, R.id.radio_seven_passengers, "field 'radio_seven_passengers'", RadioButton.class);
    view_radio_seven_passengers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckedButtons(Utils.castParam(p0, "doClick", 0, "onCheckedButtons", 0, RadioButton.class));
      }
    });
    // Brand returns to the text-field pattern: focus listener, then its _req label and layout_
    // container.
    view = Utils.findRequiredView(source, R.id.sign_up_brand, "field 'sign_up_brand' and method 'onFocusEditText'");
    target.sign_up_brand = Utils.castView(view, R.id.sign_up_brand, "field 'sign_up_brand'", EditText.class);
    view_sign_up_brand = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusEditText(Utils.castParam(p0, "onFocusChange", 0, "onFocusEditText", 0, EditText.class));
      }
    });
    target.sign_up_brand_req = Utils.findRequiredViewAsType(source, R.id.sign_up_brand_req, "field 'sign_up_brand_req'", TextView.class);
    target.layout_sign_up_brand = Utils.findRequiredViewAsType(source, R.id.layout_sign_up_brand, "field 'layout_sign_up_brand'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sign_up_pass, "field 'sign_up_pass' and method 'onFocusEditText'");
    target.sign_up_pass = Utils.castView(view, R.id.sign_up_pass, "field 'sign_up_pass'", EditText.class);
    view_sign_up_pass = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusEditText(Utils.castParam(p0, "onFocusChange", 0, "onFocusEditText", 0, EditText.class));
      }
    });
    target.sign_up_pass_req = Utils.findRequiredViewAsType(source, R.id.sign_up_pass_req, "field 'sign_up_pass_req'", TextView.class);
    target.layout_sign_up_pass = Utils.findRequiredViewAsType(source, R.id.layout_sign_up_pass, "field 'layout_sign_up_pass'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sign_up_confirm_pass, "field 'sign_up_confirm_pass' and method 'onFocusEditText'");
    target.sign_up_confirm_pass = Utils.castView(view, R.id.sign_up_confirm_pass, "field 'sign_up_confirm_pass'", EditText.class);
    view_sign_up_confirm_pass = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusEditText(Utils.castParam(p0, "onFocusChange", 0, "onFocusEditText", 0, EditText.class));
      }
    });
    target.sign_up_confirm_pass_req = Utils.findRequiredViewAsType(source, R.id.sign_up_confirm_pass_req, "field 'sign_up_confirm_pass_req'", TextView.class);
    target.layout_sign_up_confirm_pass = Utils.findRequiredViewAsType(source, R.id.layout_sign_up_confirm_pass, "field 'layout_sign_up_confirm_pass'", LinearLayout.class);
    // The id is sign_up_toggle_pass but the field and its description use sign_in_toggle_pass;
    // renaming the fragment's field means changing both places here too.
    view = Utils.findRequiredView(source, R.id.sign_up_toggle_pass, "field 'sign_in_toggle_pass' and method 'onClickShowHidePassword'");
    target.sign_in_toggle_pass = Utils.castView(view, R.id.sign_up_toggle_pass, "field 'sign_in_toggle_pass'", Button.class);
    view_sign_up_toggle_pass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The toggle handlers get no view, unlike the focus and radio handlers.
        target.onClickShowHidePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_toggle_confirm_pass, "field 'sign_up_toggle_confirm_pass' and method 'onClickShowHideConfirmPassword'");
    target.sign_up_toggle_confirm_pass = Utils.castView(view, R.id.sign_up_toggle_confirm_pass, "field 'sign_up_toggle_confirm_pass'", Button.class);
    view_sign_up_toggle_confirm_pass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowHideConfirmPassword();
      }
    });
    // Only a method is bound, so the view is not cast to a type and the fragment gets no field for
    // it.
    view = Utils.findRequiredView(source, R.id.btn_sign_up_next, "method 'onClickNext'");
    view_btn_sign_up_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fragment stays reachable after the field is cleared below.
    BasicDataFragment target = this.target;
    // Because only the constructor sets target, a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field set in the constructor is nulled, including the labels and containers,
    // so the fragment no longer holds views after its view hierarchy is released.
    target.sign_up_name = null;
    target.sign_up_name_req = null;
    target.layout_sign_up_name = null;
    target.sign_up_bar_cedula = null;
    target.sign_up_bar_cedula_req = null;
    target.layout_sign_up_bar_cedula = null;
    target.city_spinner = null;
    target.city_spinner_req = null;
    target.layout_city_spinner = null;
    target.sign_up_plates = null;
    target.sign_up_plates_req = null;
    target.layout_sign_up_plates = null;
    target.sign_up_phone = null;
    target.sign_up_phone_req = null;
    target.layout_sign_up_phone = null;
    target.sign_up_email = null;
    target.sign_up_email_req = null;
    target.layout_sign_up_email = null;
    target.spinner_taxi_type = null;
    target.spinner_taxi_type_req = null;
    target.layout_spinner_taxi_type = null;
    target.radio_four_passengers = null;
    target.radio_seven_passengers = null;
    target.sign_up_brand = null;
    target.sign_up_brand_req = null;
    target.layout_sign_up_brand = null;
    target.sign_up_pass = null;
    target.sign_up_pass_req = null;
    target.layout_sign_up_pass = null;
    target.sign_up_confirm_pass = null;
    target.sign_up_confirm_pass_req = null;
    target.layout_sign_up_confirm_pass = null;
    target.sign_in_toggle_pass = null;
    target.sign_up_toggle_confirm_pass = null;

    // Each kept view then loses its listener and is dropped, which also drops the anonymous
    // listeners' captured references to the fragment; the two spinners are cast back to
    // AdapterView, since a plain View has no setOnItemSelectedListener.
    view_sign_up_name.setOnFocusChangeListener(null);
    view_sign_up_name = null;
    view_sign_up_bar_cedula.setOnFocusChangeListener(null);
    view_sign_up_bar_cedula = null;
    ((AdapterView<?>) view_city_spinner).setOnItemSelectedListener(null);
    view_city_spinner = null;
    view_sign_up_plates.setOnFocusChangeListener(null);
    view_sign_up_plates = null;
    view_sign_up_phone.setOnFocusChangeListener(null);
    view_sign_up_phone = null;
    view_sign_up_email.setOnFocusChangeListener(null);
    view_sign_up_email = null;
    ((AdapterView<?>) view_spinner_taxi_type).setOnItemSelectedListener(null);
    view_spinner_taxi_type = null;
    // The radio buttons, toggles and next button had click listeners, so those are what is cleared
    // for them.
    view_radio_four_passengers.setOnClickListener(null);
    view_radio_four_passengers = null;
    view_radio_seven_passengers.setOnClickListener(null);
    view_radio_seven_passengers = null;
    view_sign_up_brand.setOnFocusChangeListener(null);
    view_sign_up_brand = null;
    view_sign_up_pass.setOnFocusChangeListener(null);
    view_sign_up_pass = null;
    view_sign_up_confirm_pass.setOnFocusChangeListener(null);
    view_sign_up_confirm_pass = null;
    view_sign_up_toggle_pass.setOnClickListener(null);
    view_sign_up_toggle_pass = null;
    view_sign_up_toggle_confirm_pass.setOnClickListener(null);
    view_sign_up_toggle_confirm_pass = null;
    // A binding exists only if its constructor finished, and that found every view, so none of the
    // view_* fields can be null when unbind reaches these calls.
    view_btn_sign_up_next.setOnClickListener(null);
    view_btn_sign_up_next = null;
  }
}
