/*
 * Shows a waiting screen while a booking's auction runs. A progress bar fills over
 * booking.auction_time seconds while three image switchers cycle driver avatars every 1.5 seconds.
 * When the countdown ends, the fragment asks DriverManager for the chosen driver. booking must be
 * set before the view is created, because the countdown reads booking.auction_time. The slider
 * timer and the retry timer share the timer field, and onDestroyView cancels whichever one is
 * current.
 */
package com.quadaren.driver.android.fragments.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.managers.AnalyticsManager;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.DriverManager;
import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.utils.DrivingRecommendations;
import com.quadaren.driver.android.utils.analytics.events.ProcessingPageView;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class AuctionLoadingFragment extends BaseMainFragment {

    private static String TAG = "AuctionLoadingFragment";
    /**
     * Period in milliseconds between avatar changes in startSlider.
     */
    private static final Integer DURATION = 1500;
    public Booking booking;
    @BindView(R.id.pbg_auction)
    ProgressBar pbg_auction;
    @BindView(R.id.passenger_name)
    TextView passenger_name;
    public String tip;
    /**
     * Number of countdown ticks so far; it drives the progress percentage.
     */
    private int i = 0;
    private int mf = 10000;
    /**
     * Countdown tick interval in milliseconds, also used to compute the expected tick count.
     */
    private int ci = 1000;
    /**
     * Holds the avatar slider's timer at first, and a retry timer after a processing reply.
     */
    private Timer timer = new Timer();
    private CountDownTimer countDownTimer;

    @BindView(R.id.imageSwitcher)
    ImageSwitcher imageSwitcher;

    @BindView(R.id.imageSwitcher2)
    ImageSwitcher imageSwitcher2;

    @BindView(R.id.imageSwitcher3)
    ImageSwitcher imageSwitcher3;

    private int[] images = new int[]{
            R.drawable.driver_avatar_1,
            R.drawable.driver_avatar_2,
            R.drawable.driver_avatar_3,
            R.drawable.driver_avatar_4,
            R.drawable.driver_avatar_5,
            R.drawable.driver_avatar_6,

    };

    private Timer timerSwitch = null;

    /**
     * The three indices are incremented before use, so the first slider step shows images[0],
     * images[1] and images[2]. With count 6, the first switcher wraps to 0 and cycles through 0 to
     * 5, the second wraps to 1 and cycles through 1 to 5, and the third wraps to 2 and cycles
     * through 2 to 5.
     */
    private int position3 = 1;
    private int postion2 = 0;
    private int currentIndex = -1;
    private Context context;
    private int count = images.length;

    public static AuctionLoadingFragment getInstance() {
        return new AuctionLoadingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Logged each time the view is created, including recreations.
        AnalyticsManager.getInstance().logEvent(new ProcessingPageView());
        View view = inflater.inflate(R.layout.fragment_auction_loading_b2r, container, false);
        ButterKnife.bind(this, view);
        // Shows the current tick count, which is 0 on first creation.
        pbg_auction.setProgress(i);

        if (booking != null) {
            passenger_name.setText(booking.passenger_name);
        }
        // Each switcher needs a factory to build its ImageView children before setImageResource
        // can be called. FIT_END aligns each avatar to the bottom and end edge.
        imageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                // create a new ImageView and set its properties
                ImageView myView = new ImageView(getContext());

                myView.setScaleType(ImageView.ScaleType.FIT_END);

                myView.setLayoutParams(new ImageSwitcher.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));

                return myView;
            }
        });

        imageSwitcher2.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                // create a new ImageView and set its properties
                ImageView myView = new ImageView(getContext());

                myView.setScaleType(ImageView.ScaleType.FIT_END);

                myView.setLayoutParams(new ImageSwitcher.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));

                return myView;
            }
        });

        imageSwitcher3.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                // create a new ImageView and set its properties
                ImageView myView = new ImageView(getContext());

                myView.setScaleType(ImageView.ScaleType.FIT_END);

                myView.setLayoutParams(new ImageSwitcher.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));

                return myView;
            }
        });

        Animation anim_in = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
        Animation amin_out = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);


        // The same in-animation object is shared by all three switchers. Only the first switcher
        // gets an out-animation.
        imageSwitcher.setInAnimation(anim_in);
        imageSwitcher2.setInAnimation(anim_in);
        imageSwitcher3.setInAnimation(anim_in);
        imageSwitcher.setOutAnimation(amin_out);

        if (timerSwitch != null) {
            timerSwitch.cancel();
        }

        startSlider();

        // Counts down auction_time seconds in steps of ci. For an auction_time of 30, the bar
        // expects 30000/1000 = 30 ticks, so after 15 ticks it shows 15*100/30 = 50 percent, using
        // integer division.
        countDownTimer = new CountDownTimer(booking.auction_time * 1000, ci) {

            public void onTick(long millisUntilFinished) {
                i++;
                pbg_auction.setProgress(i * 100 / (booking.auction_time * 1000 / ci));
            }

            public void onFinish() {
                i++;
                // The last tick can be skipped before finishing, so the bar is set to 100
                // explicitly.
                pbg_auction.setProgress(100);
                searchDriverChoosen();
            }
        }.start();
        return view;
    }

    private void startSlider() {
        timer = new Timer();
        // A zero initial delay shows avatars at once. The task runs on the Timer's own thread, so
        // switcher updates are posted to the UI thread through the host activity.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                mainContainer.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        currentIndex++;
                        postion2++;
                        position3++;
                        if (currentIndex == count) {
                            currentIndex = 0;
                        }
                        imageSwitcher.setImageResource(images[currentIndex]);

                        if (postion2 == count) {
                            postion2 = 1;
                        }
                        imageSwitcher2.setImageResource(images[postion2]);
                        if (position3 == count) {
                            position3 = 2;
                        }
                        imageSwitcher3.setImageResource(images[position3]);

                    }
                });

            }
        }, 0, DURATION);
    }

    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Cancels whichever timer is current: the slider, or a pending retry after a processing
        // reply.
        timer.cancel();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void searchDriverChoosen() {
        // Asks the server which driver won the auction. A successful reply is left to the base
        // ApiCallBack.
        DriverManager.getInstance().findChoosenDriver(booking.id, new ApiCallBack(mainContainer) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
            }

            @Override
            public void onUnprocessableEntity(JSONObject response) {

                try{
                    if (mainContainer != null) {
                        // getString throws if "mssg" is absent; the catch below only prints the
                        // exception and no screen is opened.
                        tip = response.getString("mssg");
                        Intent intent = new Intent(mainContainer, DrivingRecommendations.class);
                        intent.putExtra("dato", tip  );
                        startActivity(intent);

                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onProcessing() {
                // Cancelling here also stops the avatar slider. The new one-shot timer has zero
                // delay, so the query repeats at once on a background thread, and again after each
                // further processing reply.
                timer.cancel();
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        searchDriverChoosen();
                    }
                }, 0);
            }
        });
    }

    public boolean onBackPressed() {
        return false;
    }
}
