/*
 * Shows the driver's idle screen. It has a tab host with an on-demand invitation list and, when a
 * stored preference allows it, a tab of reserved bookings. It also has an optional HTML banner and
 * optional heat map and floating booking buttons. onCreateView builds everything from the
 * "stx.driver" preferences, loads reserved bookings and registers the fragment as the
 * BookingManager listener, whose child callbacks refresh the on-demand list. Tapping an on-demand
 * row opens a window overlay built by BookingInvitationInflater, which calls back into
 * acceptBookingFromInvitationDialog or didCancelBookingInvitation; scheduled bookings get a
 * confirmation dialog before BookingManager.accept. The banner fields must be set before
 * onCreateView, because showBanner reads them there.
 */
package com.quadaren.driver.android.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.crashlytics.android.Crashlytics;
import com.quadaren.driver.android.R;
import com.quadaren.driver.android.activities.DriverActivity;
import com.quadaren.driver.android.activities.MainContainer;
import com.quadaren.driver.android.activities.PendingBookingsActivity;
import com.quadaren.driver.android.activities.WebActivity;
import com.quadaren.driver.android.adapters.BookingReservedAdapter;
import com.quadaren.driver.android.adapters.BookingsOnDemandAdapter;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.BookingManager;
import com.quadaren.driver.android.managers.DriverManager;
import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.models.Direction;
import com.quadaren.driver.android.models.Model;
import com.quadaren.driver.android.utils.BookingInvitationInflater;
import com.quadaren.driver.android.utils.BookingListReserved;
import com.quadaren.driver.android.utils.Constants;
import com.quadaren.driver.android.utils.InvitationInterface;

import java.util.ArrayDeque;
import java.util.Deque;

import org.json.JSONObject;

public class IdleFragment extends Fragment implements PendingBookingsActivity.PendingBookingsViewListener, BookingManager.BookingListener, InvitationInterface {
    /**
     * Log tag used by every Log call in this class.
     */
    private static String TAG = "IdleFragment";
    
    /**
     * Created eagerly when the class loads and reachable from anywhere as IdleFragment.instance.
     */
    public static IdleFragment instance = new IdleFragment();
    
    /**
     * Fed from BookingManager.getInstance().getInvitationsOnDemand() by the three onChild
     * callbacks; row clicks index straight into its bookingList.
     */
    private BookingsOnDemandAdapter bookingsOnDemandAdapter;
    /**
     * Notified and reattached to its list view each time loadScheduledBookings refills
     * BookingListReserved.
     */
    private BookingReservedAdapter bookingsReservedAdapter;
    private ListView idle_bookings_on_demmand;
    private ListView idle_bookings_with_reservation;
    private Button idle_reserve_bookings_btn;
    private WebView idle_ad_web_view;
    /**
     * Made visible only when the "heat_map" preference parses as true; otherwise it keeps the
     * visibility set by the layout.
     */
    public LinearLayout ll_heatmap;

    private ImageView idle_driver_pic;
    private ImageView idle_quadaren_logo;
    private TextView idle_driver_plates;
    private TextView idle_driver_code;
    private TextView idle_app_version_number;
    private LinearLayout idle_reserve_bookings;


    private LinearLayout idle_ads;
    /**
     * Progress holder shown while an accept is in flight. It is hidden in the accept callbacks'
     * ensure, in the dialog's cancel and "No" handlers, and on invitation cancel.
     */
    private LinearLayout pgb_holder;

    /**
     * Parsed with Boolean.valueOf, so only the string "true" in any letter case enables it; null
     * or any other text gives false.
     */
    public boolean allow_heat_map;
    public Button btn_heat_map;
    public boolean allow_floating_booking;
    public Button btn_floating_booking;

    public boolean can_book_reserved;
    /**
     * Read from the "can_book_reserved" preference in onCreateView; it decides whether the
     * reserved tab exists and therefore which tab sits at index 0.
     */
    private boolean canBookReserved = false;

    private TabHost idle_tab_host;

    /**
     * Set true once invitation_popup adds its overlay. It is set false when the overlay is
     * removed, or when the scheduled confirmation is cancelled or declined.
     */
    public boolean showing_invitation = false;

    /**
     * Banner HTML, action code and URL, passed to showBanner during onCreateView; the action code
     * selects "1", "2" or "3" click handling.
     */
    public String home_banner_action;
    public String home_banner_html_view;
    public String home_banner_url;

    Toolbar mToolbar;
    PendingBookingsActivity pendingBookingsActivity;
    public TextToSpeech myTTS;

    AlertDialog alertDialog = null;
    AlertDialog.Builder dialogBuilder = null;

    public Deque<Booking> invitationQueue = new ArrayDeque<>();

    /**
     * Request code for PendingBookingsActivity; onActivityResult does not check it.
     */
    int PENDING_BOOKINGS_ACTIVITY_CODE = 1;

    /**
     * Inflates tab_layout without a parent, so the view is only attached when the TabHost adds it
     * as an indicator, then fills its icon and title.
     */
    private View getTabIndicator(Context context, String title, int icon) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_layout, null);
        ImageView iv = (ImageView) view.findViewById(R.id.imageView);
        iv.setImageResource(icon);
        TextView tv = (TextView) view.findViewById(R.id.textView);
        tv.setText(title);
        return view;
    }

    LinearLayout webViewContainerBanner;
    WebView webViewBanner;
    private ImageButton buttonForWeb;



    //COSAS PARA LA LECTURA
    String text;
    String message;

    public void setAvailable() {
    }

    public boolean onBackPressed() {
        return false;}



    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment object, and so its fields, across configuration changes; only the
        // views are rebuilt by onCreateView.
        setRetainInstance(true);
        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads reserved bookings for any request or result code, including a cancelled return
        // from PendingBookingsActivity.
        loadScheduledBookings();
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Stored in a field because showBanner looks its views up through it, so this assignment
        // must come before the showBanner call below.
        layout = inflater.inflate(R.layout.fragment_idle, container, false);
        this.idle_bookings_on_demmand = (ListView)layout.findViewById(R.id.idle_bookings_on_demmand);
        this.bookingsOnDemandAdapter = new BookingsOnDemandAdapter((MainContainer)getActivity());
        this.idle_bookings_on_demmand.setAdapter(this.bookingsOnDemandAdapter);
        this.idle_bookings_on_demmand.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position is used directly as an index into the adapter's list, so that
                // list must be the one the ListView is showing.
                Booking booking = bookingsOnDemandAdapter.bookingList.get(i);
                acceptBooking(booking);
            }
        });
        this.pgb_holder = (LinearLayout) layout.findViewById(R.id.pgb_accept);
        // Hidden until an accept starts.
        this.pgb_holder.setVisibility(View.GONE);

        ///////////////////// METODOS PARA EL BANNER/////////////////////////

        try {
            webViewContainerBanner = (LinearLayout) layout.findViewById(R.id.webViewContainerBanner);
            webViewBanner = (WebView) layout.findViewById(R.id.webViewBanner);
        }catch (Exception e){
            // A lookup failure is only logged to Crashlytics; view creation continues.
            Crashlytics.logException(e);
        }

        try {
            // Any exception from showBanner, including one raised when the banner fields are still
            // null, is logged and does not stop view creation.
            showBanner(home_banner_html_view,home_banner_action,home_banner_url);
        }catch (Exception e){
            Log.i(TAG,"sh Exception e="+e);
            Crashlytics.logException(e);
        }


        ///////////////////// METODOS PARA EL BANNER (FIN)/////////////////////////



        this.idle_driver_code = (TextView)layout.findViewById(R.id.idle_driver_code);
        this.idle_driver_plates = (TextView)layout.findViewById(R.id.idle_driver_plates);
        this.idle_app_version_number = (TextView)layout.findViewById(R.id.idle_app_version_number);
        this.idle_driver_pic = (ImageView)layout.findViewById(R.id.idle_driver_pic);
        this.idle_quadaren_logo = (ImageView)layout.findViewById(R.id.idle_quadaren_logo);
        this.idle_tab_host = layout.findViewById(R.id.idle_tab_host);

        // A TabHost found with findViewById needs setup() before any addTab call.
        idle_tab_host.setup();
        SharedPreferences prefs = getContext().getSharedPreferences("stx.driver", Context.MODE_PRIVATE);
        String str_can_book_reserved = prefs.getString("can_book_reserved", null);
        // Boolean.valueOf maps a missing (null) preference to false; for example "true" gives true
        // and "yes" gives false.
        canBookReserved = Boolean.valueOf(str_can_book_reserved);

        TabHost.TabSpec spec;
        // Added first, so when reserved bookings are allowed the scheduled tab is index 0 and the
        // on-demand tab is index 1.
        if(canBookReserved){
            spec = idle_tab_host.newTabSpec("tab1")
                    .setIndicator(getTabIndicator(idle_tab_host.getContext(), "Agendados", R.drawable.tab_agendado_off))
                    .setContent(R.id.idle_tab1);
            idle_tab_host.addTab(spec);
        }
        // The on-demand tab is always added, titled "Inmediato" next to the scheduled tab or
        // "Disponibles" when it is alone.
        spec = canBookReserved ? idle_tab_host.newTabSpec("tab2")
                    .setIndicator(getTabIndicator(idle_tab_host.getContext(), "Inmediato",R.drawable.tab_demanda_off))
                    .setContent(R.id.idle_tab2) :
                    idle_tab_host.newTabSpec("tab2")
                    .setIndicator(getTabIndicator(idle_tab_host.getContext(), "Disponibles",R.drawable.tab_demanda_off))
                    .setContent(R.id.idle_tab2);
        idle_tab_host.addTab(spec);


        if (canBookReserved) {
            // Only registered with two tabs. On each change it resets every label color, swaps the
            // two icons to match the selected tab and recolors the current tab's label.
            idle_tab_host.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
                @Override
                public void onTabChanged(String tabId) {
                    for (int i = 0; i < idle_tab_host.getTabWidget().getChildCount(); i++) {
                        ((TextView) idle_tab_host.getTabWidget().getChildAt(i).findViewById(R.id.textView)).setTextColor(Color.parseColor("#FFFFFF"));
                    }
                    if (tabId.equals("tab1")) {
                        ((ImageView) idle_tab_host.getTabWidget().getChildAt(0).findViewById(R.id.imageView)).setImageResource(R.drawable.tab_agendado);
                        ((ImageView) idle_tab_host.getTabWidget().getChildAt(1).findViewById(R.id.imageView)).setImageResource(R.drawable.tab_demanda_off);
                    } else if (tabId.equals("tab2")) {
                        ((ImageView) idle_tab_host.getTabWidget().getChildAt(1).findViewById(R.id.imageView)).setImageResource(R.drawable.tab_demanda);
                        ((ImageView) idle_tab_host.getTabWidget().getChildAt(0).findViewById(R.id.imageView)).setImageResource(R.drawable.tab_agendado_off);
                    }
                    TextView tv = (TextView)idle_tab_host.getCurrentTabView().findViewById(R.id.textView);
                    tv.setTextColor(Color.parseColor("#333333"));
                }
            });
        }

        // Gives both labels the unselected color before the current tab is styled below.
        if (canBookReserved) {
            for (int i = 0; i < idle_tab_host.getTabWidget().getChildCount(); i++) {
                TextView tv = (TextView) idle_tab_host.getTabWidget().getChildAt(i).findViewById(R.id.textView);
                tv.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
        // Index 0 is the scheduled tab when reserved bookings are allowed, otherwise the on-demand
        // tab.
        idle_tab_host.setCurrentTab(0);

        this.idle_reserve_bookings = (LinearLayout)layout.findViewById(R.id.idle_reserve_bookings);
        this.idle_reserve_bookings_btn = (Button)layout.findViewById(R.id.idle_reserve_bookings_btn);
        this.idle_reserve_bookings_btn = (Button)layout.findViewById(R.id.idle_reserve_bookings_btn);

        // Opens PendingBookingsActivity for a result, so returning from it triggers
        // onActivityResult and a reserved list reload.
        this.idle_reserve_bookings_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),PendingBookingsActivity.class);
                startActivityForResult(intent, PENDING_BOOKINGS_ACTIVITY_CODE);
            }
        });

        // The initial icons and current-label color are set here directly rather than through the
        // change listener.
        if(this.canBookReserved){
            ((ImageView) idle_tab_host.getTabWidget().getChildAt(0).findViewById(R.id.imageView)).setImageResource(R.drawable.tab_agendado);
            ((ImageView) idle_tab_host.getTabWidget().getChildAt(1).findViewById(R.id.imageView)).setImageResource(R.drawable.tab_demanda_off);
            TextView tv = (TextView)idle_tab_host.getCurrentTabView().findViewById(R.id.textView);
            tv.setTextColor(Color.parseColor("#333333"));
        }else{
            ((ImageView) idle_tab_host.getTabWidget().getChildAt(0).findViewById(R.id.imageView)).setImageResource(R.drawable.tab_demanda);
            TextView tv = (TextView)idle_tab_host.getCurrentTabView().findViewById(R.id.textView);
            tv.setTextColor(Color.parseColor("#333333"));
            // Without reserved booking permission the area holding the reserve button is hidden as
            // well.
            idle_reserve_bookings.setVisibility(View.GONE);
        }

        //ListView
        idle_bookings_with_reservation = (ListView)layout.findViewById(R.id.idle_bookings_with_reservation);
        // The adapter must exist before loadScheduledBookings, whose success callback notifies it
        // and sets it on idle_bookings_with_reservation.
        this.bookingsReservedAdapter = new BookingReservedAdapter((MainContainer)getActivity());
        loadScheduledBookings();

        idle_ads = (LinearLayout)layout.findViewById(R.id.idle_ads);
        idle_ad_web_view = (WebView)layout.findViewById(R.id.idle_ad_web_view);

        ll_heatmap = (LinearLayout)layout.findViewById(R.id.ll_heatmap);
        SharedPreferences homePush  = getContext().getSharedPreferences("stx.driver", Context.MODE_PRIVATE);
        String str_heat_map = homePush.getString("heat_map", null);
        // Same parsing rule as canBookReserved: only "true" in any letter case shows the heat map
        // row.
        allow_heat_map = Boolean.valueOf(str_heat_map);

        btn_heat_map = (Button)layout.findViewById(R.id.btn_heat_map);

        if(allow_heat_map==true){
            ll_heatmap.setVisibility(View.VISIBLE);
        }

        btn_heat_map.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
            }
        });

        btn_floating_booking = (Button)layout.findViewById(R.id.btn_floating_booking);
        SharedPreferences canFloatingBooking  = getContext().getSharedPreferences("stx.driver", Context.MODE_PRIVATE);
        String str_floating_booking = canFloatingBooking.getString("floating_service", null);
        // The floating booking button is shown only when "floating_service" parses as true.
        allow_floating_booking = Boolean.valueOf(str_floating_booking);

        if(allow_floating_booking==true){
            btn_floating_booking.setVisibility(View.VISIBLE);
        }

        btn_floating_booking.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openFloatingBooking();
            }
        });


        setAvailable();



        // From here on BookingManager delivers onChildAdded, onChildRemove and onChildChanged to
        // this fragment, which refresh the on-demand list.
        BookingManager.getInstance().setListener(this, getContext());

        return layout;
    }

    /**
     * Inflates the floating_booking layout through mainContainer, which is only assigned in
     * onResume.
     */
    public void openFloatingBooking(){
        System.out.println("dg - openFloatingBooking "+TAG);
        AlertDialog.Builder alert = new AlertDialog.Builder(((MainContainer)getActivity()))
                .setView(mainContainer.getLayoutInflater().inflate(R.layout.floating_booking, null));
    }




    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(TAG,"zz in onAttach");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Host activity cast to MainContainer, set lazily in onResume and used by the options menu and
     * openFloatingBooking.
     */
    public MainContainer mainContainer;

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG,"onResume");
        // Reserved bookings are refetched on every resume, not only on first display.
        loadScheduledBookings();
        try {
            // Assigned only while still null; a failing cast is logged to Crashlytics instead of
            // crashing.
            if (this.mainContainer == null) {
                this.mainContainer = (MainContainer)getActivity();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG,"onPause");
    }

    @Override
    public void onDetach() {
        Log.d(TAG,"onDetach");
        super.onDetach();
    }

    @Override
    public Direction getETAFromInvitationDialog(Booking booking, View view) {
        return null;
    }

    @Override
    public void didCancelBookingInvitation(Booking booking, View view) {
        // Does nothing unless the overlay is still on screen; in that case the progress holder and
        // showing_invitation are left as they are.
        if (view.isShown()) {
            // Removes the view through the application context's WindowManager, the same one
            // invitation_popup used to add it.
            final WindowManager wm = (WindowManager) this.getActivity().getApplicationContext().getSystemService(getActivity().WINDOW_SERVICE);
            wm.removeView(view);
            this.pgb_holder.setVisibility(View.GONE);
            this.showing_invitation = false;
        }
    }

    View layout;

    @Override
    public void acceptBookingFromInvitationDialog(final Booking booking, View view) {
        // The view may be null here; removal and the flag reset are skipped then, but the accept
        // still proceeds.
        if (view != null) { if (view.isShown()) {
            final WindowManager wm = (WindowManager) this.getActivity().getSystemService(getActivity().WINDOW_SERVICE);
                wm.removeView(view);
                this.showing_invitation = false;
            }}

        // Shown before either branch; every path below hides it again through ensure, cancel or
        // "No".
        this.pgb_holder.setVisibility(View.VISIBLE);

        // Scheduled bookings need an explicit confirmation dialog; any other type is accepted
        // immediately in the else branch.
        if (booking.booking_type == Constants.BOOKING_TYPE_SCHEDULED) {
            android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder((MainContainer)getActivity());
            alertDialog.setCancelable(true);
            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    pgb_holder.setVisibility(View.GONE);
                    showing_invitation = false;
                }
            });
            alertDialog.setTitle(getString(R.string.schedule_title));
            alertDialog.setPositiveButton(getString(R.string.accept_schedule_booking), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // After a successful accept, the reserved list is refreshed only when the
                    // returned booking is scheduled; ensure hides the progress holder whenever
                    // ApiCallBack invokes it.
                    BookingManager.getInstance().accept(booking, new ApiCallBack((MainContainer)getActivity()) {
                        @Override
                        public void onSuccess(Model model) {
                            super.onSuccess(model);
                            if (((Booking)model).booking_type == Constants.BOOKING_TYPE_SCHEDULED) {
                                loadScheduledBookings();
                            }
                        }
                        @Override
                        public void ensure() {
                            pgb_holder.setVisibility(View.GONE);
                            super.ensure();
                        }
                    });
                }
            });
            alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    pgb_holder.setVisibility(View.GONE);
                    showing_invitation = false;
                }
            });
            // Message is the schedule_booking_message string, a space, the booking address and "
            // ?".
            alertDialog.setMessage(getString(R.string.schedule_booking_message) + " " + booking.address + " ?");
            alertDialog.show();
        } else {
            // Same callback as the scheduled branch, sent without confirmation.
            BookingManager.getInstance().accept(booking, new ApiCallBack((MainContainer)getActivity()) {
                @Override
                public void onSuccess(Model model) {
                    super.onSuccess(model);
                    if (((Booking)model).booking_type == Constants.BOOKING_TYPE_SCHEDULED) {
                        loadScheduledBookings();
                    }
                }
                @Override
                public void ensure() {
                    pgb_holder.setVisibility(View.GONE);
                    super.ensure();
                }
            });
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_status, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pressing the status item replaces its icon with a spinner and requests the opposite of
        // the current availability.
        int id = item.getItemId();
        Log.i(TAG, "zz pressed on item=" + id);
        if (id == R.id.action_change_status) {
            Log.i(TAG, "zz pressed on status");
            // Uses mainContainer, so this relies on onResume having run.
            ProgressBar v =  new ProgressBar(this.mainContainer);
            item.setActionView(v);


            Boolean current_status = false;
            // A missing status counts as unavailable, so the first press with no status requests
            // available = true.
            if (this.mainContainer.status == null) {
                current_status = false;
            } else {
                current_status = this.mainContainer.status.available;
            }
            this.setDriverAvailability(!current_status, item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void didRequestBooking(PendingBookingsActivity pendingBookingsActivity, Booking booking) {
        Log.d(TAG, "zz in didRequestBooking");
        Log.d(TAG, "zz booking ID="+booking.getId());
    }
    /**
     * Both callbacks clear the item's action view, restoring the menu icon whether or not the
     * request succeeded.
     */
    public void setDriverAvailability(Boolean flag, final MenuItem item) {
        DriverManager.getInstance().setAvailability(flag, new ApiCallBack((MainContainer)getActivity()) {
            @Override
            public void onSuccess(JSONObject response) {
                Log.d(TAG, "Worked!");
                item.setActionView(null);
            }
            @Override
            public void onFailure(String message) {
                Log.d(TAG, "Failure on setting driver status");
                item.setActionView(null);
            }
        });
    }

    /**
     * Fetches reserved bookings; callers are onCreateView, onResume, onActivityResult and a
     * successful scheduled accept.
     */
    public void loadScheduledBookings() {
        BookingManager.getInstance().getReservedBookings(new ApiCallBack((MainContainer)getActivity()) {
            @Override
            public void onSuccess(Model[] data) {
                // The shared list is cleared and refilled in the order received, so an empty array
                // leaves it empty; on failure it is left unchanged.
                BookingListReserved.getInstance().clear();
                for (int i = 0; i < data.length; i++) {
                    BookingListReserved.getInstance().add((Booking)data[i]);
                }
                IdleFragment.this.bookingsReservedAdapter.notifyDataSetChanged();
                // Reattaching the adapter after notifying it makes sure the ListView uses it even
                // on the first load.
                IdleFragment.this.idle_bookings_with_reservation.setAdapter(IdleFragment.this.bookingsReservedAdapter);
            }
            @Override
            public void onFailure(String message) {
                Log.d(TAG, "Failure on setting driver status");
            }
        });
    }



    @Override
    public void onChildAdded(Booking booking) {
        // Each of the three callbacks ignores the single booking passed in and reloads the whole
        // on-demand invitation list from BookingManager.
        this.bookingsOnDemandAdapter.setDataAndReload(BookingManager.getInstance().getInvitationsOnDemand());
    }

    @Override
    public void onChildRemove(Booking booking) {
        this.bookingsOnDemandAdapter.setDataAndReload(BookingManager.getInstance().getInvitationsOnDemand());
    }

    @Override
    public void onChildChanged(Booking booking) {
        this.bookingsOnDemandAdapter.setDataAndReload(BookingManager.getInstance().getInvitationsOnDemand());
    }

    public void acceptBooking(Booking booking) {
        // Despite the name, this does not accept anything; it only opens the invitation overlay,
        // and acceptance happens through the delegate callbacks.
        invitation_popup(getActivity(), booking);
    }

    /**
     * Adds a full-screen, translucent, non-focusable TYPE_TOAST window holding the invitation view
     * and returns that view. Setting delegate to this routes its accept and cancel actions back
     * here. The host activity must be a DriverActivity for the cast below.
     */
    public View invitation_popup(Context context, Booking booking) {
        final WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams mLayoutParams =new   WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_TOAST,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        Display display = wm.getDefaultDisplay();

        BookingInvitationInflater inflater = new BookingInvitationInflater();
        inflater.delegate = this;
        View layout = inflater.acceptBooking(booking, (DriverActivity)this.getActivity());

        // The flag is set only after addView returns, so it stays false if adding the window
        // throws.
        wm.addView(layout,mLayoutParams);
        this.showing_invitation = true;
        return layout;
    }

    /**
     * A non-empty text shows the banner container and loads the text as HTML; an empty text hides
     * it. The action code picks the button handler: "1" only logs, "2" opens bannerUrli with
     * ACTION_VIEW, "3" opens it in WebActivity. Any other code attaches no new listener.
     */
    public void showBanner(String text, String action, final String bannerUrli){
        Log.i(TAG,"sh banner_urli="+bannerUrli);
        LinearLayout linear_banner = (LinearLayout)layout.findViewById(R.id.webViewContainerBanner);
        if(!text.equals("")){
            linear_banner.setVisibility(View.VISIBLE);
            if (action.equals("1")){
                System.out.println("mioo:"+action);
                this.buttonForWeb = (ImageButton)layout.findViewById(R.id.buttonForWeb);
                this.buttonForWeb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG,"sh click 1");
                    }
                });
            }else if (action.equals("2")){
                this.buttonForWeb = (ImageButton)layout.findViewById(R.id.buttonForWeb);
                this.buttonForWeb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG,"sh click 2");
                        //ACA ESTA EL LINK QUE SE QUIERE PONER
                        //-1:no hacer nada
                        //-2:abrir url externa (atento aqui abre chrome no cliente
                        //-3:abrir en webview ( en stx)
                        try {
                            // Failures such as no app able to handle the URL are caught and logged
                            // rather than crashing.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerUrli));
                            startActivity(intent);
                        }catch (Exception e){
                            Log.i(TAG,"sh Exception e="+e);
                            Crashlytics.logException(e);
                        }
                    }
                });

            }else if (action.equals("3")){
                this.buttonForWeb = (ImageButton)layout.findViewById(R.id.buttonForWeb);
                this.buttonForWeb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG,"sh click 3");
                        try {
                            Intent intent = new Intent((MainContainer)getActivity(),WebActivity.class);
                            // WebActivity receives the URL under "URL" and the register_footer2
                            // string under "title".
                            intent.putExtra("URL",bannerUrli);
                            intent.putExtra("title",getResources().getString(R.string.register_footer2));
                            startActivity(intent);
                        }catch (Exception e){
                            Log.i(TAG,"sh Exception e="+e);
                            Crashlytics.logException(e);
                        }
                    }
                });
            }

            // JavaScript is enabled before the HTML is loaded with an empty base URL.
            webViewBanner.getSettings().setJavaScriptEnabled(true);
            webViewBanner.loadDataWithBaseURL("", text, "text/html", "UTF-8", "");
        }else{
            linear_banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        //TTS object
        if (this.tts != null) {

            // Stops current speech before shutdown releases the engine, and only when a
            // TextToSpeech instance exists.
            this.tts.stop();
            //Close the TextToSpeech Engine
            this.tts.shutdown();
            Log.d(TAG, "TTS Destroyed");
        }
        super.onDestroy();
    }


//    TTS object
    TextToSpeech tts;


}
