/*
 * Base activity for the driver screens, holding shared helpers for dialogs, the loading dialog,
 * returning to MainContainer, overlay and battery-optimization permission requests, Google Play
 * Services checks and a lazily built Volley queue. onCreate prepares the loading dialog and
 * preferences, asks to ignore battery optimizations, starts the foreground service and stores
 * itself as the context that getContext returns. When drawing over other apps is not allowed, it
 * opens the overlay-permission dialog. That dialog's button opens system settings, and
 * onActivityResult then either shows the dialog again or starts DriverService. Every activity
 * result is also relayed to the attached fragments.
 */
package com.quadaren.driver.android.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.quadaren.driver.android.DriverService;
import com.quadaren.driver.android.R;
import com.quadaren.driver.android.fragments.dialog.CustomDialogFragment;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.service.ForegroundService;
import com.quadaren.driver.android.service.ServiceCancel;
import com.quadaren.driver.android.service.ServiceControl;
import com.quadaren.driver.android.utils.LoadingDialog;
import com.quadaren.driver.android.utils.PreferensConfig;
import com.quadaren.driver.android.utils.Utils;

import org.parceler.Parcels;

/**
 * getQueue, getContext and getDriverActivity supply the queue, context and activity that
 * ApiCallBack.ApiCallBackDelegate and ServiceControl ask for.
 */
public class DriverActivity extends AppCompatActivity implements ApiCallBack.ApiCallBackDelegate, ServiceControl {
  /**
   * Holds the newest dialog from showCustomDialog; both of its button handlers dismiss whatever
   * this field holds at click time.
   */
  private CustomDialogFragment customDialogFragment;
  public LoadingDialog loadingDialog;
  private RequestQueue requestQueue;
  private static final String TAG = "MainContainer";
  private PreferensConfig preferensConfig;
  /**
   * Request code given to the Play Services error dialog; onActivityResult here does not check it
   * and only relays it to fragments.
   */
  private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
  /**
   * Marks the overlay settings screen so onActivityResult can tell its result apart from others.
   */
  private static final int OVERLAY_PERMISSION_REQUEST_CODE = 26;
  private ViewGroup viewGroup;
  /**
   * Null until onCreate assigns it, so getContext and showOnProcessing return or use null before
   * that point.
   */
  private Context ctx;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    loadingDialog = new LoadingDialog(DriverActivity.this);
    // Not cancellable, so a back press does not close it; it closes through hideLoadingDialog or
    // the failure path of showLoadingDialog.
    loadingDialog.setCancelable(false);
    viewGroup = findViewById(R.id.toast_layout_root);
    preferensConfig = new PreferensConfig(this);
    // Runs before the overlay check, so the system battery-optimization screen may be launched
    // while this activity is still being created.
    setupPowerRequestPermission();
    startServices();
    ctx = getDriverActivity();

    if (!canDrawOverlays()) {
      showDialogPermissionsWindow();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == OVERLAY_PERMISSION_REQUEST_CODE) {
      // The grant is rechecked only on API 23 and later, the same versions on which
      // requestPermissions launches the settings screen.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // Still denied, so the dialog is shown again; the user keeps being asked until the
        // permission is granted.
        if (!Settings.canDrawOverlays(this)) {
          showDialogPermissionsWindow();
        } else {
          DriverService.startIfNotAlreadyRunning(getContext());
        }
      }
    }
    //pass activity result to fragments
    if (getSupportFragmentManager().getFragments() != null) {
      for (Fragment fragment : getSupportFragmentManager().getFragments()) {
        if (fragment != null) {
          fragment.onActivityResult(requestCode, resultCode, data);
        }
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The home (up) press only prints a line; returning super's result keeps the default handling.
    switch (item.getItemId()) {
      case android.R.id.home:
        System.out.println("entro");
        break;
    }

    return super.onOptionsItemSelected(item);
  }

  public RequestQueue getRequestQueue() {
    // Built on first use and then reused, so all requests from this activity share one Volley
    // queue.
    if (requestQueue == null) {
      requestQueue = Volley.newRequestQueue(this);
    }
    return requestQueue;
  }

  public void finishAndReturnToMainContainer() {
    finish();
    Intent intent = new Intent(this, com.quadaren.driver.android.activities.MainContainer.class);
    // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing MainContainer in the task
    // and brings it forward rather than stacking a new one.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }

  public void finishServiceAndReturnToMain() {
    finish();
    Intent intent = new Intent(this, com.quadaren.driver.android.activities.MainContainer.class);
    // setFlags replaces any flags instead of adding them, which on a fresh intent gives the same
    // result as finishAndReturnToMainContainer.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }

  public void finishSeviceCancelUserReurnToMain(Booking booking) {
    finish();
    Intent intent = new Intent(this, ServiceCancel.class);
    Bundle b = new Bundle();
    // The booking is wrapped with Parceler under the "booking" key, so ServiceCancel has to unwrap
    // it the same way.
    b.putParcelable("booking", Parcels.wrap(booking));
    intent.putExtras(b);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }

  /**
   * SHOW USER DIALOG
   *
   */

  public void showOnUnprocessableEntityDialog(String msg) {
    // Shown as an info dialog with a single OK button.
    showDialog(getString(R.string.infoTitle), msg);
  }

  public void showOnProcessing( String msg ) {
    Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
  }

  public void showErrorDialog(String msg) {

    showDialog(getString(R.string.errorTitle), msg);
  }

  /**
   * generic showDialog method
   * @param title
   * @param msg
   */
  public void showDialog(String title, String msg) {
    // Passing null as the negative text leaves the OK button as the only one with a callback.
    showCustomDialog(title, msg, getString(R.string.ok_dialog_button), null);
  }

  /**
   * generic showCustomDialog method receive two buttons, handle positive and negative buttons params;
   * both buttons dismiss the dialog, and a button whose text is null does not have any callback
   * @param title
   * @param msg
   * @param positive_button
   * @param negative_button
   */

  public void showCustomDialog(String title, String msg, String positive_button, String negative_button) {


    // Exceptions from dismiss are printed rather than thrown, so a click never crashes the
    // activity.
    View.OnClickListener ok_func = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        try {
          if (customDialogFragment != null) {
            customDialogFragment.dismiss();
          }
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }
    };

    View.OnClickListener no_func = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        try {
          if (customDialogFragment != null) {
            customDialogFragment.dismiss();
          }
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }
    };

    // Not cancellable, so the dialog stays until one of its buttons is pressed.
    customDialogFragment = new CustomDialogFragment.Builder()
        .setTitle(title)
        .setMessage(msg)
        .setIsCancellable(false)
        .setPositiveButtonText(positive_button)
        .setPositiveButtonCallback(positive_button == null ? null : ok_func)
        .setNegativeButtonText(negative_button)
        .setNegativeButtonCallback(negative_button == null ? null : no_func)
        .build();

    // While the activity is finishing, nothing is shown, but the built dialog is still kept in
    // customDialogFragment.
    if (!this.isFinishing()) {
      customDialogFragment.show(getSupportFragmentManager(), "CustomDialogFragment");
    }
  }

  /**
   * Check the device to make sure it has the Google Play Services APK. If
   * it doesn't, display a dialog that allows users to download the APK from
   * the Google Play Store or enable it in the device's system settings.
   */
  public void checkPlayServices()  {
    GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
    int result = googleAPI.isGooglePlayServicesAvailable(this);
    if (result != ConnectionResult.SUCCESS) {
      // A resolvable error shows Google's fix dialog and a toast and keeps the activity open; an
      // unsupported device gets a toast and the activity finishes.
      if(googleAPI.isUserResolvableError(result)) {
        googleAPI.getErrorDialog(this, result, PLAY_SERVICES_RESOLUTION_REQUEST).show();
        Utils.setCustomToast(getLayoutInflater(), viewGroup,
            getContext(), getString(R.string.googlePlayProblem), Toast.LENGTH_SHORT, false, false);
        Log.i(TAG, "Google Play services is not available but the error is resolvable.");
      } else {
        Utils.setCustomToast(getLayoutInflater(), viewGroup,
            getContext(), getString(R.string.googlePlayDeviceNoSupported), Toast.LENGTH_SHORT, false, false);
        Log.i(TAG, "This device is not supported.");
        finish();
      }
    }
  }

  /**
   * Set background to textviews
   * @param layout_evidence
   */
  public void setBackgroundText(LinearLayout layout_evidence, int active_code) {
    Drawable shape;
    // 1 gives the selected look, 2 the required look, and any other value the plain background;
    // for example, 0 gives background_text.
    switch (active_code) {
      case 1:
        shape = getResources().getDrawable( R.drawable.background_text_selected);
        break;
      case 2:
        shape = getResources().getDrawable( R.drawable.background_text_required);
        break;
      default:
        shape = getResources().getDrawable( R.drawable.background_text);
        break;
    }
    layout_evidence.setBackground(shape);
  }


  public void requestPermissions() {
    // Below API 23 no settings screen is launched, so no result comes back to onActivityResult.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
          Uri.parse("package:" + getPackageName()));
      startActivityForResult(intent, OVERLAY_PERMISSION_REQUEST_CODE);
    }
  }

  public void showDialogPermissionsWindow() {
    // Any loading dialog is closed before the permission dialog appears.
    hideLoadingDialog();
    // Built separately from customDialogFragment; its single button opens the overlay settings
    // through requestPermissions.
    CustomDialogFragment dialogFragment = new CustomDialogFragment.Builder()
        .setIsCancellable(false)
        .setTitle(getString(R.string.overlays_dialog_title))
        .setMessage(getString(R.string.overlays_dialog_message))
        .setPositiveButtonText(getString(R.string.overlays_dialog_settings_button))
        .setPositiveButtonCallback(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
            requestPermissions();
          }
        })
        .build();

    dialogFragment.show(getSupportFragmentManager(), "CustomDialogFragment");
  }

  public boolean canDrawOverlays() {
    // Below API 23 there is no runtime overlay grant to check, so true is returned.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Settings.canDrawOverlays(this);
      return  Settings.canDrawOverlays(this);
    }

    return true;
  }

  public void showLoadingDialog() {
    // If show throws, dismiss is called so the dialog ends up closed.
    try {
      loadingDialog.show();
    } catch (Exception e) {
      loadingDialog.dismiss();
    }
  }

  public void hideLoadingDialog() {
    // Does nothing when the dialog is null or not showing; errors from dismiss are only printed.
    try {
    if(loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  } catch (Exception e) {
    e.printStackTrace();
  }
  }

  public void showAccessDeniedToHeatMap() {


    // No callback is passed for the only button.
    CustomDialogFragment dialogFragment = new CustomDialogFragment.Builder()
      .setIsCancellable(false)
      .setTitle(getString(R.string.overlays_dialog_title))
      .setMessage(getString(R.string.hm_dialog_message))
      .setPositiveButtonText(getString(R.string.hm_button))
      .setPositiveButtonCallback(null)
      .build();

  dialogFragment.show(getSupportFragmentManager(), "CustomDialogFragment");
  }


  public void setupPowerRequestPermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Intent intent = new Intent();
      String packageName = getPackageName();
      PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
      // Asks only while the app is still subject to battery optimization, so the system prompt
      // returns on each onCreate until the exemption is granted.
      if (!pm.isIgnoringBatteryOptimizations(packageName)) {
        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        intent.setData(Uri.parse("package:" + packageName));
        startActivity(intent);
      }
    }
  }

  @Override
  public RequestQueue getQueue() {
    return getRequestQueue();
  }

  @Override
  public Context getContext() {
    return ctx;
  }

  public void makeIntentWithoutHistory(Class c) {

    Intent intent = new Intent(this, c);
    // FLAG_ACTIVITY_NO_HISTORY removes the started activity from the back stack once the user
    // leaves it.
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    startActivity(intent);
  }

  public void makeIntentWithHistory(Class c) {

    Intent intent = new Intent(this, c);
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    startActivity(intent);
  }

  public void startServices() {

    // An empty statusServiceAct is seeded with true, so the first call starts the service; a false
    // at index 0 keeps later calls from starting it.
    if (statusServiceAct.size() == 0) {
      statusServiceAct.add(0, true);
    }

    if (statusServiceAct.get(0)) {
      Intent serviceIntent = new Intent(this, ForegroundService.class);
      serviceIntent.putExtra("inputExtra", getString(R.string.push_notification_foreground));

      // From API 26 on, ContextCompat.startForegroundService is used, which requires
      // ForegroundService to call startForeground shortly after it starts.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        ContextCompat.startForegroundService(this, serviceIntent);
      } else {
        startService(serviceIntent);
      }
    }
  }

  @Override
  public DriverActivity getDriverActivity() {
    return this;
  }

}
