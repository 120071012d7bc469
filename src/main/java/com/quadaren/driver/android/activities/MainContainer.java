/*
 * Hosts the driver's main screen. After confirming a session it checks in with the server, then
 * listens on a Firebase Realtime Database node keyed by the returned driver id and swaps the
 * fragment in container_body to match the status read there: suspended, registering, idle, or a
 * booking, which hands off to InServiceActivity. The static fields mBooking, temActivity and
 * baseMainFragment hold the current booking, activity and fragment. Two handlers poll: one fetches
 * the inbox and sets a stored new-notification flag, the other redraws the toolbar badge from that
 * flag. Failed check-ins and cancelled status reads retry after 3 seconds on a shared Timer, and
 * onDestroy drops the polling and the database listener.
 */
package com.quadaren.driver.android.activities;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.crashlytics.android.core.CrashlyticsListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.quadaren.driver.android.Circle;
import com.quadaren.driver.android.DriverService;
import com.quadaren.driver.android.R;
import com.quadaren.driver.android.activities.mo.MoMainActivity;
import com.quadaren.driver.android.fragments.DrawerFragment;
import com.quadaren.driver.android.fragments.NotificationListFragment;
import com.quadaren.driver.android.fragments.dialog.CustomDialogFragment;
import com.quadaren.driver.android.fragments.main.AuctionLoadingFragment;
import com.quadaren.driver.android.fragments.main.BaseMainFragment;
import com.quadaren.driver.android.fragments.main.IdleFragmentNew;
import com.quadaren.driver.android.fragments.main.RegisteringFragment;
import com.quadaren.driver.android.fragments.main.SuspendedFragment;
import com.quadaren.driver.android.managers.AnalyticsManager;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.BookingManager;
import com.quadaren.driver.android.managers.InboxManager;
import com.quadaren.driver.android.managers.SessionManager;
import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.models.Driver;
import com.quadaren.driver.android.models.MessageInbox;
import com.quadaren.driver.android.models.Model;
import com.quadaren.driver.android.models.Status;
import com.quadaren.driver.android.service.RateControl;
import com.quadaren.driver.android.utils.Constants;
import com.quadaren.driver.android.utils.PreferensConfig;
import com.quadaren.driver.android.utils.Utils;
import com.quadaren.driver.android.utils.analytics.events.AppCrashedInPreviousSessionEvent;
import com.quadaren.driver.android.utils.analytics.events.DriverStatusReceived;
import com.quadaren.driver.android.utils.analytics.events.MainScreenPageViewEvent;
import com.quadaren.driver.android.utils.analytics.events.ProcessingOfferSucceededEvent;
import com.quadaren.driver.android.utils.fackeGpsObj;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

/**
 * Main driver activity. It displays {@link IdleFragmentNew} at the start and
 * swaps it for a different fragment depending on the driver's state.
 * The view has a toolbar, a drawer and a notifications menu. While the driver
 * is idle the heat map can also be opened.
 */
public class MainContainer extends DriverActivity implements DrawerFragment.FragmentDrawerListener,BaseMainFragment.IMainCallback, fackeGpsObj, RateControl {

    private static final String TAG = "MainContainer";
    /**
     * Booking from the latest status snapshot that had one, set just before InServiceActivity is
     * launched; being static, it outlives this instance.
     */
    public static Booking mBooking;
    /**
     * Set to this activity in onCreate and cleared in onDestroy only while it still points here,
     * so destroying an older instance does not clear a newer one.
     */
    public static AppCompatActivity temActivity;
    /**
     * Fragment currently shown in container_body. It is reassigned on each status change,
     * recovered from the saved-state bundle, and set to null on back press and on destroy.
     */
    public static BaseMainFragment baseMainFragment;
    /**
     * Last value read from the driver node; null until the first snapshot arrives or when the node
     * holds nothing.
     */
    public Status status;
    @BindView(R.id.idle_tb_menu)
    Toolbar mToolbar;
    @BindView(R.id.idle_tb_title)
    Toolbar idleTitle;
    private IdleFragmentNew idleFragmentNew;
    private RegisteringFragment registeringFragment;
    private SuspendedFragment suspendedFragment;
    private MenuItem menuItem;
    private DrawerFragment drawerFragment;
    private LayoutInflater inflater;
    private ViewGroup viewGroup;
    /**
     * Kept with the listener below so onDestroy can detach it; both stay null until a check-in
     * succeeds.
     */
    private DatabaseReference databaseReference;
    private ValueEventListener driverStatusListener;
    /**
     * Runs the badge redraw loop in drawNotification; it is separate from the inbox handler so
     * each loop can be cleared on its own.
     */
    private final Handler notificationHandler = new Handler();
    private final Handler inboxHandler = new Handler();
    /**
     * Shared by both retry paths. Each retry cancels it and builds a new one, because a cancelled
     * java.util.Timer cannot schedule again.
     */
    private Timer timer = new Timer();
    /**
     * Counts the system permission prompts shown. After the first one, a denial with no rationale
     * switches verifyPermissions to the settings dialog.
     */
    private int requestedPermissionAttempts = 0;
    private AuctionLoadingFragment auctionFragment;
    private PreferensConfig preferensConfig;
    /**
     * True while a booking from a launch intent is being handled; it keeps the status listener's
     * idle branch from replacing the screen in the meantime.
     */
    private boolean isBookingForForeground = false;
    private static final String CURRENT_FRAGMENT_KEY = "currentFragment";
    private static final String LIST_FRAGMENT_TAG = "list_fragment";
    /**
     * Given to Crashlytics in configFabric; it logs an analytics event when the crash reporter
     * finds a crash from the previous run.
     */
    final CrashlyticsListener previousCrashListener =
            () -> AnalyticsManager.getInstance()
                    .logEvent(new AppCrashedInPreviousSessionEvent());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_container);
        ButterKnife.bind(this);
        // Crash reporting is configured first, so failures later in onCreate are reported.
        configFabric();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        fakGps.setChangeStatusGpsFake(true);
        temActivity = (AppCompatActivity) getContext();
        rateM.setStatus(true);
        Log.d("FAKEGPS :", "" + fakGps.getStausGpsFake());
        try {
            Log.d("EL FINISH",""+isFinishing());
                // The loading dialog stays up until the first status snapshot, a permission
                // prompt, or one of the booking paths hides it.
                showLoadingDialog();
                // With no session this starts SignInActivity and finishes, yet the rest of
                // onCreate still runs on the finishing activity.
                logInOrCheckIn();
        } catch (Exception e) {
            Log.d("Error",e.getMessage());
        }

        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Binds the drawer to the layout and toolbar and registers this activity for its selection
        // callbacks.
        setUpDrawerMenu();
        // After recreation the fragment manager has already restored the fragment, so only the
        // reference is recovered; a fresh start installs the idle fragment instead.
        if (savedInstanceState != null)
            baseMainFragment = (BaseMainFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, CURRENT_FRAGMENT_KEY);
        else setUpIdleFragment();

        verifyPermissions();
        // Root and inflater used later to build the connection-error toast in the status listener.
        viewGroup = findViewById(R.id.toast_layout_root);
        inflater = getLayoutInflater();

        // Start Booking If It comes from a notification
        Intent intent = getIntent();
        // Any extras count as a notification launch. The foreground flag is set before the booking
        // is checked for null and is cleared again when no booking is found.
        if (intent.getExtras() != null)
            setBookingFromForeground(intent);

        AnalyticsManager.getInstance().logEvent(new MainScreenPageViewEvent());
        // Resets the new-notification flag, so the badge shows as read until the inbox poll
        // reports an unread message.
        Utils.setNewNotification("NotificationNew", false, getContext());


    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "zz onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkPlayServices();
        Log.d(TAG, "zz onResume");
        Log.w("MainActivity", "onResume");

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_idle, menu);
        // The notifications item is kept so the polling runnable can repaint its layered icon.
        menuItem = menu.findItem(R.id.idle_option_notifications);
        drawNotification(menuItem);
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        Log.i(TAG, "zz pressed on item=" + id);
        switch (id) {
            // The heat map opens as its own activity. The notifications item toggles an overlay
            // list inside this one.
            case R.id.idle_option_map:
                Log.i(TAG, "zz pressed on heat map");
                startActivity(new Intent(MainContainer.this, HeatMapActivity.class));
                return true;
            case R.id.idle_option_notifications:
                Log.i(TAG, "zz pressed on notifications");
                toggleList();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer. Otherwise it only clears the shared fragment reference and
        // does not call super, so back never finishes this activity.
        if (drawerFragment!=null && drawerFragment.mDrawerLayout.isDrawerOpen(GravityCompat.START))
            drawerFragment.mDrawerLayout.closeDrawer(GravityCompat.START);
        else {
            baseMainFragment = null;
        }
    }

    @Override
    public void onDestroy() {
        baseMainFragment = null;
        if (temActivity == this) temActivity = null;
        // Pending poll runnables are dropped so they stop touching this activity after it is gone.
        notificationHandler.removeCallbacksAndMessages(null);
        inboxHandler.removeCallbacksAndMessages(null);
        // Detaches the status listener so snapshots no longer reach a destroyed activity.
        if (databaseReference != null && driverStatusListener != null)
            databaseReference.removeEventListener(driverStatusListener);

        try {
            super.onDestroy();
            hideLoadingDialog();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Both steps share one catch, so a null baseMainFragment (for example after a back press)
        // is swallowed instead of crashing the save; only the superclass state is kept then.
        try {
            super.onSaveInstanceState(outState);
            // Stored under CURRENT_FRAGMENT_KEY, which onCreate reads back when savedInstanceState
            // is present.
            getSupportFragmentManager().putFragment(outState, CURRENT_FRAGMENT_KEY, baseMainFragment);
            baseMainFragment.setTargetFragment(baseMainFragment, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each drawer callback makes the toolbar visible again before opening its screen, since the
     * suspended and registering states hide it.
     */
    @Override
    public void driverProfileSelected() {
        Log.d(TAG, "zz in driverProfileSelected");
        mToolbar.setVisibility(View.VISIBLE);
        startActivity(new Intent(MainContainer.this, ProfileActivity.class));
    }

    @Override
    public void driverAccountSelected() {
        Log.d(TAG, "zz in driverAccountSelected");
        mToolbar.setVisibility(View.VISIBLE);
        startActivity(new Intent(MainContainer.this, DriverAccountActivity.class));
    }

    @Override
    public void driverCentralSelected() {
        Log.d(TAG, "zz in driverCentralSelected");
        mToolbar.setVisibility(View.VISIBLE);
        startActivity(new Intent(MainContainer.this, CentralActivity.class));
    }

    @Override
    public void rappiQRSelected() {
        Log.d(TAG, "zz in rappiQRSelected");
        mToolbar.setVisibility(View.VISIBLE);
        startActivity(new Intent(MainContainer.this, rappiQRActivity.class));
    }

    @Override
    public void driverMoSelected() {
        Log.d(TAG, "zz in driverAccountSelected");
        mToolbar.setVisibility(View.VISIBLE);
        startActivity(new Intent(MainContainer.this, MoMainActivity.class));
    }

    /**
     * Fragments reach the activity's loading dialog through these IMainCallback methods.
     */
    @Override
    public void showLoading() {

        showLoadingDialog();
    }

    @Override
    public void hideLoading() {

        hideLoadingDialog();
    }

    /**
     * Lets fragments ask whether the activity may draw overlays.
     */
    @Override
    public boolean canDrawOverlaysFragment() {
        return canDrawOverlays();
    }

    /**
     * Schedule a task to draw the notification menu.
     */
    private void drawNotification(MenuItem itemNot) {
        final MenuItem item = itemNot;
        final Handler handler = notificationHandler;
        // Earlier runs are removed first, so building the menu again never leaves two redraw loops
        // running.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Reads the flag the inbox poll writes. A new notification gets a slightly more
                // opaque icon: alpha 200 against 190.
                if (Utils.getNewNotifications("NotificationNew", getContext())) {
                    // The cast requires the menu icon to be a LayerDrawable with an ic_badge
                    // layer.
                    setBadgeNew((LayerDrawable) item.getIcon());
                } else {
                    setBadgeRead((LayerDrawable) item.getIcon());
                }
                // The runnable schedules itself again, so the badge is refreshed every 5 seconds
                // until onDestroy clears the handler.
                handler.postDelayed(this, 5000);
            }
        }, 5000);
    }

    /**
     * icon when there are new notifications
     */
    private void setBadgeNew(LayerDrawable icon) {
        // Both badge methods put a fresh Circle into the ic_badge layer; only the alpha differs.
        Circle badge = new Circle(getContext());
        // mutate gives this icon its own state, so the alpha change does not spread to other
        // drawables loaded from the same resource.
        icon.mutate().setAlpha(200);
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }

    /**
     * Icon when no new notifications
     */
    private void setBadgeRead(LayerDrawable icon) {
        Circle badge = new Circle(getContext());
        icon.mutate().setAlpha(190);
        icon.setDrawableByLayerId(R.id.ic_badge, badge);
    }

    /**
     * Scans up to 100 running tasks and moves to the front each one whose top activity is in this
     * app's package. The flag named failed is true once any task was moved, and that is what it
     * returns. A missing ActivityManager or an empty list returns false.
     */
    public static boolean bringAppToFront(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(100);

            if (!taskList.isEmpty()) {

                boolean failed = false;
                int n = taskList.size();
                for (int i = 0; i < n; i++) {
                    ActivityManager.RunningTaskInfo task = taskList.get(i);
                    System.out.println("DRM ==== " + task.topActivity.getPackageName());
                    if (task.topActivity.getPackageName().equals("com.quadaren.driver.android")) {
                        am.moveTaskToFront(task.id, ActivityManager.MOVE_TASK_WITH_HOME);
                        failed = true;
                    }
                }
                return failed;
            }
        }
        return false;
    }

    private void configFabric() {

        // Crashlytics is enabled outright and given the previous-crash listener.
        Fabric.with(this, new Crashlytics.Builder().core(
                new CrashlyticsCore.Builder()
                        .disabled(false)
                        .listener(previousCrashListener)
                        .build()
        ).build());
    }

    private void setUpDrawerMenu() {
        // The drawer fragment comes from the layout, not from a transaction, so it exists as soon
        // as the content view is set.
        drawerFragment = (DrawerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), mToolbar);
        drawerFragment.setDrawerListener(this);
    }

    private void setUpIdleFragment() {
        // Sets both the shared reference and the typed field, so later status updates can
        // configure the same instance.
        baseMainFragment = IdleFragmentNew.getInstance();
        idleFragmentNew = (IdleFragmentNew) baseMainFragment;
        String simpleName = IdleFragmentNew.class.getSimpleName();
        makeTransaction(idleFragmentNew, simpleName);
    }

    private void toggleList() {
        // Uses the platform FragmentManager rather than the support one, so the list and its back
        // stack are separate from the fragments in container_body.
        Fragment fragment = getFragmentManager().findFragmentByTag(LIST_FRAGMENT_TAG);
        // If the list is showing, popping the back stack removes it with the reverse animation.
        // Otherwise it is added under the tag and pushed, so the next toggle finds it and pops it.
        if (fragment != null)
            getFragmentManager().popBackStack();
        else
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(
                            R.animator.slide_in_up,
                            R.animator.slide_out_up,
                            R.animator.slide_in_up,
                            R.animator.slide_out_up
                    )
                    .add(
                            R.id.list_fragment_container,
                            NotificationListFragment.instantiate(
                                    MainContainer.this,
                                    NotificationListFragment.class.getName()
                            ),
                            LIST_FRAGMENT_TAG
                    )
                    .addToBackStack(null)
                    .commit();
    }

    private void showInbox() {
        Log.d(TAG, "zz in showInbox");
        final Handler handler = inboxHandler;
        // First fetch after 1 second, then every 2 seconds until onDestroy clears the handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The cast needs the activity context to implement ApiCallBackDelegate.
                InboxManager.getInstance().index(new ApiCallBack((ApiCallBack.ApiCallBackDelegate) getContext()) {

                    @Override
                    public void onSuccess(Model[] models) {
                        super.onSuccess(models);
                        // The shared list is rebuilt on each successful fetch. An empty result
                        // leaves it empty and the stored flag unchanged.
                        NotificationListFragment.messageInboxList = new ArrayList<MessageInbox>();
                        for (Model model : models) {
                            MessageInbox msgInbox = (MessageInbox) model;
                            NotificationListFragment.messageInboxList.add(msgInbox);

                            // The flag depends only on the first message's read state and is set
                            // again on each pass. For example, if the first message is unread and
                            // the rest are read, the flag ends true.
                            if (!NotificationListFragment.messageInboxList.get(0).getReaded()) {
                                Utils.setNewNotification("NotificationNew", true, getContext());
                            } else {
                                Utils.setNewNotification("NotificationNew", false, getContext());
                            }
                        }
                    }

                    @Override
                    public void ensure() {
                    }
                }, new HashMap<String, String>(), null);


                // The next poll is queued as soon as the request is sent, not when its response
                // arrives.
                handler.postDelayed(this, 2000);
            }
        }, 1000);
    }

    private void logInOrCheckIn() {

        // Only a logged-in driver checks in; anyone else goes to sign in and this activity
        // finishes.
        if (SessionManager.getInstance().isLoggedIn(this))
            checkIn();
        else {
            startActivity(new Intent(MainContainer.this, SignInActivity.class));
            finish();
        }
    }

    private void checkIn() {
        Log.i(TAG, "zz in checkin");
        // On success the status listener and inbox polling start, and the analytics user id is set
        // when the stored profile has an id.
        SessionManager.getInstance().checkIn(new ApiCallBack(this) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                checkDriverStatus(jsonObject);
                showInbox();
                Driver resgisteredDriver = SessionManager.getInstance().getProfile(MainContainer.this);
                if (resgisteredDriver != null && resgisteredDriver.id != null) {
                    AnalyticsManager.getInstance().setUserId(resgisteredDriver.id);
                }

            }

            @Override
            public void onFailure(String errorMessage) {

                // Retry on fail
                timer.cancel();
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {

                        checkIn();
                    }
                }, 3000);

            }
        });
    }

    private void checkDriverStatus(final JSONObject jsonObject) {
        // Stays empty if the response has no driver_id; the database path is then "drivers/" with
        // no id.
        String client_id = "";
        if (!jsonObject.isNull("driver_id")) {
            try {
                client_id = jsonObject.getString("driver_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The banner stays hidden unless home_banner holds a non-empty v. A missing object or a
        // parse error keeps it hidden.
        boolean hideBanner = true;
        if (!jsonObject.isNull("home_banner")) {
            try {
                JSONObject main_banner = jsonObject.getJSONObject("home_banner");
                hideBanner = main_banner.getString("v").isEmpty();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        final String finalClient_id = client_id;
        final boolean finalHideBanner = hideBanner;
        // A value listener fires once with the current data and again on each change, so this
        // block reruns whenever the driver node changes.
        databaseReference = FirebaseDatabase.getInstance().getReference("drivers/" + client_id);
        // Stored in the field so onDestroy can remove it. A retry after cancellation registers a
        // new one and overwrites the field.
        databaseReference.addValueEventListener(driverStatusListener = new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                try {
                    // Drawer data is refreshed on every snapshot; a failure here is logged and
                    // does not stop the status handling.
                    drawerFragment.fillDriverData();
                } catch (Exception e) {
                    Log.d("S", "s");
                }


                // This method is called once with the initial value and again
                // whenever data at this location is updated.
                hideLoadingDialog();
                // A missing node maps to null; then only the loading dialog is hidden and the
                // screen stays as it was.
                status = dataSnapshot.getValue(Status.class);
                if (status != null) {
                    // The branches are checked in order: suspended, registering, booking, idle.
                    // Only the first match applies, so a suspended driver with a booking still
                    // gets the suspended screen.
                    if (status.driver_status == Constants.DRIVER_SUSPENDEND) {
                        mToolbar.setVisibility(View.GONE);

                        // If driver is suspended stop driver service
                        Context _context = getContext();
                        // Stops DriverService while suspended.
                        Intent intent = new Intent(_context, DriverService.class);
                        getContext().stopService(intent);
                        baseMainFragment = SuspendedFragment.getInstance();
                        suspendedFragment = (SuspendedFragment) baseMainFragment;
                        // Suspension details and format strings are copied into the fragment
                        // before it is added.
                        suspendedFragment.suspendedMsg = status.pending_message;
                        suspendedFragment.penaltyDate = status.penalty_date;
                        suspendedFragment.timePenalization = status.time_penalization;
                        suspendedFragment.timeFormat = getString(R.string.suspended_time);
                        suspendedFragment.timeToFinish = getString(R.string.suspended_to_finish);
                        FragmentManager fm = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fm.beginTransaction();
                        // Unlike makeTransaction, this adds on top of whatever is in
                        // container_body, only when the fragment is not already added. It commits
                        // immediately and does not throw after the activity state has been saved.
                        if (!suspendedFragment.isAdded())
                            fragmentTransaction.add(R.id.container_body, suspendedFragment, "frag");
                        fragmentTransaction.commitNowAllowingStateLoss();
                    } else if (status.driver_status == Constants.DRIVER_REGISTERING) {
                        mToolbar.setVisibility(View.GONE);
                        baseMainFragment = RegisteringFragment.getInstance();
                        registeringFragment = (RegisteringFragment) baseMainFragment;
                        makeTransaction(registeringFragment, RegisteringFragment.class.getSimpleName());
                    } else if (status.booking != null) {

                        // When driver has a service, start the running service to continue when in background.
                        if (canDrawOverlays())
                            DriverService.startIfNotAlreadyRunning(getContext());
                        Log.d(TAG, "zz Running service started.");
                        Utils.setDriverState("DriverBusy", true, getContext());
                        Context context = MainContainer.this;
                        Intent intent = new Intent(MainContainer.this, InServiceActivity.class);
                        intent.putExtra("driverId", finalClient_id);
                        intent.putExtra("acceptBooking", org.parceler.Parcels.wrap(status.booking));
                        // NEW_TASK with CLEAR_TASK starts InServiceActivity in a cleared task, so
                        // this activity's task is finished.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mBooking = status.booking;
                        // The listener is detached before launching, so later changes to the node
                        // do not run this flow again.
                        databaseReference.removeEventListener(this);
                        startActivity(intent);
                    } else if (!isBookingForForeground) {

                        if (auctionFragment != null && auctionFragment.isVisible()) {
                            AnalyticsManager.getInstance().logEvent(new ProcessingOfferSucceededEvent());
                        }

                        baseMainFragment = IdleFragmentNew.getInstance();
                        idleFragmentNew = (IdleFragmentNew) baseMainFragment;
                        makeTransaction(idleFragmentNew, IdleFragmentNew.class.getSimpleName());
                        // can_book_reserved is copied only when the check-in response holds it.
                        if (!jsonObject.isNull("can_book_reserved")) {
                            try {
                                idleFragmentNew.can_book_reserved = jsonObject.getBoolean("can_book_reserved");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Earlier availability comes from the stored DriverBusy flag, and the
                        // event is logged only on a change. For example, stored busy true gives
                        // wasAvailable false, so a status with available true logs one event.
                        boolean wasAvailable = !Utils.getDriverState("DriverBusy", getContext());
                        if (status.available != wasAvailable)
                            AnalyticsManager.getInstance().logEvent(new DriverStatusReceived(status.available));

                        // The stored busy flag is the opposite of availability, and the check
                        // above reads it on the next snapshot.
                        if (status.available) {
                            Utils.setDriverState("DriverBusy", false, getContext());
                        } else {
                            Utils.setDriverState("DriverBusy", true, getContext());
                        }
                        mToolbar.setVisibility(View.VISIBLE);
                        idleTitle.setVisibility(View.VISIBLE);
                        // Any service-related activity flags left over are cleared once the driver
                        // is idle.
                        clearCache();
                        idleFragmentNew.setAvailable();
                        idleFragmentNew.setFloating(status.floating_active);
                        idleFragmentNew.setAutoAssign();
                        idleFragmentNew.plus_option = status.plus_option;
                        idleFragmentNew.schedule_option = status.schedule_option;
                        idleFragmentNew.setBookingTabs(idleFragmentNew.schedule_option);
                        // With no external provider the fragment gets false and an empty string.
                        if(status.external_provider != null) {
                            idleFragmentNew.setExternalProvider(status.external_provider.is_external, status.external_provider.url_log);
                        }else{
                            idleFragmentNew.setExternalProvider(false, "");
                        }

                        hideLoadingDialog();

                        // Plan dates are set only when the fragment is attached; otherwise the
                        // banner is hidden.
                        if (!finalHideBanner) {
                            if (idleFragmentNew.getActivity() != null && idleFragmentNew.isAdded()) {
                                idleFragmentNew.setDatePlus(status.driver_plan_ini_date, status.driver_plan_end_date);
                            }
                        } else {
                            idleFragmentNew.setBannerHidden();
                        }
                        // A leftover HasBooking flag is cleared when the driver returns to idle.
                        if (Utils.getBookingCancel("HasBooking", getContext()))
                            Utils.setBookingCancel("HasBooking", false, getContext());
                    }
                }
                Log.d(TAG, "Value is: " + status);


            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.w(TAG, "Failed to read value.", error.toException());
                // Shows a connection error toast, then repeats the whole lookup 3 seconds later on
                // the Timer's thread with the same check-in response.
                Utils.setCustomToast(inflater, viewGroup, getContext(), getString(R.string.errorConnection), 0, false, true);
                // Retry on failure
                timer.cancel();
                timer = new Timer();
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        checkDriverStatus(jsonObject);
                    }
                }, 3000);
            }
        });
    }

    /**
     * It verifies that the application has the required permissions to
     * access the device's location.
     */
    private void verifyPermissions() {
        Log.d(TAG, "verifyPermissions");
        int permissionLocation = ActivityCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            // The dialog is hidden so the permission prompt or settings dialog is not covered.
            hideLoadingDialog();
            // On Android M and above, once a request was already made and the rationale is no
            // longer offered, the settings dialog is shown instead of prompting again. The attempt
            // count is needed because the rationale check is also false before the first request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) && requestedPermissionAttempts > 0) {
                showLocationPermissionDialog();
            } else {
                // Request code 0 is not checked in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0
                );
                requestedPermissionAttempts++;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any non-empty result checks again, so a denial leads to either another prompt or the
        // settings dialog. A cancelled request returns an empty array and ends the loop.
        if (grantResults.length > 0) verifyPermissions();
    }

    private void showLocationPermissionDialog() {
        // The dialog cannot be cancelled. The positive button's callback is empty, so only the
        // negative button does anything here, by opening settings.
        new CustomDialogFragment.Builder()
                .setTitle(getString(R.string.dialogPermissions))
                .setMessage(getString(R.string.dialogPermissionMessage))
                .setIsCancellable(false)
                .setPositiveButtonText(getString(R.string.alreadyDone))
                .setPositiveButtonCallback(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .setNegativeButtonText(getString(R.string.goSettings))
                .setNegativeButtonCallback(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goToSettings();
                    }
                })
                .build()
                .show(getSupportFragmentManager(), "CustomDialogFragment");
    }

    private void goToSettings() {

        // On M and above this opens this app's details page. Below M it opens the location source
        // settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            // The settings screen starts in its own task, is not kept in history, and does not
            // appear in recents.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            getContext().startActivity(intent);
        } else {
            final Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            getContext().startActivity(i);
        }
    }

    /**
     * Resets the stored open state of the service-related activities.
     */
    private void clearCache() {
        // Each service-related activity is marked as not open in stored state.
        Utils.setActivityState("ChatActivity", false, getContext());
        Utils.setActivityState("RateActivity", false, getContext());
        Utils.setActivityState("EvidenceActivity", false, getContext());
        Utils.setActivityState("CaptureSignatureActivity", false, getContext());
        Utils.setActivityState("CodeReceiverAlert", false, getContext());
    }

    /**
     * Run a fragmentTransaction to go to the appropriate fragment.
     */
    private void makeTransaction(BaseMainFragment fragment, String title) {

        try {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            // replace removes whatever container_body holds. commitAllowingStateLoss lets this run
            // after state is saved, for example when a status snapshot arrives in the background.
            fragmentTransaction.replace(R.id.container_body, fragment);
            fragmentTransaction.commitAllowingStateLoss();
            // The title is only logged and is never applied to the action bar.
            if (getSupportActionBar() != null) {
                Log.d(TAG, "zz with get support title=" + title);
            } else {
                Log.d(TAG, "zz not get support");
            }
        } catch (Exception e) {
            // Transaction failures are printed and sent to Crashlytics instead of crashing.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Start a booking if it comes from notifications
     */
    private void setBookingFromForeground(Intent intent) {
        // The flag is set before the booking is read, so the idle branch stays blocked while the
        // intent is handled.
        isBookingForForeground = true;
        showLoadingDialog();
        Booking booking = Parcels.unwrap(intent.getParcelableExtra("acceptBooking"));

        // With no booking the flag is cleared, but the loading dialog stays up until a status
        // snapshot hides it.
        if (booking == null) {
            isBookingForForeground = false;
            return;
        }

        // Scheduled bookings open the detail screen with request code 1 and clear the flag at
        // once. Other types are bid on, and ensure clears the flag.
        if (booking.booking_type == Constants.BOOKING_TYPE_SCHEDULED) {

            Intent detailIntent = new Intent(this, BookingScheduleDetailedActivity.class);
            Bundle args = new Bundle();
            args.putParcelable("booking", Parcels.wrap(booking));
            detailIntent.putExtras(args);
            startActivityForResult(detailIntent, 1);
            hideLoadingDialog();
            isBookingForForeground = false;
        } else

            BookingManager.getInstance().bid(booking, new ApiCallBack(this) {
                @Override
                public void onSuccess(Model model) {
                    // The dialog is hidden on success only; ensure resets the flag but does not
                    // hide it.
                    hideLoadingDialog();
                    super.onSuccess(model);
                }

                @Override
                public void ensure() {
                    super.ensure();
                    isBookingForForeground = false;
                }
            });
    }

    public void updateApp() {


        // Asks Play Core for update info. When an update is available, a dialog that cannot be
        // cancelled appears, and its button opens the app's store listing.
        Task<AppUpdateInfo> appUpdateInfoTask = AppUpdateManagerFactory.create(getBaseContext()).getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {

            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainContainer.this);
                builder.setTitle("NUEVA VERSION DISPONIBLE");
                builder.setIcon(R.mipmap.ic_launcher_round);
                builder.setMessage("Una nueva version de la app esta disponible, por favor haga click a continuación para actualizar a la última versión.");
                builder.setCancelable(false);

                builder.setPositiveButton("Actualizar", (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.quadaren.driver.android"));
                    startActivity(intent);
                });
                builder.show();
            }


        });
    }

}
