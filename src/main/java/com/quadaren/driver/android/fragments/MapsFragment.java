/*
 * Shows the driver's active booking on a Google map, with markers for the pickup address, the
 * destination, the vehicle and an ETA label, and moves the driver through the booking statuses.
 * notifyBookingUpdate is the hub: it stores the booking, refreshes the text and markers, and by
 * status opens the code confirmation, evidence, signature or rating screens and writes a persisted
 * "HasBooking" flag through Utils. The map is a child SupportMapFragment whose ready and loaded
 * callbacks set isMapReady and isMapLoaded; these gate marker drawing and camera bounding.
 * Location updates reach updateVehicleFixedMarker, which moves the vehicle marker and asks
 * DirectionsManager for a new ETA, and the reply redraws the markers. A booking must be set,
 * through setBooking or saved state, before onCreateView runs.
 */
package com.quadaren.driver.android.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quadaren.driver.android.R;
import com.quadaren.driver.android.activities.CaptureSignatureActivity;
import com.quadaren.driver.android.activities.ChatActivityNew;
import com.quadaren.driver.android.activities.ConfirmCodeActivity;
import com.quadaren.driver.android.activities.EvidenceActivity;
import com.quadaren.driver.android.activities.DriverActivity;
import com.quadaren.driver.android.activities.RateActivity;
import com.quadaren.driver.android.fragments.dialog.EvidenceDialogFragment;
import com.quadaren.driver.android.fragments.dialog.PopupChatDialogFragment;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.BookingManager;
import com.quadaren.driver.android.managers.ChatMessageManager;
import com.quadaren.driver.android.managers.DirectionsManager;
import com.quadaren.driver.android.models.Address;
import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.models.ChatMessage;
import com.quadaren.driver.android.models.Direction;
import com.quadaren.driver.android.models.Model;
import com.quadaren.driver.android.thirdmanagers.GoogleManager;
import com.quadaren.driver.android.utils.Constants;
import com.quadaren.driver.android.utils.SwipeButton;
import com.quadaren.driver.android.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.parceler.Parcels;

/**
 * The ChatMessageListener interface is only formally implemented here, because this class's own
 * onChildAdded is empty. Incoming chat messages are handled by the anonymous listener kept in
 * chat_listener, which is rebuilt by activeChat and updateChatListener.
 */
public class MapsFragment extends Fragment implements  ChatMessageManager.ChatMessageListener  {

    /**
     * Mirrors the platform's Activity.RESULT_OK value of -1, so onActivityResult can compare
     * resultCode without a reference to Activity.
     */
    private static final int RESULT_OK = -1;
    /**
     * The request codes 1001 to 1006 are distinct so that onActivityResult can tell the replies
     * apart. A code reaches this fragment only when the request was started through the fragment's
     * own startActivityForResult.
     */
    private static final int CHAT_ACTIVITY_RESULT = 1001;
    private static final int EVIDENCE_PHOTO_RESULT = 1002;
    private static final int SIGNATURE_PHOTO_RESULT = 1003;
    private static final int REAL_SIGNATURE_RESULT = 1004;
    private static final int EVIDENCE_ACTIVITY_RESULT = 1005;
    /**
     * Unlike the other codes, this one is passed to the host activity's startActivityForResult in
     * notifyBookingUpdate, so the platform delivers that reply to the activity's onActivityResult.
     */
    private static final int GUEST_SIGNATURE = 1006;
    private static final String TAG = "MapsFragment";
    /**
     * Set when generateCodeReceiver starts ConfirmCodeActivity, which keeps the
     * WAITING_FOR_PASSENGER branch from launching it again on every update. Within this class it
     * is cleared only in onCreateView. Because it is public, other code may also reset it.
     */
    public boolean isCodeActivityOpen = false;
    /**
     * Tracks which of the two map layouts is applied. setFullSizeMap and setNormalSizeMap each
     * test it first, so calling either one twice in a row changes nothing.
     */
    public boolean isMapFullSize = false;
    /**
     * Assigned in onAttach. Every ApiCallBack created for ETA requests uses it, and so does the
     * layout inflater behind the marker bitmaps.
     */
    protected DriverActivity mainContainer;
    private GoogleManager googleManager;
    /**
     * Stays null until onMapReady runs. Code that calls mMap.addMarker depends on isMapReady or on
     * an earlier marker to know the map exists.
     */
    private GoogleMap mMap;
    private Booking booking;
    /**
     * Marker at the booking's pickup coordinates. boundMarkers picks its camera move from which of
     * these marker fields are null, so the remove helpers set them back to null.
     */
    private Marker addressFixedMarker;
    private Marker destinationFixedMarker;
    private Marker vehicleMarker;
    /**
     * Holds the ETA and distance bitmap, drawn rotated 180 degrees at the same position as the
     * pickup or destination marker. It is removed before each redraw so that only one label
     * exists.
     */
    private Marker infoMarker;
    /**
     * Assigned only when an eta handler receives non-null PolylineOptions. removePolyLine clears
     * it before each redraw.
     */
    private Polyline polyline;
    /**
     * The meaning of a swipe depends on the booking status; the listener attached in onCreateView
     * dispatches it.
     */
    @BindView(R.id.swipe_btn_arrive)
    SwipeButton swipe_btn_arrive;
    @BindView(R.id.txt_address)
    TextView txt_address;
    @BindView(R.id.ll_invitation_main)
     LinearLayout ll_invitation_main;
    @BindView(R.id.txt_creator_comments)
    TextView txt_creator_comments;
    @BindView(R.id.img_options)
    ImageView img_options;
    /**
     * Container for the child SupportMapFragment. setFullSizeMap and setNormalSizeMap swap its
     * layout params and padding.
     */
    @BindView(R.id.mapwhere)
    FrameLayout mapwhere;
    @BindView(R.id.img_payment_method)
    ImageView img_payment_method;
    @BindView(R.id.txt_payment)
    TextView txt_payment;
    @BindView(R.id.txt_approx_fare)
    TextView txt_approx_fare;
    @BindView(R.id.btn_navigate)
    FloatingActionButton btn_navigate;
    /**
     * Visible only while the map is full size. Tapping it returns the map to normal size.
     */
    @BindView(R.id.content_close_map)
    LinearLayout content_close_map;
    /**
     * Hidden while the map is full size so the map can take the whole screen.
     */
    @BindView(R.id.linear_swipe)
    LinearLayout linear_swipe;
    @BindView(R.id.txt_booking_title)
    TextView txt_booking_title;
    @BindView(R.id.ll_booking_options)
    LinearLayout ll_booking_options;
    @BindView(R.id.passenger_name)
    TextView passenger_name;
    /**
     * The options menu listener given to img_options, for a host whose own binding takes that view.
     */
    public View.OnClickListener onClickMenuOptions;


    /**
     * Holds the last duration string returned by DirectionsManager. createEtaInfo parses it as an
     * integer, so the string must hold a whole number.
     */
    private String eta = "";
    private ImageView movableAddressMarker;
    /**
     * Set to true after onCreateView and again in onPause, and set to false in onDestroy.
     * notifyBookingUpdate rebuilds the chat listener only while this flag is true.
     */
    private boolean isMapState = false;
    /**
     * Allows at most one chat popup at a time. onResume, activeChat and the popup's reply button
     * clear it. Until then, later messages still post a notification but open no popup.
     */
    private boolean popupShowed = false;
    /**
     * Kept so that onActivityResult can pass photo and signature results to the open evidence
     * dialog. When it is null, those results are dropped.
     */
    private EvidenceDialogFragment evidenceDialogFragment;
    /**
     * True only while the booking is CONFIRMED, as set by setMenuStatus. openSubMenusFab then
     * shows a shorter set of actions.
     */
    private boolean hideExtraMenu = false;
    private FloatingActionButton fabSettings;
    /**
     * The stop chosen by updateDestinationAddress(true). startWazeNavigation prefers it over the
     * pickup coordinates in the statuses where it applies.
     */
    private Address currentAddress;
    /**
     * isMapReady turns true in onMapReady and isMapLoaded turns true in onMapLoaded. Marker
     * creation needs the first, and camera bounding needs both.
     */
    private boolean isMapReady = false;
    private boolean isMapLoaded = false;
    /**
     * Keeps RateActivity from being started twice. onCreateView resets it.
     */
    private boolean isRateActivityOpen = false;
    private boolean booking_confirm = false;
    private boolean myLocationTapped = false;
    /**
     * Keeps the evidence dialog from being shown twice. generateEvidenceDialog clears it once the
     * conditions for showing the dialog no longer hold.
     */
    private boolean booking_evidence = false;

    //FABS
    private LinearLayout layoutFabCall;
    private LinearLayout layoutFabChat;
    private LinearLayout layoutFabCancel;
    private LinearLayout layoutFabWaze;
    private LinearLayout layoutFabShare;

    /** Variables used to know where is the passenger **/
    private TextView txt_responsible_phone;
    private TextView txt_ask_for;
    private TextView third_reference;

    private boolean fabExpanded = false;

    /**
     *  Retains the fragment and gets the Google manager
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A retained instance keeps its fields, including the booking, the markers and the flags,
        // across configuration changes. onCreateView still runs again to rebuild the views.
        super.onCreate(savedInstanceState);
        // retain this fragment
        setRetainInstance(true);

        googleManager = GoogleManager.getInstance();
    }

    //Save the Booking
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Parceler wraps the booking model so it can be put in the Bundle. onCreateView unwraps it
        // under the same "booking" key.
        outState.putParcelable("booking", Parcels.wrap(booking));
    }

    /**
     * Replaced on every call to activeChat or updateChatListener. removeListener can only remove
     * the most recent instance.
     */
    private ChatMessageManager.ChatMessageListener chat_listener;

    @Override
    public void onResume() {
        super.onResume();
        // Allows a new chat popup after the screen comes back to the foreground.
        popupShowed = false;

    }

    @Override
    public void onPause() {
        super.onPause();
        isMapState = true;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isMapState = false;
        // Resets the persisted CodeReceiverAlert flag, so that a stale true value cannot block the
        // next screen that checks it.
        Utils.setActivityState("CodeReceiverAlert",false,getContext());

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Any result from the chat screen, even a cancel, rebuilds the chat listener and re-allows
        // popups.
        if(requestCode == CHAT_ACTIVITY_RESULT){
            activeChat();
        }
        // Photo results are passed on only when the capture succeeded.
        if((requestCode == SIGNATURE_PHOTO_RESULT || requestCode == EVIDENCE_PHOTO_RESULT) && resultCode == RESULT_OK) {
            if (this.evidenceDialogFragment != null) {
                this.evidenceDialogFragment.setSignaturePhoto(requestCode);
            }
        }
        // Signature results are passed on whatever their resultCode. The platform gives data as
        // null when the capture is cancelled, and setSignatureGuest receives it unchanged.
        if(requestCode == GUEST_SIGNATURE || requestCode == REAL_SIGNATURE_RESULT ){
            if (this.evidenceDialogFragment != null) {
                this.evidenceDialogFragment.setSignatureGuest(requestCode, data);
            }
        }
    }

    /**
     *  Initialize a few objects for the proper Fragment visualisation
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.main_fragment, container, false);
        // Binding must happen before any @BindView field is used below. These three views are not
        // annotated, so they are looked up by hand next.
        ButterKnife.bind(this, rootView);
        txt_ask_for = rootView.findViewById(R.id.txt_ask_for);
        txt_responsible_phone = rootView.findViewById(R.id.txt_responsible_phone);
        third_reference = rootView.findViewById(R.id.third_reference);

        // When restoring, the saved booking replaces the field. The evidence and code-screen flags
        // are reset so those screens can open again.
        if(savedInstanceState!= null){
            booking = Parcels.unwrap(savedInstanceState.getParcelable("booking"));
            booking_confirm = false;
            booking_evidence = false;
            Utils.setActivityState("CodeReceiverAlert",false,getContext());
            Utils.setActivityState("EvidenceActivity",false,getContext());
        }

        // booking must be non-null here. The chat icon is hidden when the booking has chat turned
        // off.
        if (!booking.chat) {
            ImageView img_chat = rootView.findViewById(R.id.img_chat);
            img_chat.setVisibility(View.GONE);
        }

        // These guards are reset on each view creation, so the map-loaded, code-screen and rating
        // steps can happen again for the new view.
        isMapLoaded = false;
        isCodeActivityOpen = false;
        isRateActivityOpen = false;

        //Make the text ScrollView
        txt_address.setMovementMethod(new ScrollingMovementMethod());

        // The green border is a default. updateMainInfo switches it to blue for voucher payments.
        ll_invitation_main.setBackground(this.getResources().getDrawable(R.drawable.invitation_top_green_blur_border));
        swipe_btn_arrive.setSwipeText(getString(R.string.slideArrive));

        loadData();

        //Handle the slider!
        swipe_btn_arrive.setListener(new SwipeButton.SwipeButtonListener() {
            @Override
            public void Execute() {
                if (booking.booking_status == Constants.BOOKING_STATUS_ON_THE_WAY) {
                    onTheWay();
                } else if (booking.booking_status == Constants.BOOKING_STATUS_CONFIRMED) {
                    statusConfirmed();
                }
            }
        });

        // The listener is stored in the public field and attached to img_options in one
        // expression.
        img_options.setOnClickListener(onClickMenuOptions = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(getContext(), img_options);
                MenuInflater inflate = popup.getMenuInflater();
                inflate.inflate(R.menu.main_options, popup.getMenu());

                // Any menu item reports a problem with the booking
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Passed unchanged to BookingManager.problem as the detail code of the
                        // report.
                        String cancel_details = "201";

                        // HasBooking is cleared before the report: the booking leaves the driver's
                        // status before the reply, and the ride then goes home, not to ServiceCancel.
                        Utils.setBookingCancel("HasBooking",false,getContext());
                        // The cast requires the host activity to be a DriverActivity, as onAttach
                        // also assumes.
                        BookingManager.getInstance().problem(booking, new ApiCallBack((DriverActivity) getActivity()) {
                            @Override
                            public void onSuccess(Model model) {
                                // After a successful problem report, the vehicle marker is removed.
                                removeVehicleFixedMarker();
                                Log.d(TAG, "booking problem on success");
                            }
                        }, cancel_details);
                        return true;
                    }
                });

                popup.show();
            }
        });
        //Add the map
        addMap();
        isMapState = true;

        //Return view
        return rootView;
    }

    /**
     * Keeps the hosting activity as the main container.
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(TAG,"zz in onAttach");
        // The host activity must be a DriverActivity (InServiceActivity), or this cast throws
        // ClassCastException.
        mainContainer = (DriverActivity) context;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Clears the persisted ChatActivity flag first, so that a stale true value cannot block
     * openChat's guard when the driver taps the icon.
     */
    @OnClick(R.id.img_chat) public void onClickChat(){
        Utils.setActivityState("ChatActivity",false,getContext());
        openChat();
    }

    /**
     * The icon and the floating button both lead to the same navigation launch.
     */
    @OnClick(R.id.img_waze) public void onClickWaze(){
        startWazeNavigation();
    }

    @OnClick(R.id.btn_navigate) public void onClickNavigate(){
        startWazeNavigation();
    }

    @OnClick(R.id.content_close_map) public void onClickCloseMap(){
        setNormalSizeMap();
    }

    /**
     * Only clears the field. The markers and the chat listener stay until the next
     * notifyBookingUpdate or updateMarkers call.
     */
    public void setBookingNull() {
        this.booking = null;
    }


    public void setBooking(Booking booking) {
        this.booking = booking;
    }

    /**
     * Main entry point for booking changes from the host and from this class's own API replies. It
     * refreshes the text and markers first, then acts on the status. Statuses other than the four
     * handled below refresh only the text and markers.
     */
    public void notifyBookingUpdate(Booking booking) {

        Log.d(TAG,"zz in notifyBookingUpdate");
        this.booking = booking;

        // fab actions. close fab panel
        closeSubMenusFab();

        updateMainInfo();
        updateMarkers();

        // The chat listener is rebuilt on each update while the view is live, so it follows the
        // newest booking object.
        if (isMapState) {
            updateChatListener(this.booking);
        }
        if(this.booking != null){
            int bookingStatus = this.booking.getBooking_status();
            Log.d(TAG,"zz notifyBookingUpdate bookingStatus="+bookingStatus);

            // CONFIRMED means the passenger is on board. The screen switches to the next unvisited
            // stop, the ETA to that stop, the evidence dialog for messenger bookings, and a swipe
            // labelled to finish the service.
            if(bookingStatus  == Constants.BOOKING_STATUS_CONFIRMED){
                passenger_name.setText(booking.passenger.name);
                passenger_name.setVisibility(View.VISIBLE);
                updateETA();
                setMenuStatus(bookingStatus);
                generateEvidenceDialog();
                updateDestinationAddress(true);
                checkWheresAt();
                Utils.setBookingCancel("HasBooking",false,getContext());
                hideOnTheWay();
                showConfirmed();

                // A swipe that was used to report arrival stays expanded. Collapsing it lets the
                // driver swipe again to complete.
                if(swipe_btn_arrive.getButtonSwiped()){
                    swipe_btn_arrive.collapseButton();
                }
                updateTitle(getString(R.string.serviceInCourse));

            }else if(bookingStatus == Constants.BOOKING_STATUS_ON_THE_WAY) {
                updateETA();
                setMenuStatus(bookingStatus);
                updateDestinationAddress(false);
                Utils.setBookingCancel("HasBooking",true,getContext());
                updateTitle(getString(R.string.pickPassenger));

            }else if(bookingStatus == Constants.BOOKING_STATUS_WAITING_FOR_PASSENGER) {
                generateCodeReceiver();
                Utils.setBookingCancel("HasBooking",true,getContext());

            }else if(bookingStatus == Constants.BOOKING_STATUS_PAYMENT_CONFIRMED_BY_PASSENGER){
                updateDestinationAddress(true);
                // getLastAddress reads the final element, so a messenger booking needs at least
                // one destination here.
                if(this.booking.service_type == Constants.BOOKING_SERVICE_TYPE_MESSENGER && !getLastAddress().isEvidence_uploaded()){
                    Utils.setBookingCancel("HasBooking",false,getContext());
                    generateEvidenceDialog();

                }else if(this.booking.requested_signature && !this.booking.evidence_uploaded && !checkEvidenceUploaded()){
                    String captureActivity = "CaptureSignatureActivity";
                    // A persisted flag, set before the launch, keeps repeated updates from opening
                    // the capture screen twice.
                    if(!Utils.getActivityState(captureActivity,getContext())){
                        Utils.setActivityState(captureActivity,true,getContext());
                        Intent captureSignature = new Intent(getContext(), CaptureSignatureActivity.class);
                        ((Activity) getContext()).startActivityForResult(captureSignature, GUEST_SIGNATURE);
                    }

                }else if(!isRateActivityOpen){
                        isRateActivityOpen = true;
                        Intent rateActivity = new Intent(getActivity(), RateActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("booking",Parcels.wrap(booking));
                        rateActivity.putExtras(bundle);
                        getActivity().startActivity(rateActivity);
                        Utils.setBookingCancel("HasBooking",false,getContext());
                        removeVehicleFixedMarker();
                }
            }
        }
    }

    /**
     * Fed with device locations. Updates are ignored until a booking is set and the map is ready.
     * The first accepted fix creates the vehicle marker and later fixes move it, and each fix also
     * requests a fresh ETA from that position and re-bounds the camera.
     */
    public void updateVehicleFixedMarker(Location location) {
        Log.d(TAG, "mapsFragment in updateVehicleFixedMarker");
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        LatLng latLng = new LatLng(lat, lng);

        if (this.booking != null) {

            if (isMapReady) {
                if (vehicleMarker != null) {
                    vehicleMarker.setPosition(latLng);
                } else {
                    vehicleMarker = mMap.addMarker(new MarkerOptions()
                            .position(latLng)
                            .icon(BitmapDescriptorFactory
                                    .fromBitmap(Utils.getTaxiMarkerImage(getActivity()))));
                }
                updateETA(location);
                boundMarkers();
            }
        }
    }

    /**
     * Puts the map back below coordinator_main with 24 dp of side padding and 15 dp of bottom
     * padding, converted by Utils.toPixels. It also hides the close control and shows the swipe
     * row again.
     */
    public void setNormalSizeMap(){
        if(this.isMapFullSize){
            RelativeLayout.LayoutParams map_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            this.isMapFullSize = false;
            map_params.addRule(RelativeLayout.BELOW, R.id.coordinator_main);
            this.mapwhere.setPadding(Utils.toPixels(24,getContext()),Utils.toPixels(0,getContext()),Utils.toPixels(24,getContext()),Utils.toPixels(15,getContext()));
            this.content_close_map.setVisibility(View.GONE);
            this.linear_swipe.setVisibility(View.VISIBLE);
            this.mapwhere.setLayoutParams(map_params);
        }
    }

    /**
     * Returns the first stop whose arrived flag equals the argument. For example, with stops
     * [arrived, not arrived, not arrived] and false, it returns the second stop. When nothing
     * matches, including an empty list, it returns a new empty Address rather than null. Callers
     * therefore test getAddress() for null.
     */
    private Address getNextAddress(ArrayList<Address> destination_addresses, boolean arrived) {
        for (Address da : destination_addresses) {
            if (da.getArrived() == arrived) {
                return da;
            }
        }
        return new Address();
    }

    /**
     * Returns the first stop that has been reached but has no evidence yet, or null when there is
     * none. Unlike getNextAddress, it can return null.
     */
    private Address getCurrentAddress() {
        for (Address da : booking._destination_addresses) {
            if (da.getArrived() && !da.isEvidence_uploaded()) {
                return da;
            }
        }
        return null;
    }

    /**
     * Throws IndexOutOfBoundsException when the destination list is empty.
     */
    private Address getLastAddress(){
        Address da = booking._destination_addresses.get(booking._destination_addresses.size() -1);
        return da;
    }

    /**
     *  This function is just for the Chat
     */
    private void activeChat(){
        this.popupShowed = false;
        chat_listener = new ChatMessageManager.ChatMessageListener(){
            @Override
            public void onChildAdded(ChatMessage chatMessage){
                if(chatMessage.sender == 1){
                    Utils.createPushNotification(getContext(),chatMessage.message);
                    if(!popupShowed){
                        popupShowed = true;


                        // The title uses the first word of the passenger's name, so "First Last"
                        // gives "First". A null name falls back to the generic title.
                        String title = (booking.passenger.name == null) ? getString(R.string.messagePassengerTitle): getString(R.string.messagePassengerTitleFormat, booking.passenger.name.split(" ")[0]);
                        showPopUp(title,chatMessage.message);

                    }
                }
            }
        };
        ChatMessageManager.instance.setListener(chat_listener, booking);

    }

    /**
     * Required by the interface. Real message handling lives in chat_listener.
     */
    @Override
    public void onChildAdded(ChatMessage chatMessage) {

    }

    /**
     * Shows a popup that cannot be dismissed without a reply. The reply button clears popupShowed
     * and opens the chat screen.
     */
    private void showPopUp(String title, String message){
        PopupChatDialogFragment dialog = new PopupChatDialogFragment.Builder()
                .setTitle(title)
                .setMessage(message)
                .setIsCancellable(false)
                .setPositiveButtonText(getString(R.string.replyButtonText))
                .setPositiveButtonCallback(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        popupShowed = false;
                        openChat();
                    }
                })
                .build();

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction =
                fragmentManager.beginTransaction();
        fragmentTransaction.add(dialog,"CHAT_POPUP");
        // Messages can arrive after the state is saved, when a plain commit would throw
        // IllegalStateException. Allowing state loss means the popup may be missing after a
        // restore.
        fragmentTransaction.commitAllowingStateLoss();
    }
    /**
     * Reports arrival at pickup. On success the status is set locally to WAITING_FOR_PASSENGER and
     * arrived_at is copied from the reply, which must be a Booking. notifyBookingUpdate then opens
     * the code screen.
     */
    private void onTheWay() {
        Log.d(TAG,"DG i Just arrived!");
        BookingManager.getInstance().arrive(booking, new ApiCallBack((DriverActivity) getActivity()) {
            @Override
            public void onSuccess(Model model) {
                super.onSuccess(model);
                Log.d(TAG,"SUCCESS ARRIVE!! DG 164");
                booking.setBooking_status(Constants.BOOKING_STATUS_WAITING_FOR_PASSENGER);
                booking.arrived_at = ((Booking) model).arrived_at;
                notifyBookingUpdate(booking);
            }

            @Override
            public void ensure() {
                super.ensure();

            }
        });
    }


    /**
     * Reports the service as complete. For bookings that are not messenger bookings, a successful
     * reply shows the next stop. Messenger bookings go through the evidence flow instead.
     */
    private void statusConfirmed() {
        BookingManager.getInstance().complete(booking, new ApiCallBack((DriverActivity) getActivity()) {
            @Override
            public void onSuccess(Model model) {
                super.onSuccess(model);
                if(booking.service_type != Constants.BOOKING_SERVICE_TYPE_MESSENGER){
                    showNextDestination();
                }
            }

            @Override
            public void ensure() {
                super.ensure();
            }
        });
    }

    /**
     * Payment method 1 shows cash, and 2 or 3 show voucher. Any other value leaves the icon unset
     * and only logs. updateMainInfo later replaces this text and icon with its own variants.
     */
    private void loadData() {
        txt_address.setText(booking.getAddress());
        int payment_icon = 0;
        if (booking.getPayment_method() == Integer.parseInt("1")) {
            payment_icon = R.drawable.efectivo;
            txt_payment.setText(getString(R.string.cashText));
        } else if (booking.getPayment_method() == Integer.parseInt("3") || booking.getPayment_method() == Integer.parseInt("2")) {
            payment_icon = R.drawable.voucher;
            txt_payment.setText(getString(R.string.voucherText));
        } else {
            System.out.println("Should have a payment method associated.");
        }

        if (payment_icon != 0) {
            Picasso.get().load(payment_icon).into(img_payment_method);
        }
    }

    //Shown dialog of next Destination
    private void showNextDestination() {
        if (getNextAddress(booking._destination_addresses, false).getAddress() != null) {
            // inflate a dialog informing about the next destination address
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            LayoutInflater inflater = mainContainer.getLayoutInflater();

            View layout = inflater.inflate(R.layout.booking_next_stop, null);

            builder.setView(layout);

            TextView txt_next_destination = (TextView) layout.findViewById(R.id.txt_next_destination);
            txt_next_destination.setText(getNextAddress(booking._destination_addresses, false).getAddress());

            final ProgressBar pgb_next_destination = (ProgressBar) layout.findViewById(R.id.pgb_next_destination);
            pgb_next_destination.setMax(100);
            pgb_next_destination.setProgress(0);

            final AlertDialog alertDialog = builder.create();

            alertDialog.show();

            // The loop fills the bar in 100 steps of 50 ms each, about 5 seconds in total. Because
            // cancel sits in finally, the dialog closes even if the sleep is interrupted.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        for (int i = 0; i < 100; i++) {
                            pgb_next_destination.setProgress(i);
                            sleep(50);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    } finally {
                        alertDialog.cancel();
                    }
                }
            };

            thread.start();
        }
    }

    /**
     * The persisted ChatActivity flag is set before the launch, so repeated taps open only one
     * chat. The reply comes back under CHAT_ACTIVITY_RESULT.
     */
    private void openChat() {
        Log.d(TAG,"zz in didOnTheWayChat");
        if(!Utils.getActivityState("ChatActivity",getContext())){
            Utils.setActivityState("ChatActivity",true,getContext());
            Log.d("DG164","Open Chat activity!");
            Intent chatActivity = new Intent(getContext(), ChatActivityNew.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("booking",Parcels.wrap(booking));
            chatActivity.putExtras(bundle);
            startActivityForResult(chatActivity,CHAT_ACTIVITY_RESULT);
        }

    }

    /**
     * The target defaults to the pickup coordinates. When the booking is not CONFIRMED, or is a
     * messenger booking, currentAddress is used if it is set. Otherwise the first stop not yet
     * reached is used.
     */
    private void startWazeNavigation() {
        Double lat = booking.getLat(), lon = booking.getLon();
        if (!(booking.getBooking_status() == Constants.BOOKING_STATUS_CONFIRMED) || booking.getService_type() == Constants.BOOKING_SERVICE_TYPE_MESSENGER) {
            if (this.currentAddress != null) {
                lat = this.currentAddress.getLat();
                lon = this.currentAddress.getLon();
            }
        } else {
            for (int i = 0; i < booking._destination_addresses.size(); i++) {
                if (! booking._destination_addresses.get(i).getArrived()) {
                    lat = booking._destination_addresses.get(i).getLat();
                    lon = booking._destination_addresses.get(i).getLon();
                    break;
                }
            }
        }
        try
        {
            // Asks the navigation app to start routing to lat,lon. When no app handles the URI,
            // ActivityNotFoundException leads to its store listing instead, and the exception is
            // logged to Crashlytics.
            String url = "waze://?ll="+lat+","+lon+"&navigate=yes";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
        catch ( ActivityNotFoundException ex  )
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
            startActivity(intent);
            Crashlytics.logException(ex);
        }
    }


    private void checkWheresAt(){
        boolean allChecked = false;
        int counter = 0;
        for(Address adrs: booking._destination_addresses){
            if(adrs.getArrived()){
                counter += 1;
            }
        }
        if(booking._destination_addresses != null) {
            if (counter == booking._destination_addresses.size()) {
                allChecked = true;
            }
        }
    }

    /**
     * The extra menu is hidden only while the status is CONFIRMED.
     */
    private void setMenuStatus(int bookingStatus){
        this.hideExtraMenu = bookingStatus == Constants.BOOKING_STATUS_CONFIRMED;
    }
    /**
     * After pickup, the swipe labels change from arriving to finishing the service.
     */
    private void hideOnTheWay(){
        swipe_btn_arrive.setSwipeText(getString(R.string.slideFinish));
        swipe_btn_arrive.setSwipedText(getString(R.string.finishService));
    }

    /**
     * Once confirmed, the booking options row is hidden and the navigate button appears.
     */
    private void showConfirmed(){
        this.ll_booking_options.setVisibility(View.GONE);
        btn_navigate.show();


    }

    private void updateTitle(String title){
        txt_booking_title.setText(title);
    }
    /**
     *   Functions for the fab actions can start here...
     */

    private void closeSubMenusFab(){
        fabExpanded = false;
    }

    /**
     * Opens ConfirmCodeActivity once
     */
    private void generateCodeReceiver() {
        if (!isCodeActivityOpen) {
            Log.d(TAG,"DG164 ABRIR UNA VEZ");
            isCodeActivityOpen = true;
            Intent codeReceiver = new Intent(getContext(), ConfirmCodeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("booking",Parcels.wrap(booking));
            codeReceiver.putExtras(bundle);
            startActivity(codeReceiver);
        }
    }

    /**
     * For a non-null booking, this clears the ChatActivity flag and installs a new listener. For
     * null, it removes the last installed listener. The inner class captures the parameter rather
     * than the field, so the popup title keeps using the booking passed at this call.
     */
    private void updateChatListener(Booking booking) {
        if (booking != null) {
            Utils.setActivityState("ChatActivity",false,getContext());
            chat_listener = new ChatMessageManager.ChatMessageListener() {
                @Override
                public void onChildAdded(ChatMessage chatMessage) {
                    if (chatMessage.sender == 1) {
                        Utils.createPushNotification(getContext(),chatMessage.message);
                        if (!popupShowed) {
                            popupShowed = true;
                            String title = (booking.passenger.name == null) ? getString(R.string.messagePassengerTitle): getString(R.string.messagePassengerTitleFormat, booking.passenger.name.split(" ")[0]);
                            showPopUp(title,chatMessage.message);
                        }

                    }
                }
            };

            ChatMessageManager.instance.setListener(chat_listener, booking);
        } else {
            ChatMessageManager.instance.removeListener(chat_listener);
        }
    }

    /**
     * Builds the fare line by appending the approximate fare and then the tip, each only when its
     * cents are positive, and each divided by 100 before formatting. The payment type picks both
     * the icon and the border: green for cash, blue for voucher.
     */
    private void updateMainInfo() {
        int payment_icon = 0;
        int payment_background = 0;
        String text_approx_fare = "";

        if (this.booking.approx_fare != null && this.booking.approx_fare.cents > 0) {
            text_approx_fare += getString(R.string.aproxText, Utils.formatPrices(booking.approx_fare.getSymbol(), booking.approx_fare.getCents() / 100));
        }

        if (booking.tip != null && booking.tip.cents > 0) {
            text_approx_fare += getString(R.string.tipText, Utils.formatPrices(booking.tip.getSymbol(), booking.tip.getCents() / 100));
        }

        if(booking.getPayment_method() == Integer.parseInt("1")) {
            payment_icon = R.drawable.ic_cash;
            payment_background = R.drawable.invitation_top_green_blur_border;
            txt_payment.setText(getString(R.string.cash));
        } else if (booking.getPayment_method() == Integer.parseInt("3") || booking.getPayment_method() == Integer.parseInt("2")) {
            payment_icon = R.drawable.ic_voucher;
            payment_background = R.drawable.invitation_top_blue_blur_border;
            txt_payment.setText(getString(R.string.voucher));
        }else{
            System.out.println("Should have a payment method associated.");
        }

        if (payment_background != 0) {
            this.ll_invitation_main.setBackground(this.getResources().getDrawable(payment_background));
        }
        if (payment_icon != 0) {
            Picasso.get().load(payment_icon).into(img_payment_method);
        }

        // creator_service_comment must be non-null because equals is called on it. The comment is
        // shown only while ON_THE_WAY.
        if(!booking.creator_service_comment.equals("") && booking.booking_status == Constants.BOOKING_STATUS_ON_THE_WAY) {
            txt_creator_comments.setVisibility(View.VISIBLE);
            txt_creator_comments.setText(booking.creator_service_comment);
        }

        // With no fare and no tip, the empty string clears the field.
        txt_approx_fare.setText(text_approx_fare);

    }

    /**
     * With true, this shows the first unvisited stop and stores it in currentAddress, using
     * placeholder text when the stop has no address. With false, it shows the pickup address. The
     * optional lines are made visible only when they are non-empty.
     */
    private void updateDestinationAddress(boolean next_stop) {
        if (next_stop) {
            Address da = getNextAddress(booking._destination_addresses, false);
            this.currentAddress = da;
            if(da.getAddress() != null) {
                txt_address.setText(da.getAddress());
            } else {
                txt_address.setText(getString(R.string.addressNoDefined));
            }

            if(da.getAsk_for() != null && !da.getAsk_for().equals("")) {
                txt_ask_for.setText(getString(R.string.ask_for, da.getAsk_for()));
                txt_ask_for.setVisibility(View.VISIBLE);
            }

            if(da.getResponsible_phone() != null && !da.getResponsible_phone().equals("")) {
                txt_responsible_phone.setText(getString(R.string.responsible_phone, da.getResponsible_phone()));
                txt_responsible_phone.setVisibility(View.VISIBLE);
            }

            if(da.getThird_reference() != null && !da.getThird_reference().equals("")) {
                third_reference.setText(getString(R.string.third_reference, da.getThird_reference()));
                third_reference.setVisibility(View.VISIBLE);
            }


        } else {
            txt_address.setText(booking.getAddress());

            if(booking.ask_for != null && !booking.ask_for.equals("")) {

                txt_ask_for.setVisibility(View.VISIBLE);
                txt_ask_for.setText(getString(R.string.ask_for, booking.ask_for));
            }
        }
    }

    /**
     * Applies only to messenger bookings. The dialog shows when no stop has been reached and the
     * booking has no evidence, or when the current stop was reached without evidence. It cannot be
     * dismissed, and it is kept for onActivityResult.
     */
    private void generateEvidenceDialog() {
        if((booking.service_type == Constants.BOOKING_SERVICE_TYPE_MESSENGER || (booking.service_type == Constants.BOOKING_SERVICE_TYPE_MESSENGER && !booking._destination_addresses.get(booking._destination_addresses.size() - 1).isEvidence_uploaded()))){
            if((!booking.anyDestinationAddressArrived() && !booking.evidence_uploaded) || (getCurrentAddress() != null && getCurrentAddress().getArrived() && !getCurrentAddress().isEvidence_uploaded())){
                if (!this.booking_evidence) {
                    this.booking_evidence = true;
                    evidenceDialogFragment = EvidenceDialogFragment.newInstance(booking);
                    evidenceDialogFragment.setCancelable(false);
                    evidenceDialogFragment.show(getFragmentManager(), evidenceDialogFragment.getClass().getName());
                }
            } else {
                // Clearing the guard lets the dialog show again once a later stop needs evidence.
                this.booking_evidence = false;
            }
        }
    }

    /**
     * Reads the first destination's evidence flag. It returns false when the list is null or
     * empty.
     */
    private boolean checkEvidenceUploaded(){
        boolean evidenceUploaded = false;
        if(booking._destination_addresses != null){
            if(booking._destination_addresses.size() >= 1){
                Address firstDestination = booking._destination_addresses.get(0);
                evidenceUploaded = firstDestination.isEvidence_uploaded();
            }
        }
        return evidenceUploaded;
    }
    /**
     * Reuses a child map fragment that already exists in mapwhere, for example after the view is
     * rebuilt, and otherwise adds a new one. Either way, the map is requested asynchronously.
     */
    private void addMap() {
        // Try to obtain the map from the SupportMapFragment.
        // first we need to check if the map already exists or not.
        SupportMapFragment supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapwhere);
        if (supportMapFragment == null) {
            //map does not exist so we create and add it to the view on demand.
            supportMapFragment = SupportMapFragment.newInstance();
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.mapwhere, supportMapFragment, "MapFragment");
            fragmentTransaction.commit();
        }

        supportMapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(final GoogleMap map) {
                if (map != null) {
                    // The update runs again once the map exists, because marker helpers called
                    // earlier returned early while isMapReady was false.
                    isMapReady = true;
                    map.getUiSettings().setAllGesturesEnabled(true);
                    mMap = map;
                    notifyBookingUpdate(booking);
                    // Has no camera effect yet, since boundMarkers waits for isMapLoaded.
                    centerMap();
                    mMap.getUiSettings().setRotateGesturesEnabled( false );
                    mMap.getUiSettings().setTiltGesturesEnabled( false );
                    mMap.getUiSettings().setMyLocationButtonEnabled( false );
                    mMap.setOnMyLocationButtonClickListener( new GoogleMap.OnMyLocationButtonClickListener() {
                        @Override
                        public boolean onMyLocationButtonClick() {
                            // Returning false keeps the map's default my-location behaviour.
                            return false;
                        }
                    } );
                    mMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
                        @Override
                        public void onCameraMove() {
                            Log.d("=====", "onCameraMove");
                        }
                    });

                    mMap.setOnCameraMoveCanceledListener(new GoogleMap.OnCameraMoveCanceledListener() {
                        @Override
                        public void onCameraMoveCanceled() {
                            Log.d("=====", "onCameraMoveCanceled");
                        }
                    });

                    mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                        @Override
                        public void onCameraIdle() {
                            Log.d("=====", "onCameraIdle");
                        }

                    });
                    // Bounding waits for this callback because newLatLngBounds without a size
                    // needs a laid-out map, and otherwise throws IllegalStateException.
                    mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                        @Override
                        public void onMapLoaded() {
                            isMapLoaded = true;
                            boundMarkers();
                        }
                    });
                    // Tapping the map switches to full-size mode. The close control switches back.
                    mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                        @Override
                        public void onMapClick(LatLng latLng) {
                            setFullSizeMap();
                        }
                    });
                }
            }

        });

        // The text refresh runs before the map is ready. Marker and ETA work is skipped until
        // onMapReady repeats the call.
        if (booking != null) {
            Log.d(TAG,"zz have booking");
            notifyBookingUpdate(booking);
        }
    }

    private void centerMap() {
        Log.d(TAG,"zz in centerMap");
        boundMarkers();
        myLocationTapped = true;
    }

    /**
     * Moves the camera according to which markers exist. With none, or with only a destination,
     * nothing moves. With only the pickup, the camera centers without a zoom change. With only the
     * vehicle, it centers at zoom 13. Otherwise it fits the bounds of all markers present, as
     * described below.
     */
    private void boundMarkers() {
        if (mMap == null || !isMapLoaded)
            return;

        Log.d(TAG,"zz in boundMarkers");
        // Map padding of 30 dp at the sides, 130 dp at the top and 50 dp at the bottom shifts the
        // visible center. newLatLngBounds below therefore uses 0 padding.
        int padding = 30;
        int paddingx = Utils.toPixels(padding,getActivity());
        int paddingTop = Utils.toPixels(130,getActivity());
        int paddingBot = Utils.toPixels(50,getActivity());
        mMap.setPadding(paddingx,paddingTop,paddingx,paddingBot);

        if (destinationFixedMarker == null && vehicleMarker == null && addressFixedMarker == null) {
            // looks nothing to do.
            Log.d(TAG,"zz in bound 1");
        } else if (destinationFixedMarker == null && vehicleMarker == null) {
            // looks the address is perfect center point.
            Log.d(TAG,"zz in bound 2");
            mMap.moveCamera(CameraUpdateFactory.newLatLng(addressFixedMarker.getPosition()));
        } else if (destinationFixedMarker == null && addressFixedMarker == null) {
            Log.d(TAG,"zz in bound 3");
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(vehicleMarker.getPosition(), 13));
        } else if (destinationFixedMarker != null && vehicleMarker == null && addressFixedMarker == null) {
            Log.d(TAG,"zz in bound 4");
        } else {
            Log.d(TAG,"zz in bound 5");
            // we have more center point here, so, we need to bound markers and make the zoom.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            if (addressFixedMarker != null) {
                Log.d(TAG,"zz in bound 6");
                builder.include(addressFixedMarker.getPosition());
            }
            if (destinationFixedMarker != null) {
                Log.d(TAG,"zz in bound 7");
                // The destination is included only once the passenger is on board. Before that,
                // the view fits the pickup and the vehicle.
                if (booking != null && this.booking.getBooking_status() == Constants.BOOKING_STATUS_CONFIRMED) {
                    builder.include(destinationFixedMarker.getPosition());
                }
            }
            if (vehicleMarker != null) {
                Log.d(TAG,"zz in bound 8");
                builder.include(vehicleMarker.getPosition());
            }

            if (this.polyline != null) {
                Log.d(TAG,"zz in bound 9");
                // Only every fifth polyline point is sampled. For 12 points, that means indices 0,
                // 5 and 10.
                for (int i = 0; i < this.polyline.getPoints().size(); i += 5) {
                    builder.include(this.polyline.getPoints().get(i));
                }
            }

            Log.d(TAG,"zz 10");
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 0));
        }
    }

    /**
     * Replaces any previous pickup marker with one that uses the plain address icon. It does
     * nothing before the map is ready.
     */
    private void setAddressMarker(LatLng latLng) {
        if (isMapReady) {
            if (addressFixedMarker != null)
                addressFixedMarker.remove();
            addressFixedMarker = mMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(Utils.getAddressMarkerImage(getActivity()))));

            boundMarkers();
        }
    }


    /**
     * Has no isMapReady check of its own. updateDestinationFixedMarker checks readiness before
     * calling it.
     */
    private void setDestinationMarker(LatLng destination) {
        if (destinationFixedMarker != null)
            destinationFixedMarker.remove();
        destinationFixedMarker = mMap.addMarker(new MarkerOptions()
                .position(destination)
                .icon(BitmapDescriptorFactory.fromBitmap(Utils.getDestinationMarkerImage(getActivity()))));

        boundMarkers();
    }


    private void updateAddressFixedMarker() {
        if (this.booking != null) {
            LatLng position = booking.getLatLng();
            setAddressMarker(position);
        }
    }



    /**
     * Always uses the first destination, not the next unvisited one.
     */
    private void updateDestinationFixedMarker() {
        if (this.booking != null && isMapReady && booking._destination_addresses.size() > 0) {
            setDestinationMarker(booking._destination_addresses.get(0).getLatLng());
        }
    }



    /**
     * These helpers work when the field is already null. They reset the field so that boundMarkers
     * and the eta handlers treat the item as absent.
     */
    private void removeAddressFixedMarker() {
        if (addressFixedMarker != null)
            addressFixedMarker.remove();
        addressFixedMarker = null;
    }

    private void removeDestinationFixedMarker() {
        if (destinationFixedMarker != null)
            destinationFixedMarker.remove();
        destinationFixedMarker = null;
    }

    private void removeVehicleFixedMarker() {
        if (vehicleMarker != null)
            vehicleMarker.remove();
        vehicleMarker = null;
    }

    private void removeInfoMarker() {
        if (infoMarker != null)
            infoMarker.remove();
        infoMarker = null;
    }

    private void removePolyLine() {
        if (polyline != null)
            polyline.remove();
        polyline = null;
    }


    /**
     * Requests an ETA from the taxi position stored in the booking. While CONFIRMED, the target is
     * the next unvisited stop. While ON_THE_WAY, it is the pickup. While WAITING_FOR_PASSENGER, it
     * is the first destination, or 0,0 when there is none. Other statuses only remove the
     * polyline. The failure and ensure callbacks are overridden with empty bodies, so
     * ApiCallBack's own handling is replaced by nothing.
     */
    private void updateETA() {
        Log.d(TAG,"zz in updateETA");
        // looks no all has sense without a valid booking object.
        if (this.booking != null && this.isMapReady == true) {
            if (this.booking.getBooking_status()  == Constants.BOOKING_STATUS_CONFIRMED && this.booking.getDestination_addresses().size() > 0) {
                // as we have destination addresses, lets assume the first destination address as ordered
                final Address dstAddress = getNextAddress(booking._destination_addresses, false);

                DirectionsManager.getInstance().getETA(
                        this.booking.getTaxi().lat,
                        this.booking.getTaxi().lon,
                        dstAddress.getLat(),
                        dstAddress.getLon(),
                        new ApiCallBack(mainContainer) {

                            @Override
                            public void onSuccess(Model model) {
                                Direction direction = (Direction) model;

                                etaConfirmed((PolylineOptions) null, direction.getDistance(), direction.getDuration(), dstAddress);
                            }

                            @Override
                            public void ensure() {
                            }

                            @Override
                            public void onFailure(String message) {
                            }
                        }
                );

            }else if (this.booking.getBooking_status()  == Constants.BOOKING_STATUS_ON_THE_WAY) {
                // we have to recalculate the eta.
                DirectionsManager.getInstance().getETA(
                        this.booking.getTaxi().lat,
                        this.booking.getTaxi().lon,
                        this.booking.lat,
                        this.booking.lon,
                        new ApiCallBack(mainContainer) {
                            @Override
                            public void onSuccess(Model model) {
                                Direction direction = (Direction) model;

                                etaOnTheWay((PolylineOptions) null, direction.getDistance(), direction.getDuration());
                            }

                            @Override
                            public void ensure() {
                            }

                            @Override
                            public void onFailure(String message) {
                            }
                        }
                );

            } else if (this.booking.getBooking_status() == Constants.BOOKING_STATUS_WAITING_FOR_PASSENGER) {
                double toLat = 0.0;
                double toLng = 0.0;
                if (this.booking._destination_addresses.size() > 0) {
                    toLat = this.booking._destination_addresses.get(0).getLat();
                    toLng = this.booking._destination_addresses.get(0).getLon();
                }

                // we have to recalculate the eta.
                DirectionsManager.getInstance().getETA(
                        this.booking.getTaxi().lat,
                        this.booking.getTaxi().lon,
                        toLat,
                        toLng,
                        new ApiCallBack(mainContainer) {

                            @Override
                            public void onSuccess(Model model) {
                                Direction direction = (Direction) model;

                                etaWaitForPassenger((PolylineOptions) null, direction.getDistance(), direction.getDuration());
                            }

                            @Override
                            public void ensure() {
                            }

                            @Override
                            public void onFailure(String message) {
                            }
                        }
                );
            } else {
                removePolyLine();
            }

        } else if (this.booking == null && addressFixedMarker != null && this.destinationFixedMarker != null) {

            DirectionsManager.getInstance().getETA(
                    addressFixedMarker.getPosition().latitude,
                    addressFixedMarker.getPosition().longitude,
                    destinationFixedMarker.getPosition().latitude,
                    destinationFixedMarker.getPosition().longitude,
                    new ApiCallBack(mainContainer) {
                        @Override
                        public void onSuccess(Model model) {
                            Direction direction = (Direction) model;

                            etaNoBooking((PolylineOptions) null, direction.getDistance(), direction.getDuration());
                        }
                    }
            );

        } else {
            // make sure we have no old polyline stuff to be attach to the map anymore.
            removePolyLine();
        }
    }


    /**
     * Follows the same branches as updateETA() but starts from the given device location instead
     * of the booking's taxi position. It does not override onFailure or ensure, so ApiCallBack's
     * default handling applies.
     */
    private void updateETA(Location location) {
        Log.d(TAG,"zz in updateETA");
        // looks no all has sense without a valid booking object.
        if (this.booking != null && this.isMapReady == true) {
            if (this.booking.getBooking_status()  == Constants.BOOKING_STATUS_CONFIRMED && this.booking.getDestination_addresses().size() > 0) {
                // as we have destination addresses, lets assume the first destination address as ordered
                final Address dstAddress = getNextAddress(booking._destination_addresses, false);

                DirectionsManager.getInstance().getETA(
                        location.getLatitude(),
                        location.getLongitude(),
                        dstAddress.getLat(),
                        dstAddress.getLon(),
                        new ApiCallBack(mainContainer) {

                            @Override
                            public void onSuccess(Model model) {
                                Direction direction = (Direction) model;

                                etaConfirmed((PolylineOptions) null, direction.getDistance(), direction.getDuration(), dstAddress);

                            }
                        }
                );
            }else if (this.booking.getBooking_status()  == Constants.BOOKING_STATUS_ON_THE_WAY) {
                // we have to recalculate the eta.
                DirectionsManager.getInstance().getETA(
                        location.getLatitude(),
                        location.getLongitude(),
                        this.booking.lat,
                        this.booking.lon,
                        new ApiCallBack(mainContainer) {
                            @Override
                            public void onSuccess(Model model) {
                                Direction direction = (Direction) model;

                                etaOnTheWay((PolylineOptions) null, direction.getDistance(), direction.getDuration());
                            }
                        }
                );

            } else if (this.booking.getBooking_status() == Constants.BOOKING_STATUS_WAITING_FOR_PASSENGER) {
                double toLat = 0.0;
                double toLng = 0.0;
                if (this.booking._destination_addresses.size() > 0) {
                    toLat = this.booking._destination_addresses.get(0).getLat();
                    toLng = this.booking._destination_addresses.get(0).getLon();
                }

                // we have to recalculate the eta.
                DirectionsManager.getInstance().getETA(
                        location.getLatitude(),
                        location.getLongitude(),
                        toLat,
                        toLng,
                        new ApiCallBack(mainContainer) {

                            @Override
                            public void onSuccess(Model model) {
                                Direction direction = (Direction) model;

                                etaWaitForPassenger((PolylineOptions) null, direction.getDistance(), direction.getDuration());
                            }
                        }
                );
            } else {
                removePolyLine();
            }

        } else if (this.booking == null && addressFixedMarker != null && this.destinationFixedMarker != null) {

            DirectionsManager.getInstance().getETA(
                    addressFixedMarker.getPosition().latitude,
                    addressFixedMarker.getPosition().longitude,
                    destinationFixedMarker.getPosition().latitude,
                    destinationFixedMarker.getPosition().longitude,
                    new ApiCallBack(mainContainer) {
                        @Override
                        public void onSuccess(Model model) {
                            Direction direction = (Direction) model;

                            etaNoBooking((PolylineOptions) null, direction.getDistance(), direction.getDuration());
                        }
                    }
            );

        } else {
            // make sure we have no old polyline stuff to be attach to the map anymore.
            removePolyLine();
        }
    }

    /**
     * Replaces the destination marker with the destination ETA bitmap at dstAddress and puts a new
     * info label at the same point. The camera is re-bounded only while the my-location layer is
     * off.
     */
    private void etaConfirmed(PolylineOptions polylineOptions, String distance , String eta, Address dstAddress) {
        this.eta = eta;

        if (destinationFixedMarker != null)
            destinationFixedMarker.remove();

        if (infoMarker != null)
            infoMarker.remove();

        destinationFixedMarker = mMap.addMarker(new MarkerOptions()
                .position(dstAddress.getLatLng())
                .icon(BitmapDescriptorFactory.fromBitmap(createEtaMarker(Constants.MAP_MARKER_DESTINATION))));

        infoMarker = mMap.addMarker(new MarkerOptions()
                .position(destinationFixedMarker.getPosition())
                .icon(BitmapDescriptorFactory.fromBitmap(createEtaInfo(this.eta, distance)))
                .rotation(180));

        removePolyLine();

        if (polylineOptions != null) {
            polyline = mMap.addPolyline(polylineOptions);
        }

        if (!mMap.isMyLocationEnabled()) {
            centerMap();
        }

    }

    /**
     * Replaces the pickup marker with the home ETA bitmap at booking.latLng and puts the info
     * label there.
     */
    private void etaOnTheWay(PolylineOptions polylineOptions, String distance, String eta) {
        this.eta = eta;

        if (addressFixedMarker != null)
            addressFixedMarker.remove();

        if (infoMarker != null)
            infoMarker.remove();

        addressFixedMarker = mMap.addMarker(new MarkerOptions()
                .position(booking.latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(createEtaMarker(Constants.MAP_MARKER_HOME))));

        infoMarker = mMap.addMarker(new MarkerOptions()
                .position(addressFixedMarker.getPosition())
                .icon(BitmapDescriptorFactory.fromBitmap(createEtaInfo(this.eta, distance)))
                .rotation(180));

        removePolyLine();

        if (polylineOptions != null) {
            polyline = mMap.addPolyline(polylineOptions);
        }
        if (!mMap.isMyLocationEnabled()) {
            centerMap();
        }
    }

    /**
     * Rebuilds the pickup marker with the plain address icon through updateAddressFixedMarker, not
     * with the ETA bitmap.
     */
    private void etaWaitForPassenger(PolylineOptions polylineOptions, String distance, String eta) {
        this.eta = eta;

        removeAddressFixedMarker();
        updateAddressFixedMarker();

        if (infoMarker != null)
            infoMarker.remove();

        // Drawn only when destinationFixedMarker is set. updateMarkers sets it for this status once
        // the map is ready and a destination exists.
        if (destinationFixedMarker != null) {
            infoMarker = mMap.addMarker(new MarkerOptions()
                    .position(destinationFixedMarker.getPosition())
                    .icon(BitmapDescriptorFactory.fromBitmap(createEtaInfo(this.eta, distance)))
                    .rotation(180));
        }

        removePolyLine();

        if (polylineOptions != null) {
            polyline = mMap.addPolyline(polylineOptions);
        }
        if (!mMap.isMyLocationEnabled()) {
            centerMap();
        }
    }


    /**
     * Used when no booking is set but pickup and destination markers are drawn. It redraws the
     * destination with the ETA bitmap and label, then always re-bounds the camera.
     */
    private void etaNoBooking(PolylineOptions polylineOptions, String distance, String eta) {
        this.eta = eta;

        removePolyLine();

        if (polylineOptions != null) {
            polyline = mMap.addPolyline(polylineOptions);
        }

        if (destinationFixedMarker != null)
            destinationFixedMarker.remove();

        if (infoMarker != null)
            infoMarker.remove();

        destinationFixedMarker = mMap.addMarker(new MarkerOptions()
                .position(destinationFixedMarker.getPosition())
                .icon(BitmapDescriptorFactory.fromBitmap(createEtaMarker(Constants.MAP_MARKER_DESTINATION))));

        infoMarker = mMap.addMarker(new MarkerOptions()
                .position(destinationFixedMarker.getPosition())
                .icon(BitmapDescriptorFactory.fromBitmap(createEtaInfo(this.eta, distance)))
                .rotation(180));

        centerMap();
    }


    /**
     * Sets the markers by status. OPEN shows pickup and destination without the vehicle.
     * ON_THE_WAY shows pickup only. WAITING_FOR_PASSENGER shows pickup and destination. CONFIRMED
     * removes pickup and the label and keeps the destination. Other statuses leave the markers as
     * they are, and a null booking clears everything.
     */
    private void updateMarkers() {
        Log.d(TAG,"zz in updateMarkers");
        if(this.booking != null) {
            int booking_status = this.booking.getBooking_status();
            if (booking_status == Constants.BOOKING_STATUS_OPEN) {
                updateAddressFixedMarker();
                removeVehicleFixedMarker();
                updateDestinationFixedMarker();
            }else if (booking_status == Constants.BOOKING_STATUS_ON_THE_WAY) {
                updateAddressFixedMarker();
            } else if (booking_status == Constants.BOOKING_STATUS_WAITING_FOR_PASSENGER) {
                updateAddressFixedMarker();
                updateDestinationFixedMarker();
            } else if (booking_status == Constants.BOOKING_STATUS_CONFIRMED) {
                removeAddressFixedMarker();
                removeInfoMarker();
                updateDestinationFixedMarker();
                hideOnTheWay();
                showConfirmed();

            }

        }else {
            removeDestinationFixedMarker();
            removeInfoMarker();
            removeAddressFixedMarker();
            removePolyLine();
            removeVehicleFixedMarker();
        }

    }

    /**
     * New params with a BELOW anchor of 0 carry no anchor, so the map fills the parent. Padding is
     * removed, and the close control is brought in front of the map.
     */
    private void setFullSizeMap(){
        if(!this.isMapFullSize) {
            RelativeLayout.LayoutParams map_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            this.isMapFullSize = true;

            map_params.addRule(RelativeLayout.BELOW, 0);
            this.mapwhere.setPadding(0, 0, 0, 0);
            this.content_close_map.setVisibility(View.VISIBLE);
            this.content_close_map.bringToFront();
            this.linear_swipe.setVisibility(View.GONE);
            this.mapwhere.setLayoutParams(map_params);
        }
    }

    /**
     * Inflates the marker layout, measures it at its natural size, and draws it into an ARGB_8888
     * bitmap. Types other than HOME and DESTINATION keep the layout's default image.
     */
    private Bitmap createEtaMarker(int type) {
        LayoutInflater inflater = mainContainer.getLayoutInflater();

        View view = inflater.inflate(R.layout.marker_layout, null);
        final ImageView marker_image = (ImageView) view.findViewById(R.id.marker_image);
        if(type == Constants.MAP_MARKER_HOME){
            marker_image.setImageResource(R.drawable.home_location);
        }else if(type == Constants.MAP_MARKER_DESTINATION){
            marker_image.setImageResource(R.drawable.home_destination);
        }

        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }

    private Bitmap createEtaInfo(String eta, String distance) {
        LayoutInflater inflater = mainContainer.getLayoutInflater();

        View view = inflater.inflate(R.layout.marker_info_layout, null);
        final TextView marker_text_info = (TextView) view.findViewById(R.id.marker_text);
        final TextView marker_text_info_distance = (TextView) view.findViewById(R.id.marker_text_distance);
        // eta must be an integer string, or parseInt throws NumberFormatException. Values below 1
        // display as 1, so "0" becomes "1" while "7" stays "7".
        eta = (Integer.parseInt(eta) < 1) ? "1" : eta;
        marker_text_info.setText(eta);
        marker_text_info_distance.setText(distance);


        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);


        return bitmap;
    }

    /**
     * If CALL_PHONE is not granted, this only requests it with request code 0 and places no call,
     * so the call must be triggered again after the grant. A SecurityException from a permission
     * revoked in between is caught and logged.
     */
    private void callPassengerLink(String phone_number){
        Log.d(TAG,"zz in didOnTheWayCall");
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) getContext(),
                    new String[]{Manifest.permission.CALL_PHONE}, 0);
        } else {
            try {
                Utils.makePhoneCall(phone_number, getActivity());
            } catch (SecurityException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * When hideExtraMenu is false, all five actions are shown. When it is true, chat, navigation
     * and share are shown, and cancel and call keep their previous visibility. Chat visibility is
     * then set again by the confirmed argument.
     */
    private void openSubMenusFab(boolean confirmed){
        fabSettings.setImageResource(R.drawable.ic_close_black_24dp);
        fabExpanded = true;

        if (!this.hideExtraMenu) {
            layoutFabChat.setVisibility(View.VISIBLE);
            layoutFabCancel.setVisibility(View.VISIBLE);
            layoutFabWaze.setVisibility(View.VISIBLE);
            layoutFabShare.setVisibility(View.VISIBLE);
            layoutFabCall.setVisibility(View.VISIBLE);
        } else {
            layoutFabChat.setVisibility(View.VISIBLE);
            layoutFabWaze.setVisibility(View.VISIBLE);
            layoutFabShare.setVisibility(View.VISIBLE);
        }

        if(confirmed){
            layoutFabChat.setVisibility(View.VISIBLE);
        }else {
            layoutFabChat.setVisibility(View.GONE);
        }


    }

    /**
     * Builds a share text from a fixed tracking address followed by booking.id, wrapped in the
     * poweredBy string, and offers it through the system chooser.
     */
    private void shareBookingLink(){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        String link = "https://public.fleet-tracker.example/tracker/bookings/" + booking.id;
        String text = getString(R.string.poweredBy, link);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sigue mi ruta");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.sharePathMessage)));
    }

    /**
     * Uses the same messenger evidence conditions as generateEvidenceDialog, but opens the full
     * activity. A persisted EvidenceActivity flag, set before the launch, prevents duplicates.
     * onCreateView clears that flag when state is restored.
     */
    public void openEvidenceActivity(){
        boolean show = false;
        if(!Utils.getActivityState("EvidenceActivity",getContext())){
            if((booking.service_type == Constants.BOOKING_SERVICE_TYPE_MESSENGER || (booking.service_type == Constants.BOOKING_SERVICE_TYPE_MESSENGER && !booking._destination_addresses.get(booking._destination_addresses.size() - 1).isEvidence_uploaded()))){
                if((!booking.anyDestinationAddressArrived() && !booking.evidence_uploaded) || (getCurrentAddress() != null && getCurrentAddress().getArrived() && !getCurrentAddress().isEvidence_uploaded())) {
                    show = true;
                }
            }
        }
        if(show){
            final String evidenceActivity = "EvidenceActivity";
            Utils.setActivityState(evidenceActivity,true,getContext());
            Log.d("DG164","Open Evidence Activity!");
            Intent evidenceIntent = new Intent(getContext(), EvidenceActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("booking",Parcels.wrap(booking));
            evidenceIntent.putExtras(bundle);
            startActivityForResult(evidenceIntent, EVIDENCE_ACTIVITY_RESULT);
        }
    }

}
