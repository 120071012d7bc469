/*
 * Connects EvidenceDialogFragment to its inflated view. The constructor looks up each view by id
 * and assigns it to the matching field. It attaches a debouncing click listener that calls the
 * fragment's handler for the six clickable views: delivered, not delivered, package, signature,
 * responsible and send. unbind reverses both steps and can run only once.
 */
package com.quadaren.driver.android.fragments.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class EvidenceDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private EvidenceDialogFragment target;

  /**
   * These six view fields keep the clickable views so unbind can remove their listeners; they are
   * not fields of the fragment.
   */
  private View view7f0900d5;

  private View view7f0900d6;

  private View view7f090267;

  private View view7f09026f;

  private View view7f09026c;

  private View view7f09009d;

  @UiThread
  public EvidenceDialogFragment_ViewBinding(final EvidenceDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type, and
    // it uses the quoted description in the message, so a layout change fails at bind time.
    target.ll_delivered = Utils.findRequiredViewAsType(source, R.id.ll_delivered, "field 'll_delivered'", LinearLayout.class);
    target.ll_evidence_main = Utils.findRequiredViewAsType(source, R.id.ll_evidence_main, "field 'll_evidence_main'", LinearLayout.class);
    // Views that are both a field and a click target are found once and then cast, so the same
    // object gets the listener.
    view = Utils.findRequiredView(source, R.id.chk_delivered, "field 'chk_delivered' and method 'onClickDelivered'");
    target.chk_delivered = Utils.castView(view, R.id.chk_delivered, "field 'chk_delivered'", Button.class);
    view7f0900d5 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onClickDelivered only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDelivered();
      }
    });
    view = Utils.findRequiredView(source, R.id.chk_not_delivered, "field 'chk_not_delivered' and method 'onClickNotDelivered'");
    target.chk_not_delivered = Utils.castView(view, R.id.chk_not_delivered, "field 'chk_not_delivered'", Button.class);
    view7f0900d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNotDelivered();
      }
    });
    target.txt_description = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txt_description'", TextView.class);
    target.edt_full_name = Utils.findRequiredViewAsType(source, R.id.edt_full_name, "field 'edt_full_name'", EditText.class);
    target.txt_id = Utils.findRequiredViewAsType(source, R.id.txt_id, "field 'txt_id'", EditText.class);
    target.sp_motive = Utils.findRequiredViewAsType(source, R.id.sp_motive, "field 'sp_motive'", Spinner.class);
    target.pgb_confirm = Utils.findRequiredViewAsType(source, R.id.pgb_confirm, "field 'pgb_confirm'", LinearLayout.class);
    // The layout id evidence_txt feeds the field evidence_comment; the id and the field name
    // differ.
    target.evidence_comment = Utils.findRequiredViewAsType(source, R.id.evidence_txt, "field 'evidence_comment'", EditText.class);
    // The layout id ll_package is bound to the field ll_evidence and to onClickEvidence.
    view = Utils.findRequiredView(source, R.id.ll_package, "field 'll_evidence' and method 'onClickEvidence'");
    target.ll_evidence = Utils.castView(view, R.id.ll_package, "field 'll_evidence'", LinearLayout.class);
    view7f090267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvidence();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_signature, "field 'll_signature' and method 'onClickSignature'");
    target.ll_signature = Utils.castView(view, R.id.ll_signature, "field 'll_signature'", LinearLayout.class);
    view7f09026f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSignature();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_responsible, "field 'll_responsible' and method 'onClickResponsible'");
    target.ll_responsible = Utils.castView(view, R.id.ll_responsible, "field 'll_responsible'", LinearLayout.class);
    view7f09026c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickResponsible();
      }
    });
    target.img_status_evidence_file = Utils.findRequiredViewAsType(source, R.id.img_status_evidence_file, "field 'img_status_evidence_file'", ImageView.class);
    target.img_status_signature_file = Utils.findRequiredViewAsType(source, R.id.img_status_signature_file, "field 'img_status_signature_file'", ImageView.class);
    target.img_status_real_signature = Utils.findRequiredViewAsType(source, R.id.img_status_real_signature, "field 'img_status_real_signature'", ImageView.class);
    // btn_send has no field in the fragment; only its listener is set.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClickSend'");
    view7f09009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSend();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvidenceDialogFragment target = this.target;
    // A second call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding views after its view is gone.
    target.ll_delivered = null;
    target.ll_evidence_main = null;
    target.chk_delivered = null;
    target.chk_not_delivered = null;
    target.txt_description = null;
    target.edt_full_name = null;
    target.txt_id = null;
    target.sp_motive = null;
    target.pgb_confirm = null;
    target.evidence_comment = null;
    target.ll_evidence = null;
    target.ll_signature = null;
    target.ll_responsible = null;
    target.img_status_evidence_file = null;
    target.img_status_signature_file = null;
    target.img_status_real_signature = null;

    // The listeners capture target, so each one is removed before its view reference is dropped.
    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
    view7f090267.setOnClickListener(null);
    view7f090267 = null;
    view7f09026f.setOnClickListener(null);
    view7f09026f = null;
    view7f09026c.setOnClickListener(null);
    view7f09026c = null;
    view7f09009d.setOnClickListener(null);
    view7f09009d = null;
  }
}
