/*
 * Fills InServiceActivity's view fields from a layout root and wires five click handlers; unbind
 * reverses both. Fields are assigned directly on target, so the activity must declare them
 * non-private. A view that has both a field and a handler is found once with findRequiredView and
 * then cast with castView. Handler-only views, such as img_waze and close_map, are kept only in
 * this class's own View fields.
 */
package com.quadaren.driver.android.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quadaren.driver.android.R;
import com.quadaren.driver.android.utils.SwipeButton;

public class InServiceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private InServiceActivity target;

  /**
   * These five fields hold the clickable views so unbind can detach their listeners.
   */
  private View view7f090090;

  private View view7f0901bf;

  private View view7f0901b9;

  private View view7f0901cc;

  private View view7f0900de;

  public InServiceActivity_ViewBinding(InServiceActivity target) {
    // With no explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InServiceActivity_ViewBinding(final InServiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not of the given class; the
    // quoted text describes the binding when that happens.
    target.txt_booking_title = Utils.findRequiredViewAsType(source, R.id.txt_booking_title, "field 'txt_booking_title'", TextView.class);
    target.ll_invitation_main = Utils.findRequiredViewAsType(source, R.id.ll_invitation_main, "field 'll_invitation_main'", LinearLayout.class);
    target.img_payment_method = Utils.findRequiredViewAsType(source, R.id.img_payment_method, "field 'img_payment_method'", ImageView.class);
    target.txt_payment = Utils.findRequiredViewAsType(source, R.id.txt_payment, "field 'txt_payment'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.txt_creator_comments = Utils.findRequiredViewAsType(source, R.id.txt_creator_comments, "field 'txt_creator_comments'", TextView.class);
    target.txt_approx_fare = Utils.findRequiredViewAsType(source, R.id.txt_approx_fare, "field 'txt_approx_fare'", TextView.class);
    target.passenger_name = Utils.findRequiredViewAsType(source, R.id.passenger_name, "field 'passenger_name'", TextView.class);
    target.ll_booking_options = Utils.findRequiredViewAsType(source, R.id.ll_booking_options, "field 'll_booking_options'", LinearLayout.class);
    // One lookup serves both the FloatingActionButton field and the onClickNavigate handler.
    view = Utils.findRequiredView(source, R.id.btn_navigate, "field 'btn_navigate' and method 'onClickNavigate'");
    target.btn_navigate = Utils.castView(view, R.id.btn_navigate, "field 'btn_navigate'", FloatingActionButton.class);
    view7f090090 = view;
    // Debounced, so only one of several rapid taps reaches the activity handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNavigate();
      }
    });
    target.card_map_service = Utils.findRequiredViewAsType(source, R.id.card_map_service, "field 'card_map_service'", CardView.class);
    target.map_service = Utils.findRequiredViewAsType(source, R.id.map_service, "field 'map_service'", FrameLayout.class);
    target.swipe_btn_arrive = Utils.findRequiredViewAsType(source, R.id.swipe_btn_arrive, "field 'swipe_btn_arrive'", SwipeButton.class);
    target.content_close_map = Utils.findRequiredViewAsType(source, R.id.content_close_map, "field 'content_close_map'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_options, "field 'img_options' and method 'onClickMenuOptions'");
    target.img_options = Utils.castView(view, R.id.img_options, "field 'img_options'", ImageView.class);
    view7f0901bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuOptions();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_chat, "field 'img_chat' and method 'onClickChat'");
    target.img_chat = Utils.castView(view, R.id.img_chat, "field 'img_chat'", ImageView.class);
    view7f0901b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChat();
      }
    });
    target.info_eta = Utils.findRequiredViewAsType(source, R.id.info_eta, "field 'info_eta'", LinearLayout.class);
    target.marker_text1 = Utils.findRequiredViewAsType(source, R.id.marker_text1, "field 'marker_text1'", TextView.class);
    target.marker_text_distance1 = Utils.findRequiredViewAsType(source, R.id.marker_text_distance1, "field 'marker_text_distance1'", TextView.class);
    target.ic_medal = Utils.findRequiredViewAsType(source, R.id.ic_medal, "field 'ic_medal'", LinearLayout.class);
    // No activity field for this view; it exists only to route clicks to onClickWaze.
    view = Utils.findRequiredView(source, R.id.img_waze, "method 'onClickWaze'");
    view7f0901cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWaze();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_map, "method 'onClickCloseMap'");
    view7f0900de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseMap();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps access to the activity's fields after this.target is set to null.
    InServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping views alive after unbinding.
    target.txt_booking_title = null;
    target.ll_invitation_main = null;
    target.img_payment_method = null;
    target.txt_payment = null;
    target.txt_address = null;
    target.txt_creator_comments = null;
    target.txt_approx_fare = null;
    target.passenger_name = null;
    target.ll_booking_options = null;
    target.btn_navigate = null;
    target.card_map_service = null;
    target.map_service = null;
    target.swipe_btn_arrive = null;
    target.content_close_map = null;
    target.img_options = null;
    target.img_chat = null;
    target.info_eta = null;
    target.marker_text1 = null;
    target.marker_text_distance1 = null;
    target.ic_medal = null;

    // Listeners are cleared because each one holds a reference to the activity.
    view7f090090.setOnClickListener(null);
    view7f090090 = null;
    view7f0901bf.setOnClickListener(null);
    view7f0901bf = null;
    view7f0901b9.setOnClickListener(null);
    view7f0901b9 = null;
    view7f0901cc.setOnClickListener(null);
    view7f0901cc = null;
    view7f0900de.setOnClickListener(null);
    view7f0900de = null;
  }
}
