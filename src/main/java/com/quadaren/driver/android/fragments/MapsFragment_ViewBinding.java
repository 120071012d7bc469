/*
 * Wires a MapsFragment to its inflated layout. The constructor looks up fifteen views by id under
 * the given root and stores them in the fragment's fields. It also attaches click listeners that
 * forward to the fragment's onClickNavigate, onClickChat, onClickWaze and onClickCloseMap. unbind
 * reverses this by nulling the fragment's view fields and detaching the four listeners. The
 * constructor must run after the layout exists, and unbind may run only once afterwards, since a
 * second call throws.
 */
package com.quadaren.driver.android.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quadaren.driver.android.R;
import com.quadaren.driver.android.utils.SwipeButton;

/**
 * Implements Unbinder, so the caller can hold this object as a plain Unbinder and release every
 * binding through unbind.
 */
public class MapsFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; that null is how a repeated unbind is detected.
   */
  private MapsFragment target;

  /**
   * The four clickable views are kept so unbind can remove their listeners; viewChat, viewWaze and
   * viewCloseMap have no matching fragment field.
   */
  private View viewNavigate;
  private View viewChat;
  private View viewWaze;
  private View viewCloseMap;

  /**
   * Each required lookup throws if the id is missing under source or the view has a different
   * type, and the quoted description names the field or method in that error.
   */
  public MapsFragment_ViewBinding(final MapsFragment target, View source) {
    this.target = target;

    target.txt_booking_title = Utils.findRequiredViewAsType(source, R.id.txt_booking_title, "field 'txt_booking_title'", TextView.class);
    target.ll_invitation_main = Utils.findRequiredViewAsType(source, R.id.ll_invitation_main, "field 'll_invitation_main'", LinearLayout.class);
    target.img_payment_method = Utils.findRequiredViewAsType(source, R.id.img_payment_method, "field 'img_payment_method'", ImageView.class);
    target.txt_payment = Utils.findRequiredViewAsType(source, R.id.txt_payment, "field 'txt_payment'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.txt_creator_comments = Utils.findRequiredViewAsType(source, R.id.txt_creator_comments, "field 'txt_creator_comments'", TextView.class);
    target.txt_approx_fare = Utils.findRequiredViewAsType(source, R.id.txt_approx_fare, "field 'txt_approx_fare'", TextView.class);
    target.passenger_name = Utils.findRequiredViewAsType(source, R.id.passenger_name, "field 'passenger_name'", TextView.class);
    target.ll_booking_options = Utils.findRequiredViewAsType(source, R.id.ll_booking_options, "field 'll_booking_options'", LinearLayout.class);

    // btn_navigate is both a bound field and a click target, so it is found once as a plain View,
    // cast for the field, and reused for the listener.
    View viewNav = Utils.findRequiredView(source, R.id.btn_navigate, "field 'btn_navigate' and method 'onClickNavigate'");
    target.btn_navigate = Utils.castView(viewNav, R.id.btn_navigate, "field 'btn_navigate'", FloatingActionButton.class);
    viewNavigate = viewNav;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs; the clicked view
    // is ignored because the fragment method takes no arguments.
    viewNav.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNavigate();
      }
    });

    target.mapwhere = Utils.findRequiredViewAsType(source, R.id.mapwhere, "field 'mapwhere'", FrameLayout.class);
    target.linear_swipe = Utils.findRequiredViewAsType(source, R.id.linear_swipe, "field 'linear_swipe'", LinearLayout.class);
    target.swipe_btn_arrive = Utils.findRequiredViewAsType(source, R.id.swipe_btn_arrive, "field 'swipe_btn_arrive'", SwipeButton.class);
    target.content_close_map = Utils.findRequiredViewAsType(source, R.id.content_close_map, "field 'content_close_map'", LinearLayout.class);
    target.img_options = Utils.findRequiredViewAsType(source, R.id.img_options, "field 'img_options'", ImageView.class);

    // The chat, Waze and close-map views are looked up only for their click handlers; the fragment
    // keeps no reference to them.
    View viewChat = Utils.findRequiredView(source, R.id.img_chat, "method 'onClickChat'");
    this.viewChat = viewChat;
    viewChat.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChat();
      }
    });

    View viewWaze = Utils.findRequiredView(source, R.id.img_waze, "method 'onClickWaze'");
    this.viewWaze = viewWaze;
    viewWaze.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWaze();
      }
    });

    View viewCloseMap = Utils.findRequiredView(source, R.id.close_map, "method 'onClickCloseMap'");
    this.viewCloseMap = viewCloseMap;
    viewCloseMap.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseMap();
      }
    });
  }

  /**
   * target is read and cleared first, so a repeated call hits the null check and throws instead of
   * writing to a fragment already released.
   */
  @Override public void unbind() {
    MapsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.mapwhere = null;
    target.linear_swipe = null;
    target.swipe_btn_arrive = null;
    target.content_close_map = null;
    target.img_options = null;

    // Listeners are removed from the views themselves because the anonymous listeners capture
    // target and would otherwise keep the fragment reachable from the view tree.
    viewNavigate.setOnClickListener(null);
    viewNavigate = null;
    viewChat.setOnClickListener(null);
    viewChat = null;
    viewWaze.setOnClickListener(null);
    viewWaze = null;
    viewCloseMap.setOnClickListener(null);
    viewCloseMap = null;
  }
}
