/*
 * Runs the driver's idle screen: an availability button whose state is sent to DriverManager and
 * then shown in colour, text and DriverService, an auto-assign switch, plus banners chosen from
 * stored start and end dates, and a pager of on-demand and reserved booking lists. BookingManager
 * calls back into it as its listener when invitations change, and reserved bookings are fetched
 * over the network into prebooked_rides. Offers are taken either from the lists or from an overlay
 * popup added through WindowManager; scheduled ones open a detail screen, others are bid on, and
 * on success AuctionLoadingFragment is added over container_body. One shared instance comes from
 * getInstance, and the inherited mainContainer and callback must be set before the view is
 * created, since onCreateView and the handlers use them without checks.
 */
package com.quadaren.driver.android.fragments.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadaren.driver.android.DriverService;
import com.quadaren.driver.android.R;
import com.quadaren.driver.android.activities.BookingScheduleDetailedActivity;
import com.quadaren.driver.android.activities.MainContainer;
import com.quadaren.driver.android.activities.PendingBookingsActivity;
import com.quadaren.driver.android.activities.SmartPlusNewActivity;
import com.quadaren.driver.android.adapters.BookingOnDemandRecyclerViewAdapter;
import com.quadaren.driver.android.adapters.BookingOnReservedRecyclerViewAdapter;
import com.quadaren.driver.android.fragments.CardItem;
import com.quadaren.driver.android.fragments.CardPagerAdapter;
import com.quadaren.driver.android.fragments.FloatingBookingFragment;
import com.quadaren.driver.android.managers.AnalyticsManager;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.BookingManager;
import com.quadaren.driver.android.managers.DirectionsManager;
import com.quadaren.driver.android.managers.DriverManager;
import com.quadaren.driver.android.managers.SessionManager;
import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.models.Direction;
import com.quadaren.driver.android.models.Model;
import com.quadaren.driver.android.utils.BookingInvitationInflater;
import com.quadaren.driver.android.utils.Constants;
import com.quadaren.driver.android.utils.InvitationInterface;
import com.quadaren.driver.android.utils.Utils;
import com.quadaren.driver.android.utils.analytics.events.DriverStatusElementClickEvent;
import com.quadaren.driver.android.utils.analytics.events.NewOfferPopupCloseEvent;
import com.quadaren.driver.android.utils.analytics.events.NewOfferPopupViewEvent;
import com.quadaren.driver.android.utils.analytics.events.OffersListOfferAcceptedEvent;
import com.quadaren.driver.android.utils.analytics.events.OffersListOfferInfoClickEvent;
import com.quadaren.driver.android.utils.fackeGpsObj;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;
import org.parceler.Parcels;

/**
 * Implements the pending-bookings, booking-listener and invitation callbacks so that
 * BookingManager and the popup inflater can call back into this screen.
 */
public class IdleFragmentNew extends BaseMainFragment implements PendingBookingsActivity.PendingBookingsViewListener, BookingManager.BookingListener, InvitationInterface, fackeGpsObj{

    public String TAG = "IdleFragmentNew";

    /**
     * Scheduled bookings from the last non-empty reserved-bookings response; it is cleared and
     * refilled only when a response has at least one entry, and it is the list handed to
     * borAdapter.
     */
    public List<Booking> prebooked_rides = new ArrayList<>();
    /**
     * Decides in setDatePlus between the banner logic and hiding all banners, and in onCreateView
     * whether the buy banner is the fallback; setBookingTabs takes its own parameter of the same
     * name instead of reading this field.
     */
    public boolean plus_option;
    public boolean schedule_option;
    public boolean can_book_reserved;
    /**
     * Read from preferences in onCreateView and used there only for the switch visibility;
     * setAutoAssign() reads the session setting and status instead.
     */
    public boolean auto_assign;
    public boolean allow_floating_booking;
    /**
     * Last value passed to setFloating; onCreateView reapplies it, so a value set before the view
     * existed still takes effect.
     */
    public boolean floating_active;
    /**
     * True from the moment invitationPopup adds the overlay until one of the dismiss paths removes
     * it.
     */
    private boolean isShowingInvitation = false;
    private ViewPager mViewPager;
    private BookingOnDemandRecyclerViewAdapter bodAdapter;
    private BookingOnReservedRecyclerViewAdapter borAdapter;
    private CardPagerAdapter mCardPagerAdapter;
    /**
     * Created lazily by getInstance and kept for the life of the process, so field values carry
     * over to every view created from it.
     */
    private static IdleFragmentNew instance;
    /**
     * Kept from onCreateView for Utils.setCustomToast, together with viewGroup, the
     * toast_layout_root found in the inflated layout.
     */
    private LayoutInflater layoutInflater;
    private ViewGroup viewGroup;
    /**
     * Taken from idle_image; started in onclickIdle and stopped by setAvailable on success or by
     * the failure callback of setDriverAvailability.
     */
    private AnimationDrawable animationDrawable;

    /**
     * Plus period bounds as strings; cleared in each onCreateView, set by setDatePlus, and passed
     * as extras when a plus banner is tapped. endDatePlus is parsed with a 23:59:59 suffix in
     * setBannerPlus.
     */
    public String initDatePlus;
    public String endDatePlus;

    @BindView(R.id.idle_ll_plus)
    LinearLayout idle_ll_plus;
    @BindView(R.id.idle_ll_plus_active)
    LinearLayout idle_ll_plus_active;
    @BindView(R.id.switch_idle_available)
    Switch swtAvailable;
    @BindView(R.id.idle_text)
    TextView idle_text;
    @BindView(R.id.btn_idle)
    LinearLayout btnIdle;
    @BindView(R.id.idle_image)
    ImageView idle_image;

    @BindView(R.id.idle_ll_plus_to_expire)
    LinearLayout idle_ll_plus_to_expire;
    @BindView(R.id.txt_time_to_expire)
    TextView txt_time_to_expire;
    @BindView(R.id.idle_ll_plus_expired)
    LinearLayout idle_ll_plus_expired;
    @BindView(R.id.txt_expired)
    TextView txt_expired;
    @BindView(R.id.imb_floating_booking)
    ImageButton imb_floating_booking;

    @BindView(R.id.img_external)
    ImageView img_external;

    @BindView(R.id.ll_external)
    LinearLayout ll_external;

    /**
     * Returns one shared fragment and creates it on the first call; every later call, even after
     * its view is destroyed, gets the same object and its fields.
     */
    public static IdleFragmentNew getInstance() {

        if (instance == null) {
            instance = new IdleFragmentNew();
        }

        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Inflates with attachToRoot false, because the framework attaches the returned view to
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_idle_new, container, false);
        viewGroup = (ViewGroup) rootView.findViewById(R.id.toast_layout_root);
        this.layoutInflater = inflater;
        mViewPager = (ViewPager) rootView.findViewById(R.id.pager_view_booking);
        // ButterKnife binds the @BindView fields and @OnClick handlers to rootView; the code below
        // uses those views, so binding has to come first.
        ButterKnife.bind(this, rootView);

        initDatePlus = "";
        endDatePlus = "";

        // Boolean.valueOf gives false for a null preference or for any text other than "true",
        // ignoring case, so a missing floating_service setting means not allowed.
        allow_floating_booking = Boolean.valueOf(
                mainContainer.getSharedPreferences("stx.driver", Context.MODE_PRIVATE).getString("floating_service", null));
        // setFloating(floating_active) runs afterwards and sets the visibility from
        // floating_active, so that flag decides the final state of the button.
        if(allow_floating_booking){
            imb_floating_booking.setVisibility(View.VISIBLE);
        }

        // This animation is started when the status button is pressed and stopped in setAvailable
        // once the change succeeds, or in onFailure when it fails.
        animationDrawable = (AnimationDrawable) idle_image.getDrawable();

        // Applies the current status to the button; if mainContainer.status is still null, nothing
        // changes here.
        setAvailable();
        setFloating(floating_active);

        //Only if plus_option actived, user can view Banners, but user can buy Smart+
        String strInitDatePlus = Utils.getInitDatePlus("InitDatePlus", mainContainer);
        String strEndDatePlus = Utils.getEndDatePlus("EndDatePlus", mainContainer);

        // Both fields were just cleared, so setDatePlus runs when both stored strings differ from
        // the cleared fields. A null stored value also passes, since equals(null) is false, and
        // with plus_option set setBannerPlus then falls back to the buy banner. If either value
        // matches, only plus_option decides whether the buy banner shows.
        if(!initDatePlus.equals(strInitDatePlus) && !endDatePlus.equals(strEndDatePlus)){
            setDatePlus(strInitDatePlus, strEndDatePlus);
        }else{
            if(plus_option){
                setBannerPlusBuy();
            }
        }

        auto_assign = Boolean.valueOf(
                mainContainer.getSharedPreferences("stx.driver", Context.MODE_PRIVATE).getString("auto_assign", null));
        // The switch is visible only when the stored auto_assign string parses to true; a later
        // setAutoAssign() call sets the visibility again from the session setting.
        if(auto_assign){
            swtAvailable.setVisibility(View.VISIBLE);
        }else{
            swtAvailable.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception thrown while starting the reserved-bookings request is printed and
        // swallowed, so resuming the screen still completes.
        try
        {
            Log.d("KIRA", "INGRESO AQUI");
            loadScheduledBookings();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_idle, menu);
    }

    @Override
    public void onChildAdded(Booking booking) {
        if (bodAdapter != null) {
            bodAdapter.setDataAndReload(BookingManager.getInstance().invitations);
            loadScheduledBookings();
        }
    }

    @Override
    public void onChildRemove(Booking booking) {
        if (bodAdapter != null) bodAdapter.setDataAndReload(BookingManager.getInstance().invitations);
    }

    @Override
    public void onChildChanged(Booking booking) {
        if (bodAdapter != null) bodAdapter.setDataAndReload(BookingManager.getInstance().invitations);
    }

    @Override
    public void didCancelBookingInvitation(Booking booking, View dialog) {
        // Removes the overlay only while it is shown, so the three-second timer in acceptBooking,
        // firing after the driver already accepted, does not remove the view a second time.
        if (dialog.isShown()) {
            AnalyticsManager.getInstance().logEvent(new NewOfferPopupCloseEvent(booking));
            WindowManager wndManager = (WindowManager) mainContainer.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            wndManager.removeView(dialog);

            isShowingInvitation = false;
        }
    }

    @Override
    public Direction getETAFromInvitationDialog(Booking booking, View dialog) {
        // The Direction is returned at once, and its distance and duration are set only later
        // inside onSuccess, so a caller reading it right away sees the values it was created with.
        final Direction direction = new Direction();
        // Origen fijo y valores de ETA de prueba
        DirectionsManager.getInstance().getETA(
                4.66509,
                -74.0748,
                booking.lat, booking.lon, new ApiCallBack(mainContainer) {
                    @Override
                    public void onSuccess(Model model) {
                        direction.setDistance("2 Km");
                        direction.setDuration("14 Min");
                    }

                    @Override
                    public void ensure() {
                        Toast.makeText(mainContainer, "Called and...", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(String message) {
                        Toast.makeText(mainContainer, " ...ETA Failed", Toast.LENGTH_SHORT).show();
                    }
                });

        return direction;
    }


    @Override
    public void acceptBookingFromInvitationDialog(final Booking booking, View dialog) {
        // Removes the popup if it is still shown, then shows loading. Scheduled bookings go to
        // BookingScheduleDetailedActivity with request code 1 and loading is hidden at once; any
        // other type is bid on through BookingManager.
        if (dialog != null && dialog.isShown()) {
            WindowManager wndManager = (WindowManager) mainContainer.getSystemService(Context.WINDOW_SERVICE);
            wndManager.removeView(dialog);
            AnalyticsManager.getInstance().logEvent(new NewOfferPopupCloseEvent(booking));
            isShowingInvitation = false;
        }
        if (callback != null) callback.showLoading();
        if (booking.booking_type == Constants.BOOKING_TYPE_SCHEDULED) {
            Intent intent = new Intent(mainContainer, BookingScheduleDetailedActivity.class);
            Bundle args = new Bundle();
            args.putParcelable("booking", Parcels.wrap(booking));
            intent.putExtras(args);
            startActivityForResult(intent, 1);

            if (callback != null) callback.hideLoading();
        } else {
            BookingManager.getInstance().bid(booking, new ApiCallBack(mainContainer) {

                @Override
                public void onSuccess(Model model) {
                    super.onSuccess(model);

                    // After a successful bid the reserved list is fetched again, then the shared
                    // AuctionLoadingFragment becomes MainContainer.baseMainFragment, receives the
                    // booking and container, and is added over container_body. Once the fragment
                    // is detached, getFragmentManager is null and nothing is added.
                    loadScheduledBookings();

                    MainContainer.baseMainFragment = AuctionLoadingFragment.getInstance();
                    AuctionLoadingFragment baseMainFragment = (AuctionLoadingFragment) MainContainer.baseMainFragment;
                    baseMainFragment.booking = booking;
                    baseMainFragment.mainContainer = mainContainer;
                    if (getFragmentManager() != null)
                        getFragmentManager().beginTransaction().add(R.id.container_body, baseMainFragment).commit();

                }

                @Override
                public void onSuccess(JSONObject o) {
                    Toast.makeText(mainContainer.getContext(), "String Aplicado mi señor!", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(String s) {
                    Toast.makeText(mainContainer.getContext(), "JSONObject Aplicado mi señor!", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void ensure() {
                    // Hides the loading indicator shown before the bid, then runs the base ensure.
                    if (callback != null) callback.hideLoading();
                    super.ensure();
                }
            });
        }
    }


    @OnClick(R.id.imb_floating_booking)
    void onClickBooking(View view) {

        // Each colour channel is (int)(Math.random() * 255), so it falls in 0 to 254; a random
        // value of 0.5 gives 127. Alpha 255 makes the colour opaque.
        int r = Color.argb(255, (int)(Math.random() * 255), (int)(Math.random() * 255), (int)(Math.random() * 255));
        int location[] = new int[2];
        // location receives the button's x and y in window coordinates, which are passed to
        // FloatingBookingFragment along with the colour.
        view.getLocationInWindow(location);

        FloatingBookingFragment fragment = FloatingBookingFragment.newInstance(location[0], location[1], r);

        if (getFragmentManager() != null)
            getFragmentManager().beginTransaction().add(R.id.container_body, fragment).commit();

    }

    @OnClick(R.id.btn_idle)
    void onclickIdle() {
        // Starts the button animation and requests the opposite of the current availability. With
        // no status yet, the tap does nothing and the animation is not started.
        if (mainContainer.status != null) {
            animationDrawable.start();
            setDriverAvailability(!mainContainer.status.available);
        }
    }

    @OnClick(R.id.switch_idle_available)
    void onAutoChanged() {
        // Requests the inverse of status.auto_assign; the result callbacks only show a message,
        // and nothing here updates status or the switch's checked state.
        if (mainContainer.status != null)setAutoAssign(!mainContainer.status.auto_assign);
    }

    @OnClick(R.id.btn_idle_plus)
    void onclickBuyPlus() {
        // The buy button opens the plus screen without extras; the banner taps below pass the
        // period bounds.
        startActivity(new Intent(mainContainer, SmartPlusNewActivity.class));
    }

    @OnClick({R.id.ll_text_plus, R.id.ll_text_plus_to_expired, R.id.ll_text_plus_expired})
    void onClickPlus() {
        Intent i = new Intent(mainContainer, SmartPlusNewActivity.class);
        i.putExtra("initDatePlus", initDatePlus);
        i.putExtra("endDatePlus", endDatePlus);
        startActivity(i);
    }

    /**
     * Stores the bounds in the fields and persists them through Utils, so a later onCreateView can
     * read them back. With plus_option set, the banner is chosen from the end date; otherwise all
     * four plus banners are hidden.
     */
    public void setDatePlus(String initDate, String endDate){

        initDatePlus = initDate;
        endDatePlus = endDate;

        Utils.setInitDatePlus("InitDatePlus", initDate, mainContainer);
        Utils.setEndDatePlus("EndDatePlus", endDate, mainContainer);

        if(plus_option){
            setBannerPlus();
        }else{
            setPlusNotActive();
        }
    }

    public void setBannerHidden(){

        idle_ll_plus.setVisibility(View.GONE);
        idle_ll_plus_active.setVisibility(View.GONE);
        idle_ll_plus_to_expire.setVisibility(View.GONE);
        idle_ll_plus_expired.setVisibility(View.GONE);
    }

    public void setAvailable() {
        if(animationDrawable != null) {

            // The null check is needed because setAvailable can run from callbacks before
            // onCreateView assigns the animation.
            if(animationDrawable.isRunning()){
                animationDrawable.stop();
            }

        }

        // btnIdle is null until ButterKnife binds, so calls made before the view exists change
        // nothing on screen.
        if (mainContainer != null && mainContainer.status != null && btnIdle != null){
            if (mainContainer.status.available) {
                btnIdle.setBackgroundColor(ContextCompat.getColor(mainContainer.getContext(), R.color.colorSeaFoam));
                idle_text.setText(R.string.free_button_text);

                // DriverService is started, if not already running, only when
                // callback.canDrawOverlaysFragment() returns true.
                if (mainContainer != null && callback.canDrawOverlaysFragment()) {
                    DriverService.startIfNotAlreadyRunning(mainContainer);
                }
                // While the driver is available, this fragment is the BookingManager listener, and
                // reserved bookings are requested through getReservedBookings_new.
                BookingManager.getInstance().setListener(this, mainContainer.getContext());

                BookingManager.getInstance().getReservedBookings_new(new ApiCallBack(mainContainer));


            }else {
                btnIdle.setBackgroundColor(ContextCompat.getColor(mainContainer.getContext(), R.color.colorSalmon));
                idle_text.setText(R.string.busy_button_text);

                if (mainContainer != null) {
                    // Going busy stops DriverService through an explicit intent for that class.
                    Intent service = new Intent(mainContainer, DriverService.class);
                    mainContainer.stopService(service);
                }
            }
        }
    }

    public void setAutoAssign() {
        if (mainContainer != null && mainContainer.status != null){
            // Switch visibility follows the session auto setting parsed as a boolean, and the
            // checked state mirrors status.auto_assign; the local auto_assign hides the field of
            // the same name.
            Boolean available = Boolean.valueOf(SessionManager.getInstance().getAutoSetting(mainContainer.getContext()));
            boolean auto_assign = mainContainer.status.auto_assign;

            if (available) {
                swtAvailable.setVisibility(View.VISIBLE);
            }else{
                swtAvailable.setVisibility(View.GONE);
            }

            if (auto_assign) {
                swtAvailable.setChecked(true);
            }else{
                swtAvailable.setChecked(false);
            }
        }
    }

    public void setFloating(boolean floating_active) {

        // Stores the flag even when the button is not bound yet, so onCreateView can apply it
        // later.
        this.floating_active = floating_active;
        if(floating_active){
            if (imb_floating_booking != null){
                imb_floating_booking.setVisibility(View.VISIBLE);
            }
        }else{
            if (imb_floating_booking != null){
                imb_floating_booking.setVisibility(View.GONE);
            }
        }
    }


    public void setBookingTabs(boolean plus_option){

        // Builds fresh adapters on every call, dropping earlier adapters and their data.
        // borAdapter is assigned only here, and loadScheduledBookings writes to it, so this must
        // run before reserved results arrive.
        bodAdapter = new BookingOnDemandRecyclerViewAdapter();
        borAdapter = new BookingOnReservedRecyclerViewAdapter();

        mCardPagerAdapter = new CardPagerAdapter(getContext(), bodAdapter, borAdapter);

        bodAdapter.setDataAndReload(BookingManager.getInstance().invitations);
        // The first card is always added; the second card and a reserved-bookings load are added
        // only when the plus_option parameter is true.
        mCardPagerAdapter.addCardItem(new CardItem("",""));
        if(plus_option){
            mCardPagerAdapter.addCardItem(new CardItem("",""));
            loadScheduledBookings();
        }

        if ( mViewPager != null ) {
            mViewPager.setAdapter(mCardPagerAdapter);
            // Keeps up to three pages on each side alive, more than the two cards at most added
            // here, so neither list is torn down when swiping.
            mViewPager.setOffscreenPageLimit(3);
        }
    }


    /**
     * Follows the same flow as acceptBookingFromInvitationDialog with no popup to remove. It logs
     * OffersListOfferAcceptedEvent with the current invitations, and on a successful bid it
     * neither fetches reserved bookings again nor sets mainContainer on the auction fragment.
     */
    public void acceptBookingFromRecycler(final Booking booking) {

        AnalyticsManager.getInstance().logEvent(new OffersListOfferAcceptedEvent(booking, BookingManager.getInstance().invitations));

        if (callback != null) callback.showLoading();
        if (booking.booking_type == Constants.BOOKING_TYPE_SCHEDULED) {
            Intent intent = new Intent(mainContainer, BookingScheduleDetailedActivity.class);
            Bundle args = new Bundle();
            args.putParcelable("booking", Parcels.wrap(booking));
            intent.putExtras(args);
            startActivityForResult(intent, 1);

            if (callback != null) callback.hideLoading();
        } else {
            BookingManager.getInstance().bid(booking, new ApiCallBack(mainContainer) {

                @Override
                public void onSuccess(Model model) {
                    super.onSuccess(model);

                    MainContainer.baseMainFragment = AuctionLoadingFragment.getInstance();
                    AuctionLoadingFragment baseMainFragment = (AuctionLoadingFragment) MainContainer.baseMainFragment;
                    baseMainFragment.booking = booking;
                    if (getFragmentManager() != null)
                        getFragmentManager().beginTransaction().add(R.id.container_body, baseMainFragment).commit();

                }

                @Override
                public void onSuccess(JSONObject o) {
                    Toast.makeText(mainContainer.getContext(), "String Aplicado mi señor!", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(String s) {
                    Toast.makeText(mainContainer.getContext(), "JSONObject Aplicado mi señor!", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void ensure() {
                    if (callback != null) callback.hideLoading();
                    super.ensure();
                }
            });
        }
    }

    /**
     * Shows the invitation overlay and schedules its removal after three seconds; acceptance only
     * happens through the popup calling back into the InvitationInterface methods.
     */
    public void acceptBooking(final Booking booking) {

        final View dialog = invitationPopup(booking);

        //Cierra el popup después de 3 segundos
        Timer timer = new Timer();
        // The Timer runs its task on its own background thread, so removal is posted to a Handler
        // bound to the calling thread's looper, the thread that added the overlay and the one
        // WindowManager expects for removeView.
        final Handler handler = new Handler();
        final Runnable myRunnable = new Runnable() {
            @Override
            public void run () {
                // Cancels the one-shot timer so its thread ends, then dismisses through the same
                // isShown-guarded path as a manual close.
                timer.cancel();
                didCancelBookingInvitation(booking, dialog);
            }
        };
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(myRunnable);
            }
        }, 3 * 1000);


        // Both events are logged right after the popup is added, not when it closes.
        AnalyticsManager.getInstance().logEvent(new OffersListOfferInfoClickEvent(booking, BookingManager.getInstance().invitations));
        //save popup info event
        AnalyticsManager.getInstance().logEvent(new NewOfferPopupViewEvent(booking));
    }

    @Override
    public void didRequestBooking(PendingBookingsActivity pendingBookingsActivity, Booking booking) {

    }

    public boolean onBackPressed() {
        return false;
    }


    public void onTheWayAcceptance(final Booking booking) {
        // Every callback path hides the loading indicator shown here; the log line after the call
        // runs before any response arrives.
        callback.showLoading();
        BookingManager.getInstance().onTheWay(booking, new ApiCallBack(mainContainer) {

            @Override
            public void onSuccess(Model model) {
                super.onSuccess(model);
                Log.d(TAG, "DG booking on the way");
                callback.hideLoading();
            }

            @Override
            public void ensure() {
                callback.hideLoading();
                Log.d(TAG, "DG booking ensure on the way");
            }

            @Override
            public void onFailure(String message) {
                callback.hideLoading();
                Log.d(TAG, "DG onfailure " + message);
            }
        });
        Log.d(TAG, "zz click on the way booking="+booking.getId());
    }

    private View invitationPopup(Booking booking) {
        WindowManager wndManager = (WindowManager) mainContainer.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params;
        // Builds full-screen overlay params: TYPE_APPLICATION_OVERLAY from Android O,
        // TYPE_SYSTEM_ALERT before it, and both need the overlay permission. FLAG_NOT_FOCUSABLE
        // leaves key input with the window behind, and TRANSLUCENT allows transparent areas in the
        // popup.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.FILL_PARENT,
                    WindowManager.LayoutParams.FILL_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        } else {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.FILL_PARENT,
                    WindowManager.LayoutParams.FILL_PARENT,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        }

        BookingInvitationInflater invitationInflater = new BookingInvitationInflater();
        // Sets this fragment as the inflater's delegate, so the popup's actions reach the
        // InvitationInterface methods above, which take the dialog view to remove it.
        invitationInflater.delegate = this;
        View dialog = invitationInflater.acceptBooking(booking, mainContainer);

        // The returned view is the handle that the dismiss and accept paths later pass to
        // removeView.
        wndManager.addView(dialog, params);
        isShowingInvitation = true;

        return dialog;
    }



    //Método de actualización de disponibilidad
    private void setDriverAvailability(final Boolean available) {
        // Logs the requested state, then asks the server. Only the JSON success overload is
        // handled, and it redraws the button from mainContainer.status through setAvailable, which
        // also stops the animation.
        AnalyticsManager.getInstance().logEvent(new DriverStatusElementClickEvent(available));
        DriverManager.getInstance().setAvailability(available, new ApiCallBack(mainContainer) {
            @Override
            public void onSuccess(JSONObject response) {
                setAvailable();
            }

            @Override
            public void onFailure(String message) {
                // The animation is stopped before the attachment check so it stops even after the
                // fragment has left the screen; the toast needs an attached fragment, because
                // getString throws without a host.
                if (animationDrawable != null && animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                String error_message = getString(R.string.error_change_status, message);
                Utils.setCustomToast(layoutInflater, viewGroup, mainContainer, error_message,  Toast.LENGTH_SHORT,false, true);
            }
        });
    }

    private void setAutoAssign(final Boolean automatic) {
        // On success it shows and speaks the activated or deactivated message, passing a null
        // format argument. Both callbacks return early once the fragment is no longer attached.
        DriverManager.getInstance().setAutoAssign(automatic, new ApiCallBack(mainContainer) {

            @Override
            public void onSuccess(JSONObject response) {
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                if (automatic) {
                    String message_success = getString(R.string.auto_assign_actived, (Object) null);
                    Utils.setCustomToast(layoutInflater, viewGroup, mainContainer, message_success,  Toast.LENGTH_SHORT,false, true);
                    Utils.speak(message_success, mainContainer);
                } else {
                    String message_deactived = getString(R.string.auto_assign_deactived, (Object) null);
                    Utils.setCustomToast(layoutInflater, viewGroup, mainContainer, message_deactived, Toast.LENGTH_SHORT, false, true);
                    Utils.speak(message_deactived, mainContainer);
                }
            }

            @Override
            public void onFailure(String message) {
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                String error_message = getString(R.string.error_auto_assign, message);
                Utils.setCustomToast(layoutInflater, viewGroup, mainContainer, error_message, Toast.LENGTH_SHORT, false, true);
            }
        });
    }


    private void updateInvitations() {

        // Appends reserved invitations that are not already in invitations, compared with
        // contains, so existing entries keep their order and stay in front. The check is only
        // against invitations, so a booking listed twice in reserved_invitations is added twice.
        List<Booking> new_list = new ArrayList<>();
        for (Booking reservedBooking: BookingManager.getInstance().reserved_invitations) {
            if ( !BookingManager.getInstance().invitations.contains(reservedBooking) ) {
                new_list.add(reservedBooking);
            }
        }
        BookingManager.getInstance().invitations.addAll(new_list);
    }



    /*
    * Método llamado cuando el usuario tiene el plus_option activado
    */
    private void setBannerPlus() {

        // Picks a banner from the days left until the end of endDatePlus, as computed by
        // Utils.getDifferenceDays: 6 or more shows the active banner, 2 to 5 the countdown,
        // exactly 1 the expired banner, and 0 or less, or a null date, the buy banner. For
        // example, 4 days left calls setBannerPlusTimeToExpire(4).
        if(initDatePlus != null && endDatePlus != null){

           Date date = new Date();
            long days = 0;

            //Cuenta hasta el final del último día
            Date endDateTmp = Utils.stringToDate(String.format("%s 23:59:59", endDatePlus));
            days = Utils.getDifferenceDays(date, endDateTmp);

            if (days >= 6) {
                setBannerPlusActive();
            } else if (days > 1) {
                setBannerPlusTimeToExpire(days);
            } else if (days == 1) {
                setBannerPlusExpired(days);
            }else{
                setBannerPlusBuy();
            }
        }else{
            setBannerPlusBuy();
        }
    }

    private void setBannerPlusActive() {
        idle_ll_plus.setVisibility(View.GONE);
        idle_ll_plus_active.setVisibility(View.VISIBLE);

        idle_ll_plus_to_expire.setVisibility(View.GONE);
        idle_ll_plus_expired.setVisibility(View.GONE);
    }

    /**
     * Portrait puts the day count on its own line, while landscape joins it with a comma. The bold
     * span starts at text_one.length() + 1 to skip the one space added by the format, so only the
     * day part is bold; with a 10-character text_one the span runs from index 11 to the end,
     * including the leading newline in portrait.
     */
    private void setBannerPlusTimeToExpire(long days) {
        // days 2  - 5

        String text_one = "";
        String text_result = "";
        String text_days = "";

        if (mainContainer.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            text_one = getString(R.string.smart_plus_text_to_expire);
            text_days = "\n" + getString(R.string.smart_plus_text_to_expire_days, days);
        }else {
            text_one = getString(R.string.smart_plus_text_to_expire) + ",";
            text_days = getString(R.string.smart_plus_text_to_expire_days, days);
        }

        text_result = String.format("%s %s", text_one, text_days);

        Spannable spannable = new SpannableString(text_result);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), text_one.length() + 1, text_result.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        txt_time_to_expire.setText(spannable);

        idle_ll_plus.setVisibility(View.GONE);
        idle_ll_plus_active.setVisibility(View.GONE);

        idle_ll_plus_to_expire.setVisibility(View.VISIBLE);
        idle_ll_plus_expired.setVisibility(View.GONE);
    }

    /**
     * Uses the same bold split as the countdown banner and applies Math.abs to days, which
     * setBannerPlus only passes as 1.
     */
    private void setBannerPlusExpired(long days) {
        // days 1

        String text_one = getString(R.string.smart_plus_text_expired) + ",";
        String text_result = String.format("%s %s", text_one, getString(R.string.smart_plus_text_expired_days, Math.abs(days)));

        Spannable spannable = new SpannableString(text_result);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), text_one.length() + 1, text_result.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        txt_expired.setText(spannable);

        idle_ll_plus.setVisibility(View.GONE);
        idle_ll_plus_active.setVisibility(View.GONE);

        idle_ll_plus_to_expire.setVisibility(View.GONE);
        idle_ll_plus_expired.setVisibility(View.VISIBLE);
    }

    /**
     * Each setBannerPlus* method leaves exactly one of the four plus banners visible;
     * setPlusNotActive and setBannerHidden hide all four.
     */
    private void setBannerPlusBuy() {
        idle_ll_plus.setVisibility(View.VISIBLE);
        idle_ll_plus_active.setVisibility(View.GONE);

        idle_ll_plus_to_expire.setVisibility(View.GONE);
        idle_ll_plus_expired.setVisibility(View.GONE);
    }

    private void setPlusNotActive() {
        idle_ll_plus.setVisibility(View.GONE);
        idle_ll_plus_active.setVisibility(View.GONE);

        idle_ll_plus_to_expire.setVisibility(View.GONE);
        idle_ll_plus_expired.setVisibility(View.GONE);
    }

    /**
     * When status is true, shows ll_external and has Picasso load imageExternalUrl into
     * img_external; otherwise it hides the row. Calls made before binding do nothing.
     */
    public void setExternalProvider(boolean status, String imageExternalUrl){

        if(status && ll_external != null){
            ll_external.setVisibility(View.VISIBLE);
            Picasso.get().load(imageExternalUrl).into(img_external);
        }else if (ll_external != null){
            ll_external.setVisibility(View.GONE);
        }
    }

    public void loadScheduledBookings() {

        // A null activity is only logged; the request below still goes out, with that null cast to
        // MainContainer as the callback's context.
        if ( getActivity() == null ) {
            Log.d("ERROR", "ES NULO");
        }

        try {

            BookingManager.getInstance().getReservedBookings_old(new ApiCallBack((MainContainer) getActivity()) {

                @Override
                public void onSuccess(Model[] model) {
                    // An empty response leaves prebooked_rides and the list unchanged, and a
                    // non-empty one replaces both. borAdapter must already exist from
                    // setBookingTabs.
                    if ( model.length > 0) {
                        prebooked_rides.clear();
                        for (int i = 0; i < model.length; i++) {
                            prebooked_rides.add((Booking) model[i]);
                        }
                        borAdapter.setDataAndReload(prebooked_rides);
                        borAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(String message) {
                    Log.d(TAG, "Failure on setting driver status");
                }
            });

        } catch (Exception e) {
            // Errors raised while issuing the request are logged and printed, not rethrown, so
            // onResume and the bid callbacks continue.
            Log.d("ERROR", e.getMessage());
            e.printStackTrace();
        }

    }



}
