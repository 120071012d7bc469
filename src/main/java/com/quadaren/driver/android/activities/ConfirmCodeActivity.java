/*
 * Screen shown while the driver waits for the passenger. It shows the passenger name, destination,
 * approximate fare and tip, and payment method, and counts up from the booking's arrived_at time.
 * The security code is submitted through BookingManager.confirm. Five minutes after arrival the
 * chronometer is replaced by a problem button, which calls BookingManager.problem. While in the
 * foreground, between onResume and onStop, it listens to ChatMessageManager so incoming messages
 * raise a notification and, once until the driver replies, a popup that opens ChatActivityNew.
 * Several Utils state flags ("CodeReceiverAlert", "ChatActivity", "CancelActivity", "HasBooking")
 * are set or cleared along these paths.
 */
package com.quadaren.driver.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.crashlytics.android.Crashlytics;
import com.quadaren.driver.android.R;
import com.quadaren.driver.android.fragments.dialog.PopupChatDialogFragment;
import com.quadaren.driver.android.managers.AnalyticsManager;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.BookingManager;
import com.quadaren.driver.android.managers.ChatMessageManager;
import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.models.ChatMessage;
import com.quadaren.driver.android.models.Model;
import com.quadaren.driver.android.utils.Utils;
import com.quadaren.driver.android.utils.analytics.events.WaitingForPassengerChatClickEvent;
import com.quadaren.driver.android.utils.analytics.events.WaitingForPassengerCodeErrorEvent;
import com.quadaren.driver.android.utils.analytics.events.WaitingForPassengerCodeSentEvent;
import com.quadaren.driver.android.utils.analytics.events.WaitingForPassengerPopupViewEvent;
import com.quadaren.driver.android.utils.analytics.events.WaitingForPassengerProblemCancelRideClickEvent;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.parceler.Parcels;

public class ConfirmCodeActivity extends DriverActivity {
    public static final String TAG = "ConfirmCodeActivity";
    /**
     * Request code passed with the chat launch in openChat.
     */
    public static final int CHAT_ACTIVITY_RESULT = 1001;
    @BindView(R.id.txt_code)
    EditText txt_code;
    @BindView(R.id.layout_txt_code)
    LinearLayout layout_txt_code;
    @BindView(R.id.txt_user)
    TextView txt_user;
    @BindView(R.id.btn_chat)
    Button btn_chat;
    @BindView(R.id.btn_problem)
    Button btn_problem;
    @BindView(R.id.txt_approx_fare)
    TextView txt_approx_fare;
    @BindView(R.id.txt_destination)
    TextView txt_destination;
    @BindView(R.id.mainChronometer)
    Chronometer mainChronometer;
    @BindView(R.id.txt_payment_method)
    TextView txt_payment_method;
    @BindView(R.id.booking_img_payment_method)
    ImageView booking_img_payment_method;


    private Booking booking;
    /**
     * Pattern has no zone field; it is used only to parse booking.arrived_at in setChronometer.
     */
    private static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    private ChatMessageManager.ChatMessageListener chat_listener;
    /**
     * Guards the chat popup so only one is shown until the driver presses its reply button.
     */
    private boolean popupShowed = false;
    /** The passenger cancelled the ride (InServiceActivity): this screen closes with it. */
    private final BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Back is swallowed on purpose. The screen closes only through finish after a confirm or
     * problem call succeeds, or when the passenger cancels.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirmation_code_layout);
        ButterKnife.bind(this);
        booking = Parcels.unwrap(getIntent().getParcelableExtra("booking"));
        // Registered here and unregistered in onDestroy, so the cancel broadcast can close the
        // screen for its whole lifetime.
        LocalBroadcastManager.getInstance(this).registerReceiver(cancelReceiver, new IntentFilter(InServiceActivity.ACTION_BOOKING_CANCELLED));

        AnalyticsManager.getInstance().logEvent(new WaitingForPassengerPopupViewEvent(booking));

        // loadData and setChronometer both dereference booking, so the unwrap above must come
        // first.
        loadData();
        setChronometer();
        Utils.setChat("Activity",true,getContext());
        txt_code.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Only key-down events send, so one Enter press submits once rather than also
                    // on key-up. Returning false leaves the event to the EditText's normal
                    // handling.
                    sendData();
                }
                return false;
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground, not just on the first launch.
        Utils.setChat("ChatActivity",false,getContext());

        // The listener is built once and reused, so removeListener in onStop receives the same
        // object that setListener registered.
        if(chat_listener == null) {
            chat_listener = new ChatMessageManager.ChatMessageListener() {
                @Override
                public void onChildAdded(ChatMessage message) {
                    // A sender field of 1 triggers both the push notification and, at most once
                    // until reply, the popup.
                    if (message.sender == 1) {
                        Utils.createPushNotification(getContext(), message.message);
                        if (!popupShowed) {
                            popupShowed = true;
                            String userTitle;
                            if (booking.passenger.name == null) {
                                userTitle = getString(R.string.messagePassengerTitle);
                            } else {
                                // Uses only the first space-separated word of the name; for "Ana
                                // Maria" the title is formatted with "Ana". A null name falls back
                                // to the generic title.
                                userTitle = getString(R.string.messagePassengerTitleFormat, booking.passenger.name.split(" ")[0]);
                            }
                            showPopUp(userTitle, message.message);
                        }
                    }
                }
            };
        }

        // Registered on each resume and removed in onStop, so messages arriving while the screen
        // is stopped do not reach this listener.
        ChatMessageManager.instance.setListener(chat_listener, booking);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ChatMessageManager.instance.removeListener(chat_listener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cancelReceiver);
        // Both onDestroy and finish clear the "CodeReceiverAlert" flag, so it is cleared whether
        // the screen ends through finish or is destroyed some other way.
        Utils.setActivityState("CodeReceiverAlert",false,getContext());
    }

    @Override
    public void finish() {
        super.finish();
        Utils.setActivityState("CodeReceiverAlert",false,getContext());
    }

    @OnClick(R.id.btn_chat)
    void onClickChat() {
        openChat();
    }

    @OnClick(R.id.btn_problem)
    void onClickProblem() {
        Utils.setCancel("CancelActivity",false,getContext());

        // When arrived_at was parsed, elapsedRealtime minus the chronometer base is the
        // milliseconds since the passenger-arrival time, and that is the value logged.
        AnalyticsManager.getInstance().logEvent(new WaitingForPassengerProblemCancelRideClickEvent(booking, SystemClock.elapsedRealtime() - mainChronometer.getBase()));

        // The driver ends the ride himself: it goes home, not to ServiceCancel.
        Utils.setBookingCancel("HasBooking",false,getContext());
        // The screen closes only in onSuccess; the string "200" is passed through to problem
        // unchanged.
        BookingManager.getInstance().problem(booking, new ApiCallBack(this) {
            @Override
            public void onSuccess(Model m) {
                Log.d(ConfirmCodeActivity.TAG, "booking problem on success");
                Utils.setActivityState("CodeReceiverAlert",false,getContext());
                finish();
            }

            @Override
            public void ensure() {
                super.ensure();
            }
        },"200");
    }

    @OnFocusChange(R.id.txt_code)
    void onFocusCode(boolean isFocused) {
        // Background state 1 while the code field has focus, 0 when it loses it; sendData uses 2
        // for invalid input.
        if (isFocused) {
            setBackgroundText(layout_txt_code, 1);
        } else {
            setBackgroundText(layout_txt_code, 0);
        }
    }

    @OnClick(R.id.btn_send)
    void onClickSend() {
        sendData();
    }

    private void openChat() {
        AnalyticsManager.getInstance().logEvent(new WaitingForPassengerChatClickEvent(booking, SystemClock.elapsedRealtime() - mainChronometer.getBase()));
        Log.d(TAG, "zz in didOnTheWayChat");
        // The "ChatActivity" flag blocks a second chat screen from opening. It is set here and
        // cleared when ChatActivityNew finishes.
        if (!Utils.getActivityState("ChatActivity", getContext())) {
            Utils.setActivityState("ChatActivity", true, getContext());
            Log.d("DG164", "Open Chat activity!");
            Intent intent = new Intent(ConfirmCodeActivity.this, ChatActivityNew.class);
            Bundle data = new Bundle();
            data.putParcelable("booking", Parcels.wrap(booking));
            intent.putExtras(data);
            startActivityForResult(intent, CHAT_ACTIVITY_RESULT);
        }
    }

    private void showPopUp(String title, String message) {
        PopupChatDialogFragment popupDialog =
                new PopupChatDialogFragment.Builder()
                        .setTitle(title)
                        .setMessage(message)
                        .setIsCancellable(false)
                        .setPositiveButtonText(getString(R.string.replyButtonText))
                        .setPositiveButtonCallback(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupShowed = false;
                                openChat();
                            }
                        })
                        .build();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(popupDialog, PopupChatDialogFragment.class.getSimpleName());
        // Allows the popup to be committed from the chat callback even after the activity state
        // has been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void loadData(){
        String list = "";
        // Fare and tip are each appended only when present and positive, so the text may hold
        // both, one or neither (an empty string). Cents are divided by 100 before formatting, for
        // example 150000 cents becomes 1500.
        if (booking.approx_fare != null && booking.approx_fare.cents > 0){
            list += getString(R.string.aproxText, Utils.formatPrices(booking.approx_fare.getSymbol(), booking.approx_fare.getCents() / 100));
        }
        if (booking.tip != null && booking.tip.cents > 0){
            list += getString(R.string.tipText, Utils.formatPrices(booking.tip.getSymbol(), booking.tip.getCents() / 100));
        }
        if (!booking.chat){
            btn_chat.setVisibility(View.GONE);
        }

        int drawable = 0;
        // Payment codes 1 to 4 select an icon and label; 2 and 3 share the voucher pair. Any other
        // code leaves drawable at 0, so no icon is loaded and the label is left unchanged.
        switch (booking.getPayment_method()){
            case 1:
                drawable = R.drawable.ic_cash;
                txt_payment_method.setText(getString(R.string.cash));
                break;
            case 2:
            case 3:
                drawable = R.drawable.ic_voucher;
                txt_payment_method.setText(getString(R.string.voucher));
                break;
            case 4:
                drawable = R.drawable.ic_rappi_rounded;
                txt_payment_method.setText(getString(R.string.rappiText));
                break;
            default:
                System.out.println("Should have a payment method associated.");
        }

        if (drawable != 0) {
            Picasso.get().load(drawable).into(booking_img_payment_method);
        }


        txt_destination.setText(booking.address);
        txt_approx_fare.setText(list);
        txt_user.setText(booking.passenger.name);

    }

    private void setChronometer(){
        try {
            Date date = new Date(System.currentTimeMillis());
            // With no arrived_at the chronometer is never set or started, and neither the
            // five-minute check nor the progress update runs.
            if (booking.arrived_at != null){
                Date date_arrived_at = format.parse(booking.arrived_at);
                // diff is in whole seconds. For an arrival 125 seconds ago, minutes is 2 and
                // seconds is 5, so the base is set 125000 ms before now and the chronometer shows
                // 02:05.
                long diff = (date.getTime() - date_arrived_at.getTime()) / 1000;
                long minutes = diff / 60;
                long seconds = diff % 60;
                mainChronometer.setBase(SystemClock.elapsedRealtime() - ((minutes*60000)+(seconds * 1000)));
                mainChronometer.start();
                mainChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                    @Override
                    public void onChronometerTick(Chronometer chronometer) {
                        Date date = new Date(System.currentTimeMillis());
                        // Recomputed on every tick from the wall clock. Once 300 seconds (five
                        // minutes) have passed, the count stops and the problem button replaces
                        // it.
                        long diff = (date.getTime() - date_arrived_at.getTime()) / 1000;
                        if( diff >= 300 ){
                            chronometer.stop();
                            btn_problem.setVisibility(View.VISIBLE);
                            chronometer.setVisibility(View.GONE);
                        }
                        ((ProgressBar)findViewById(R.id.progressBar)).setProgress((int)((( date.getTime() - date_arrived_at.getTime() ) / 1000)*300)/300);
                    }
                });
            }
        } catch (Exception e) {
            // A parse failure on arrived_at is logged to Crashlytics, leaving the chronometer
            // unstarted and the problem button in its layout state.
            Crashlytics.logException( e);
        }
    }

    private void sendData() {
        // Resets the field background and clears the "CancelActivity" flag on every attempt,
        // before the input is checked.
        setBackgroundText(layout_txt_code, 0);
        Utils.setCancel("CancelActivity",false,getContext());
        if (Utils.isValidInput(txt_code.getText().toString(), 1)) {
            // The code is stored on the booking object that confirm sends.
            booking.security_code = txt_code.getText().toString();

            showLoadingDialog();

            AnalyticsManager.getInstance().logEvent(new WaitingForPassengerCodeSentEvent(booking, SystemClock.elapsedRealtime() - mainChronometer.getBase()));

            BookingManager.getInstance().confirm(booking, new ApiCallBack(this) {
                @Override
                public void onSuccess(Model m) {
                    // Clears the flag and hides the loader before finish closes the screen.
                    super.onSuccess(m);
                    Utils.setActivityState("CodeReceiverAlert",false,getContext());
                    hideLoadingDialog();
                    finish();
                }

                @Override
                public void ensure() {
                    super.ensure();
                    // ensure clears the typed code and hides the loader, so a rejected code must
                    // be typed again.
                    txt_code.setText("");
                    hideLoadingDialog();
                }

                @Override
                public void onUnprocessableEntity(JSONObject response) {
                    super.onUnprocessableEntity(response);
                    // A code-error analytics event is logged in addition to the superclass
                    // handling of the unprocessable response.
                    AnalyticsManager.getInstance().logEvent(new WaitingForPassengerCodeErrorEvent(booking));
                }
            });
        } else {
            // Invalid input makes no request and shows background state 2 on the field.
            setBackgroundText(layout_txt_code, 2);
        }
    }
}
