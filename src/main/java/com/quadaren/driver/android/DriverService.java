/*
 * Runs as a long-lived background service that reports the driver's position and shows booking
 * offers over other apps. onStartCommand registers the service with the booking manager and builds
 * the fused location client and a Play services API client; once that client connects, onConnected
 * starts high-accuracy updates about every 10 s and starts the sensor listener. Each fix passes
 * through onLocationChanged, which fetches the allowed and blocked app lists while whiteList is
 * still null; setLocation then checks for mock-location settings or apps and either shows a
 * warning overlay and stops updates, or sends the fix with sensor batches to the server and as a
 * local broadcast. Incoming bookings wait in invitationStack and invitationHash and are shown one
 * at a time as a full-screen overlay that is spoken aloud and dismissed after 7 s. When destroyed
 * while appIsRunning is false, the service broadcasts to ServiceNonStopReceiver, which starts it
 * again.
 */
package com.quadaren.driver.android;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.quadaren.driver.android.activities.DriverActivity;
import com.quadaren.driver.android.activities.InServiceActivity;
import com.quadaren.driver.android.activities.MainContainer;
import com.quadaren.driver.android.fragments.main.IdleFragmentNew;
import com.quadaren.driver.android.managers.AnalyticsManager;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.BookingManager;
import com.quadaren.driver.android.managers.DriverDeviceManager;
import com.quadaren.driver.android.managers.DriverManager;
import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.models.Direction;
import com.quadaren.driver.android.sensor.SensorListener;
import com.quadaren.driver.android.sensor.SensorSamplesBatch;
import com.quadaren.driver.android.utils.BookingInvitationInflater;
import com.quadaren.driver.android.utils.Constants;
import com.quadaren.driver.android.utils.FakeGpsInflater;
import com.quadaren.driver.android.utils.InvitationInterface;
import com.quadaren.driver.android.utils.NotGpsInflater;
import com.quadaren.driver.android.utils.NotWifiInflater;
import com.quadaren.driver.android.utils.Utils;
import com.quadaren.driver.android.utils.analytics.events.FraudGpsAppPageViewEvent;
import com.quadaren.driver.android.utils.analytics.events.NewOfferPopupAcceptedEvent;
import com.quadaren.driver.android.utils.analytics.events.NewOfferPopupCloseEvent;
import com.quadaren.driver.android.utils.analytics.events.NewOfferPopupViewEvent;
import com.quadaren.driver.android.utils.fackeGpsObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.parceler.Parcels;

public class DriverService extends Service implements BookingManager.BookingListener, InvitationInterface, ApiCallBack.ApiCallBackDelegate, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, fackeGpsObj {

    /**
     * Requested update period in milliseconds: 10 * 1000 = 10000 ms, so a fix about every 10 s.
     */
    private static final int UPDATE_INTERVAL = 10 * 1000;
    /**
     * Half the update period, 5000 ms; fixes may arrive this often when other clients request
     * location more often.
     */
    private static final int FASTEST_INTERVAL = UPDATE_INTERVAL / 2;
    private static final String TAG = DriverService.class.getSimpleName();
    /**
     * Action of the local broadcast sent with each forwarded fix; receivers read EXTRA_LATITUDE
     * and EXTRA_LONGITUDE as doubles.
     */
    public static final String ACTION_LOCATION_BROADCAST = TAG + ".LocationBroadcast";
    public static final String EXTRA_LATITUDE = "extra_latitude";
    public static final String EXTRA_LONGITUDE = "extra_longitude";

    /**
     * Reused across starts; onStartCommand sets its interval and priority before onConnected
     * passes it to requestLocationUpdates.
     */
    private LocationRequest locationRequest = new LocationRequest();
    private static final int FOREGROUND_SERVICE_ID = 1;
    /**
     * Fully qualified class name that startIfNotAlreadyRunning compares with running services, so
     * it must follow any rename or move of this class.
     */
    private static final String PACKAGE_SERVICE = "com.quadaren.driver.android.DriverService";
    /**
     * True while a booking overlay is on screen; showNextInvitation shows nothing else until an
     * accept or cancel clears it.
     */
    private boolean showing_invitation = false;
    /**
     * Set once a mock-location check fails; after that, a fix that arrives with whiteList loaded
     * only reaches the reporting branch of onLocationChanged.
     */
    private boolean areThereMockPermissionApps = false;
    private WindowManager windowManager;
    private RequestQueue volleyRequestQueue;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Static, so the lists outlive a single service instance within the process; whiteList stays
     * null until the first successful fetch, and that null is what selects the fetch path in
     * onLocationChanged.
     */
    public static ArrayList<String> whiteList = null;
    public static ArrayList<String> blackList = null;

    /**
     * Pending offers in arrival order, with index 0 shown next; invitationHash maps a booking id
     * to the queued object so that changes and removals can find it.
     */
    private ArrayList<Booking> invitationStack = new ArrayList<Booking>();
    private HashMap<String, Booking> invitationHash = new HashMap<String, Booking>();

    private SensorListener sensorListener;
    private TextToSpeech tts;
    /**
     * Set from getContext on each start; statusContext records that this happened and is read by
     * CancelInflater.
     */
    public static Context cxt;
    private static boolean statusContext = false;



    /**
     * This runs on every start request and rebuilds the location client and the callback each
     * time. START_STICKY asks the system to recreate the service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Passes this service to the booking manager as its listener, so booking events arrive
        // through onChildAdded, onChildChanged and onChildRemove.
        BookingManager.getInstance().setListener(this,this);
        // Created once and kept across restarts; getQueue hands it to the ApiCallBack objects
        // built with this service.
        if (volleyRequestQueue == null) volleyRequestQueue = Volley.newRequestQueue(this);

        // A later start replaces the location updates of the one before.
        if (fusedLocationClient != null) fusedLocationClient.removeLocationUpdates(locationCallback);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // Forwards only the newest fix of each result, so any older fixes delivered in the same
        // result are dropped.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                onLocationChanged(locationResult.getLastLocation());
            }
        };

        // Disconnects the client from an earlier start so that only the new client's onConnected
        // registers updates.
        if (mGoogleApiClient != null) mGoogleApiClient.disconnect();
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        // connect is asynchronous, and updates begin in onConnected, which relies on the request
        // settings below, locationCallback and sensorListener already being set by the time it
        // runs.
        mGoogleApiClient.connect();
        locationRequest.setInterval(UPDATE_INTERVAL);
        locationRequest.setFastestInterval(FASTEST_INTERVAL);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        if(getContext() != null){
            cxt = getContext();
            statusContext = true;
            Log.d("CONTEX", "Context con datos");
        }

        // Stops the listener from an earlier start before replacing it; onConnected starts the new
        // one and SendLocationCoordinates takes its batches.
        if (sensorListener != null) sensorListener.stopListening();
        sensorListener = new SensorListener(this.getContext());

        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // On API 26 and up, when appIsRunning is false, the service goes to the foreground with a
        // silent notification; startIfNotAlreadyRunning uses startForegroundService under the same
        // check, and that call requires startForeground to follow soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !appIsRunning(this.getContext())) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The app name serves as the channel id, the channel name and the description.
            String NOTIFICATION_CHANNEL_ID = getString(R.string.app_name);

            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT);

            notificationChannel.setDescription(NOTIFICATION_CHANNEL_ID);
            // A null sound keeps the persistent notification silent.
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);

            Notification notification = new Notification.Builder(this, NOTIFICATION_CHANNEL_ID)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.push_notification_foreground))
                    .setSmallIcon(R.drawable.ic_notification_icon)
                    .setColor(getColor(R.color.notification_color))
                    .build();

            // Foreground notification ids must be nonzero, hence 1.
            startForeground(FOREGROUND_SERVICE_ID, notification);
        }
    }

    @Override
    public void onDestroy() {
        // Detaches from the booking manager first so that no offer arrives while the rest is torn
        // down.
        BookingManager.getInstance().removeAllListeners();
        Log.d(TAG, "Destroy service");
        // Depends on onStartCommand having run, since sensorListener is only created there.
        sensorListener.stopListening();
        if (mGoogleApiClient != null) mGoogleApiClient.disconnect();
        if (tts != null) tts.shutdown();
        if(fusedLocationClient != null){
            fusedLocationClient.removeLocationUpdates(locationCallback);
            fusedLocationClient = null;
            Log.d(TAG, "Destroy location");
        }

        // Asks ServiceNonStopReceiver to start the service again; this is skipped when
        // appIsRunning finds exactly one app task.
        if(!appIsRunning(this.getContext()))
            sendBroadcast(new Intent(this, ServiceNonStopReceiver.class));
    }

    @Override
    public void onChildAdded(Booking b) {
        // Every booking is queued, but only one that is not yet booked triggers display; a booked
        // entry stays queued until showNextInvitation reaches it and drops it without showing it.
        invitationStack.add(b);
        invitationHash.put(b.id, b);
        if(b.booking_status != Constants.BOOKING_STATUS_BOOKED){
            showNextInvitation();
        }
    }
    @Override
    public void onChildRemove(Booking b) {
        // Looks up the queued object by id because the received object need not be the same
        // instance; for an unknown id, get returns null and neither removal changes anything.
        Booking removeBooking = invitationHash.get(b.id);
        invitationStack.remove(removeBooking);
        invitationHash.remove(b.id);
    }
    @Override
    public void onChildChanged(Booking b) {
        // An earlier queued entry with the same id is replaced by the newest one.
        invitationStack.remove(invitationHash.get(b.id));
        // Added at the tail, so a changed booking is shown after the offers already waiting.
        invitationStack.add(b);
        invitationHash.put(b.id, b);

        showNextInvitation();
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void acceptBookingFromInvitationDialog(Booking b, View v) {
        AnalyticsManager.getInstance().logEvent(new NewOfferPopupAcceptedEvent(b));

        // Cleared before either branch so a later event can show the next queued offer; accepting
        // does not call showNextInvitation itself.
        showing_invitation = false;
        // If the main container can be brought to the front, the idle fragment handles the
        // acceptance when it is the current fragment; otherwise the overlay is removed here and an
        // activity is launched with the booking.
        if(MainContainer.bringAppToFront(this)){
            if(MainContainer.baseMainFragment instanceof IdleFragmentNew){
                ((IdleFragmentNew)MainContainer.baseMainFragment).acceptBookingFromInvitationDialog(b,v);
            }
        }
        else{
            if(v != null && v.isShown()){
                WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                wm.removeView(v);
                AnalyticsManager.getInstance().logEvent(new NewOfferPopupCloseEvent(b));
            }
            Intent intent;
            // Launches MainContainer when appIsRunning is false and InServiceActivity otherwise.
            if (!appIsRunning(this.getContext())){
                intent = new Intent(this, MainContainer.class);
            } else {
                intent = new Intent(this, InServiceActivity.class);
            }

            // Needed to start an activity from a service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle dataBundle = new Bundle();
            // The booking travels as a Parceler wrapper under "acceptBooking", and its driver id
            // under "driverId".
            dataBundle.putParcelable("acceptBooking", Parcels.wrap(b));
            dataBundle.putString("driverId", b.driver_id);
            intent.putExtras(dataBundle);
            startActivity(intent);
        }
    }
    @Override
    public void didCancelBookingInvitation(Booking b, View v) {
        // Acts only while the overlay is still shown, so the 7 s timer firing after a manual close
        // or an accept does nothing.
        if(v.isShown()){
            WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            wm.removeView(v);
            // Cuts off the spoken address together with the overlay.
            tts.stop();
            AnalyticsManager.getInstance().logEvent(new NewOfferPopupCloseEvent(b));
            showing_invitation = false;
            // Moves on to the next queued offer, since the flag was just cleared.
            showNextInvitation();
        }
    }

    @Override
    public Direction getETAFromInvitationDialog(Booking b, View v) {
        return null;
    }

    @Override
    public RequestQueue getQueue() {
        // Null until the first onStartCommand.
        return volleyRequestQueue;
    }

    @Override
    public Context getContext() {
        // The application context, which lives as long as the process and is used here for system
        // services and overlays.
        return getApplicationContext();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Updates start if either fine or coarse location is granted; with neither, no updates or
        // sensors are started.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "== Error On onConnected() Permission not granted");
            //Permission not granted by user so cancel the further execution.
            return;
        }
        // Exceptions from registration or from starting the sensors are printed and swallowed, and
        // the connected log line runs either way.
        try {
            // With a null looper, callbacks run on the calling thread's looper, here the main
            // thread.
            fusedLocationClient.requestLocationUpdates(locationRequest,
                    locationCallback,
                    null);
            sensorListener.startListening();
        }catch (Exception e){
            e.printStackTrace();
        }

        Log.d(TAG, "Connected to Google API");
    }


    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "Connection suspended");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d(TAG, "Failed to connect to Google API");
    }

    @Override
    public void onLocationChanged(Location location) {

        Log.d(TAG, "Service.onLocationChanged");
        // Three cases: if the lists are loaded and no mock check has failed, the fix is sent; if
        // the lists are not yet loaded, they are fetched first; if the lists are loaded after a
        // failed check, the fix is dropped and reported.
        if(whiteList != null && !areThereMockPermissionApps){
            setLocation(location);
        }else if(whiteList == null){
            // The two fetches are independent, and only the whitelist callback runs the mock check
            // and forwards the fix; every fix that arrives before the whitelist loads starts
            // another pair of fetches.
            DriverManager.getInstance().getBlackList(new ApiCallBack(this){
                @Override
                public void onSuccess(JSONArray jsonArray) {
                    // A fresh list replaces any earlier one, and entries that fail to parse are
                    // reported and skipped.
                    blackList = new ArrayList<String>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try{
                            blackList.add(jsonArray.getString(i));
                        }catch (JSONException e){
                            Crashlytics.logException(e);
                            e.printStackTrace();
                        }
                    }

                }
            });
            // Captured because inside the anonymous callback, this refers to the callback.
            final DriverService self = this;
            DriverManager.getInstance().getWhitelist(new ApiCallBack(this){
                @Override
                public void onSuccess(JSONArray jsonArray) {
                    whiteList = new ArrayList<String>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try{
                            whiteList.add(jsonArray.getString(i));
                        }catch (JSONException e){
                            Crashlytics.logException(e);
                            e.printStackTrace();
                        }
                    }
                    // A non-empty result from Utils, or the mock-location setting being on, counts
                    // as a failed check when fakGps.getStausGpsFake() also returns true.
                    ArrayList<String> apps = Utils.areThereMockPermissionApps(self, whiteList, blackList);

                    // On a failed check, the warning overlay lists the apps, the service stops
                    // itself, sensors and location updates halt, and areThereMockPermissionApps
                    // blocks later fixes; otherwise the fix that triggered the fetch is sent.
                    if ((FakeGpsInflater.isMockSettingsON(self) || apps.size() > 0) && fakGps.getStausGpsFake()) {
                        fakeGpsPopup(self, apps, this);
                        Intent i = new Intent(DriverService.this, DriverService.class);
                        // stopService leads to onDestroy, which asks for a restart when
                        // appIsRunning is false.
                        stopService(i);
                        sensorListener.stopListening();
                        fusedLocationClient.removeLocationUpdates(locationCallback);
                        areThereMockPermissionApps = true;
                    }else{
                        setLocation(location);
                    }
                }
            });
        }else{
            // Reached only when the lists are loaded and a mock check has already failed; the
            // exception is thrown only so it can be reported as non-fatal with a stack trace.
            try {
                throw new Exception("Nunca debió hacer location aquí");
            }catch (Exception e){
                Crashlytics.logException(e);
            }
        }
    }

    public static void startIfNotAlreadyRunning(Context context){

        boolean isForegroundService = false, isRegisteredService = false;

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if(manager != null){
            // On API 26 and up, getRunningServices lists only the caller's own services;
            // isForegroundService becomes true when any listed service is in the foreground, not
            // only this one.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE )) {
                if (service.foreground) {
                    isForegroundService = true;
                }

                if (PACKAGE_SERVICE.equals(service.service.getClassName())) {
                    isRegisteredService = true;
                }
            }
        }

        // A bare instance that is never started, used only to call appIsRunning with the given
        // context.
        DriverService driverService = new DriverService();
        Intent serviceIntent = new Intent(context, DriverService.class);

        // Starts the service when this class is not among the running services, or when a
        // foreground service is running and appIsRunning is true.
        if((isForegroundService && driverService.appIsRunning(context)) || !isRegisteredService){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !driverService.appIsRunning(context)) {
                context.startForegroundService(serviceIntent);
            }else{
                context.startService(serviceIntent);
            }

        }
    }

    private void showNextInvitation() {
        // Shows nothing while an overlay is up, while the stored DriverBusy state is true, or when
        // the queue is empty; the head is removed from both structures before its status is
        // checked.
        if(!showing_invitation && !Utils.getDriverState("DriverBusy",this.getContext()) && invitationStack.size() > 0){
            final Booking nextInvitation = invitationStack.remove(0);

            invitationHash.remove(nextInvitation.id);

            // A booked head is discarded, and nothing else is shown until the next event calls
            // this method again.
            if(nextInvitation.booking_status != Constants.BOOKING_STATUS_BOOKED) {
                shoutInvitation(nextInvitation);
                final View view = invitationPopup(nextInvitation);

                PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
                boolean isScreenOn = powerManager.isScreenOn();
                Log.e("screen on", "" + isScreenOn);

                // With the screen off, a full wake lock with ACQUIRE_CAUSES_WAKEUP turns the
                // screen on and a partial lock holds the CPU; each is released automatically after
                // 1000 ms.
                if (!isScreenOn) {
                    PowerManager.WakeLock wl = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE,"quadaRen:MyLock");
                    wl.acquire(1000);
                    PowerManager.WakeLock wl_cpu = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,"quadaRen:MyCpuLock");
                    wl_cpu.acquire(1000);
                }

                // Auto-dismiss: after 7000 ms the timer thread posts to the handler of the thread
                // that built the overlay, which cancels the timer and treats the offer as
                // cancelled.
                final Timer timer = new Timer();
                final Handler handler = new Handler();
                final Runnable myRunnable = new Runnable() {
                    public void run() {
                        timer.cancel();
                        didCancelBookingInvitation(nextInvitation,view);
                    }
                };
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(myRunnable);
                    }
                }, 7000);

                AnalyticsManager.getInstance().logEvent(new NewOfferPopupViewEvent(nextInvitation));
            }
        }
    }

    private void shoutInvitation(final Booking booking) {
        // Each offer gets a fresh engine, and the previous one is shut down, which cuts off any
        // speech still playing.
        if (tts != null) tts.shutdown();
        tts=new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status == TextToSpeech.SUCCESS){
                    int result=tts.setLanguage(new Locale("spa", "COL"));
                    if(result==TextToSpeech.LANG_MISSING_DATA || result==TextToSpeech.LANG_NOT_SUPPORTED){
                        Log.e("error", "This Language is not supported");
                    }
                    else{
                        // The address is spoken only when the locale is available and the address
                        // is longer than 5 characters.
                        if(booking.approx_address != null && booking.approx_address.length() > 5){
                            String address = replaceAddress(booking.approx_address);
                            // QUEUE_FLUSH drops anything still queued on this engine.
                            tts.speak(address, TextToSpeech.QUEUE_FLUSH, null);
                        }
                    }
                }
                else
                    Log.e("error", "Initilization Failed!");
            }
        });
    }

    /**
     * Holds the last overlay added by any popup method, and is the view that closeInflater
     * removes.
     */
    private View customView;
    private View invitationPopup(Booking b) {
        BookingInvitationInflater inflater = new BookingInvitationInflater();
        // The delegate is this service, which implements InvitationInterface.
        inflater.delegate = this;
        customView = inflater.acceptBooking(b, this);
        WindowManager.LayoutParams layoutParams;
        // TYPE_APPLICATION_OVERLAY replaces TYPE_SYSTEM_ALERT from API 26 on, and both need the
        // draw-over-other-apps permission; FLAG_NOT_FOCUSABLE leaves key input with the app
        // underneath.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        }else{
            layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        }

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(customView,layoutParams);

        // Set only after addView returns, so if addView throws, the flag stays false.
        showing_invitation = true;

        return customView;
    }

    /**
     * Expands street abbreviations into words for speech; the inserted words start with a capital,
     * so the later lowercase patterns cannot match them. Example: "Cra 7 # 45-10" becomes "cra 7
     * número  45 10" after the lowercase, "#", "." and "-" steps, then " Carrera 7  número  45
     * 10".
     */
    private String replaceAddress(String address) {
        String s = address;
        s = s.toLowerCase();
        s = s.replace("#", " Número ");
        s = s.toLowerCase();
        s = s.replace(".", " ");
        s = s.replace("-", " ");
        s = s.replace("kra ", " Carrera ");
        s = s.replace("cra ", " Carrera ");
        s = s.replace("cll ", " Calle ");
        s = s.replace("cl ", " Calle ");
        s = s.replace("cr ", " Carrera ");
        s = s.replace("kr ", " Carrera ");
        s = s.replace("tr ", " Transversal ");
        return s;
    }


    private void fakeGpsPopup(Context c, ArrayList<String> str, ApiCallBack cb) {
        WindowManager.LayoutParams layoutParams;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        }else{
            layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        }

        StringBuilder builder = new StringBuilder();

        for (String details : str) {
            // Each name is preceded by " | ", so the list [a, b] becomes " | a | b".
            builder.append(" | ");
            builder.append(details);
        }

        // The view is built only when fakGps.getStausGpsFake() returns true.
        if(fakGps.getStausGpsFake()) {
            AnalyticsManager.getInstance().logEvent(new FraudGpsAppPageViewEvent());
            customView = new FakeGpsInflater().CreateFakeGPSView(c, builder.toString(), cb);
        }

        windowManager.addView(customView, layoutParams);
    }

    private void notWifiPopup(Context c) {
        WindowManager.LayoutParams layoutParams;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        }else{
            layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        }
        customView = new NotWifiInflater().CreateNotWifiView(c);
        windowManager.addView(customView, layoutParams);
    }

    private void closeInflater(Context flipContext){
        if(flipContext != null){
            try {
                WindowManager wm = (WindowManager) flipContext.getSystemService(Context.WINDOW_SERVICE);
                wm.removeView(customView);
                ResourceBundle.clearCache();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void notGpsPopup(Context c) {
        WindowManager.LayoutParams layoutParams;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        }else{
            layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        }
        customView = new NotGpsInflater().CreateNotGpsView(c);
        windowManager.addView(customView, layoutParams);
    }

    /**
     * Null fixes are ignored; the mock check runs on every fix, and a failure hands off to
     * alertGpsFake instead of sending.
     */
    private void setLocation(Location location){
        if (location != null) {
            ArrayList<String> apps = Utils.areThereMockPermissionApps(this.getContext(),
                    whiteList,
                    blackList);
            if((FakeGpsInflater.isMockSettingsON(this.getContext()) || apps.size() > 0) && fakGps.getStausGpsFake())
                alertGpsFake();
            else
                this.SendLocationCoordinates(location);
        }
    }

    /**
     * Takes the accelerometer and barometer batches from the sensor listener and sends them with
     * the fix; the local broadcast carries only latitude and longitude.
     */
    private void SendLocationCoordinates(Location location){
        Log.d(TAG, "== location != null");
        SensorSamplesBatch accelerometerBatch = sensorListener.popAccelerometerBatch();
        SensorSamplesBatch barometerBatch = sensorListener.popBarometerBatch();
        DriverDeviceManager.getInstance().setLoc(new ApiCallBack(this), location, accelerometerBatch, barometerBatch);

        Log.d(TAG, "Sending info...");
        Intent intent = new Intent(ACTION_LOCATION_BROADCAST);
        intent.putExtra(EXTRA_LATITUDE, location.getLatitude());
        intent.putExtra(EXTRA_LONGITUDE, location.getLongitude());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * The whitelist fetch serves only as a trigger: the response is not parsed, and the check
     * reuses the static lists; unlike the path in onLocationChanged, this check does not consult
     * fakGps.getStausGpsFake().
     */
    public void alertGpsFake(){
        final DriverService service = this;
        DriverManager.getInstance().getWhitelist(new ApiCallBack(this){
            @Override
            public void onSuccess(JSONArray jsonArray) {
                ArrayList<String> apps = Utils.areThereMockPermissionApps(service.getContext(), whiteList, blackList);
                if(FakeGpsInflater.isMockSettingsON(service.getContext()) || apps.size() > 0){
                    fakeGpsPopup(service.getContext(), apps, this);
                    Intent i = new Intent(DriverService.this, DriverService.class);
                    stopService(i);
                    fusedLocationClient.removeLocationUpdates(locationCallback);
                    areThereMockPermissionApps = true;
                }
            }
        });
    }
    @Override
    public DriverActivity getDriverActivity()
    {
        return null;
    }

    /**
     * Counts tasks among the 10 most recent whose base activity belongs to the app's package, and
     * returns true only when that count is exactly 1, so zero tasks and two or more tasks both
     * give false.
     */
    private boolean appIsRunning(Context context) {

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean appIsRunning = false;
        if(activityManager != null){
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(10);
            int count = 0;

            for (Iterator<ActivityManager.RunningTaskInfo> iterator = tasks.iterator(); iterator.hasNext(); ) {
                ActivityManager.RunningTaskInfo task = iterator.next();
                String pkg = task.baseActivity.getPackageName();
                if (pkg.equals("com.quadaren.driver.android")) {
                    count++;
                }
            }
            appIsRunning = count == 1;
        }
        Log.d(TAG, "app running? " + appIsRunning);
        return appIsRunning;
    }

    private void executeLayoutNotGps(){
        final Handler handler = new Handler();
        final int delay = 10000;

        handler.postDelayed(new Runnable() {
            public void run() {
                if(MainContainer.bringAppToFront(getContext())) {
                    LocationManager manager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
                    if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        if (!Utils.getActivityState(String.valueOf(R.string.GpsActivity), getContext())) {
                            Utils.setActivityState(String.valueOf(R.string.GpsActivity), true, getContext());
                            notGpsPopup(getContext());
                        }
                    } else if (Utils.getActivityState(String.valueOf(R.string.GpsActivity), getContext())) {
                        Utils.setActivityState(String.valueOf(R.string.GpsActivity), false, getContext());
                        CancelInflater();
                    }
                    handler.postDelayed(this, delay);
                }
            }
        }, 1000);
    }

    private void CancelInflater(){
        if(getContext() != null)
            closeInflater(getContext());
        else if(statusContext)
            closeInflater(getContext());
    }
}
