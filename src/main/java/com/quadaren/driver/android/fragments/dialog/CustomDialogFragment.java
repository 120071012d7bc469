/*
 * Shows a configurable alert dialog with a title, an optional subtitle, a message and one or two
 * buttons. Builder writes the texts, click callbacks, dismiss callback and cancellable flag
 * straight into a new fragment. onCreateView binds the layout views, onViewCreated copies the
 * texts into them, and onStart applies the cancellable flag and window size. A button click
 * dismisses the dialog and then runs that button's callback. Dismissal is reported through
 * DialogDismissListener when one is set.
 */
package com.quadaren.driver.android.fragments.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quadaren.driver.android.R;

public class CustomDialogFragment extends BaseDialogFragment {

  public static final String TAG = "CustomDialogFragment";

  @BindView(R.id.txt_dialog_title)
  TextView txt_dialog_title;
  @BindView(R.id.txt_dialog_subtitle)
  TextView txt_dialog_subtitle;
  @BindView(R.id.txt_dialog_message)
  TextView txt_dialog_message;

  @BindView(R.id.dialog_cancel_btn)
  Button   dialog_cancel_btn;
  @BindView(R.id.dialog_ok_btn)
  Button   dialog_ok_btn;

  /**
   * Defaults are null for all texts and callbacks and true for cancellable. A null title, message
   * or positive text leaves that view empty, while a null subtitle or negative text hides that
   * view.
   */
  private String title                    = null;
  private String subtitle                 = null;
  private String message                  = null;
  private String positiveButtonText       = null;
  private String negativeButtonText       = null;
  private View.OnClickListener positiveButtonListener = null;
  private View.OnClickListener negativeButtonListener = null;
  private DialogDismissListener popupDialogFragmentListener = null;
  private boolean isCancellable = true;

  /**
   * Holds ButterKnife's binding. This private field hides the base class's public unbinder, so
   * this class unbinds it itself in onDestroyView.
   */
  private Unbinder unbinder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Retaining the instance keeps the Builder-set fields across configuration changes, since they
    // are held only in plain fields and not in arguments.
    setRetainInstance(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.fragment_dialog_custom, container, false);
    unbinder = ButterKnife.bind(this, view);
    // Called before the view is returned and set as the dialog's content, because requestFeature
    // must come before the content.
    hideDialogTitleBar();

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    setupDialogTitle();
    setupDialogSubtitle();
    setupDialogMessage();
    setupPositiveButton();
    setupNegativeButton();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Applied after super.onStart, which shows the dialog, so the window already exists for
    // setDialogWindowParams.
    setCancelable(isCancellable);
    setDialogWindowParams();
  }

  @OnClick(R.id.dialog_ok_btn)
  public void onClickPositiveBtn(View view) {
    // Dismisses first, then runs the optional callback with the clicked button; onClickNegativeBtn
    // follows the same order.
    dismiss();
    if (positiveButtonListener != null) {
      positiveButtonListener.onClick(view);
    }
  }

  @OnClick(R.id.dialog_cancel_btn)
  public void onClickNegativeBtn(View view) {
    dismiss();
    if (negativeButtonListener != null) {
      negativeButtonListener.onClick(view);
    }
  }

  @Override
  public void show(FragmentManager fragmentManager, String tag) {
    try {
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      fragmentTransaction.add(this, tag);
      fragmentTransaction.commit();
    } catch (IllegalStateException e) {
      Log.d("Error dialog fragment", "Exception", e);
    }
  }

  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    if (popupDialogFragmentListener != null) {
      popupDialogFragmentListener.onDialogDismissed(dialog);
    }
  }

  @Override public void onDestroyView() {
    // For a retained instance, the dialog's dismiss listener is cleared before the view goes.
    // Tearing the dialog down on a configuration change then doesn't route into onDismiss and
    // report a dismissal.
    if (getDialog() != null && getRetainInstance()) {
      getDialog().setOnDismissListener(null);
    }
    // Unbinds through this class's own field; the base class's unbinder is a separate field.
    unbinder.unbind();
    super.onDestroyView();
  }

  private void setDialogWindowParams() {
    Window window = getDialogWindow();
    // Sets full width with content height, and a transparent window background, so only the
    // layout's own drawing shows.
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    window.setBackgroundDrawable(new ColorDrawable
            (Color.TRANSPARENT));
  }

  private void setupDialogTitle() {
    txt_dialog_title.setText(title);
  }

  private void setupDialogSubtitle() {
    if (subtitle != null) {
      txt_dialog_subtitle.setText(subtitle);
      txt_dialog_subtitle.setVisibility(View.VISIBLE);
    } else {
      txt_dialog_subtitle.setVisibility(View.GONE);
    }
  }

  private void setupDialogMessage() {
    txt_dialog_message.setText(message);
  }

  private void setupPositiveButton() {
    dialog_ok_btn.setText(positiveButtonText);
  }

  /**
   * Unlike the subtitle, the cancel button is never made visible here, so when text is given it
   * depends on the layout's default visibility.
   */
  private void setupNegativeButton() {
    if (negativeButtonText != null) {
      dialog_cancel_btn.setText(negativeButtonText);
    } else {
      dialog_cancel_btn.setVisibility(View.GONE);
    }
  }

  public interface DialogDismissListener {
    void onDialogDismissed(DialogInterface dialog);
  }

  /**
   * Each setter writes straight into the single fragment created with the Builder, and build
   * returns that same instance. Setters called after build therefore still change it, and repeated
   * builds return the same fragment.
   */
  public static class Builder {
    CustomDialogFragment dialogFragment = new CustomDialogFragment();

    public Builder setTitle(String title) {
      dialogFragment.title = title;
      return this;
    }

    public Builder setSubtitle(String subtitle) {
      dialogFragment.subtitle = subtitle;
      return this;
    }

    public Builder setMessage(String message) {
      dialogFragment.message = message;
      return this;
    }

    public Builder setPositiveButtonText(String text) {
      dialogFragment.positiveButtonText = text;
      return this;
    }

    public Builder setNegativeButtonText(String text) {
      dialogFragment.negativeButtonText = text;
      return this;
    }

    public Builder setPositiveButtonCallback(View.OnClickListener listener) {
      dialogFragment.positiveButtonListener = listener;
      return this;
    }

    public Builder setNegativeButtonCallback(View.OnClickListener listener) {
      dialogFragment.negativeButtonListener = listener;
      return this;
    }

    public Builder setOnDismissedCallback(DialogDismissListener listener) {
      dialogFragment.popupDialogFragmentListener = listener;
      return this;
    }

    public Builder setIsCancellable(boolean isCancellable) {
      dialogFragment.isCancellable = isCancellable;
      return this;
    }

    public CustomDialogFragment build() {
      return dialogFragment;
    }
  }

}
