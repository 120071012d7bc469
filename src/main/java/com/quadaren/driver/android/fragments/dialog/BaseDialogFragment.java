/*
 * Base for dialog fragments. It gives subclasses null-tolerant access to the dialog, its window
 * and the window attributes. It also unbinds a stored Unbinder when the view is destroyed and can
 * drop the window title bar on Android versions below M.
 */
package com.quadaren.driver.android.fragments.dialog;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import butterknife.Unbinder;

public abstract class BaseDialogFragment extends DialogFragment {

  public Unbinder unbinder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  protected Dialog getCurrentDialog() {
    return getDialog();
  }

  /**
   * Returns null while no dialog exists, and getWindowParams passes that null on, so callers must
   * check it.
   */
  protected Window getDialogWindow() {
    Dialog dialog = getDialog();
    if (dialog != null) {
      return dialog.getWindow();
    }
    return null;
  }

  protected WindowManager.LayoutParams getWindowParams() {
    Window dialogWindow = getDialogWindow();
    if (dialogWindow != null) {
      return dialogWindow.getAttributes();
    }
    return null;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  public void hideDialogTitleBar() {
    // Acts only below API 23 (M). requestFeature must be called before the window's content is
    // set, so this belongs early in the lifecycle, such as in onCreateView.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      Window window = getDialogWindow();
      if (window != null) {
        window.requestFeature(Window.FEATURE_NO_TITLE);
      }
    }
  }
}
