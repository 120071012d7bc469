/*
 * Shows a suspension message and, when a penalty start time is set, a countdown until the penalty
 * is lifted. Callers fill the public fields before the view is created: onCreateView reads
 * suspendedMsg, and onActivityCreated reads penaltyDate, timePenalization, timeFormat and
 * timeToFinish. The countdown length comes from getTimeToUnSuspend, and the timer is cancelled in
 * onDestroyView so it never updates views that are gone.
 */
package com.quadaren.driver.android.fragments.main;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.quadaren.driver.android.R;
import com.quadaren.driver.android.managers.AnalyticsManager;
import com.quadaren.driver.android.utils.analytics.events.DrivingToPassengerSuspendedNotificationViewEvent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class SuspendedFragment extends BaseMainFragment {

    private static String TAG = SuspendedFragment.class.getSimpleName();

    @BindView(R.id.txt_info)
    TextView txt_info;

    @BindView(R.id.ll_suspended_time)
    LinearLayout ll_suspended_time;

    @BindView(R.id.txt_timer)
    TextView txt_timer;

    private CountDownTimer countDownTimer;

    /**
     * timeFormat is passed to String.format with two string arguments, minutes then seconds.
     */
    public String timeFormat;
    public String timeToFinish;
    public String suspendedMsg;
    /**
     * Number of hours added to penaltyDate to get the lift time.
     */
    public int timePenalization;
    public String penaltyDate;

    /**
     * Returns a new instance of SuspendedFragment
     */
    public static SuspendedFragment getInstance() {
        return new SuspendedFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The analytics event is logged each time the view is created, including re-creation.
        DrivingToPassengerSuspendedNotificationViewEvent event = new DrivingToPassengerSuspendedNotificationViewEvent();
        AnalyticsManager.getInstance().logEvent(event);
        View view = inflater.inflate(R.layout.fragment_suspended, container, false);
        ButterKnife.bind(this, view);
        txt_info.setText(suspendedMsg);
        return view;

    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (penaltyDate != null) {
            // Seconds are converted to milliseconds with one tick per second; a result of 0 or
            // less makes the timer call onFinish at once, showing timeToFinish.
            countDownTimer = new CountDownTimer(1000 * getTimeToUnSuspend(), 1000) {

                public void onTick(long millisUntilFinished) {
                    // For 125000 ms left, mins is 2 and dif is 125 - 120 = 5, so seconds are not
                    // zero-padded ("2" and "5").
                    int mins = (int) TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                    int dif = (int) (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    String strMins = String.valueOf(mins);
                    String strDif = String.valueOf(dif);

                    txt_timer.setText(String.format(timeFormat, strMins, strDif));

                }

                public void onFinish() {
                    txt_timer.setText(timeToFinish);
                }
            }.start();

            // The countdown panel is shown only when penaltyDate is set; otherwise only the
            // message appears.
            ll_suspended_time.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling before the views are torn down stops onTick from writing to txt_timer after
        // destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * Seconds left until the penalty is lifted, or 0 if the date cannot be parsed.
     */
    private long getTimeToUnSuspend() {
        try {
            Date penaltyInitDate = null;
            long diffSeconds = 0;
            try {
                // The pattern has no zone, so the time is read in the device's default time zone.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                penaltyInitDate = dateFormat.parse(penaltyDate);
                Calendar c = Calendar.getInstance();
                c.setTime(penaltyInitDate);
                // For a start at 10:00:00 with timePenalization 2, the lift time is 12:00:00; at
                // 11:30:00 diff is 1800000 ms, giving 1800 seconds.
                c.add(Calendar.HOUR, timePenalization);
                System.out.println("Time when penalty is going to be lifted " + c.getTime());

                Date liftTime = c.getTime();
                Date now = new Date(System.currentTimeMillis());

                long diff = liftTime.getTime() - now.getTime();
                // Integer division drops partial seconds; a lift time already past gives a
                // negative value.
                diffSeconds = diff / 1000;
            } catch (Exception e) {
                // On a parse failure the exception is reported and diffSeconds stays 0, so the
                // countdown finishes at once.
                Crashlytics.logException(e);
            }

            return diffSeconds;
        } catch (Throwable e) {
        }
        return 0;
    }

    /**
     * Returns false unconditionally, so this fragment does not claim the back press.
     */
    public boolean onBackPressed() {
        return false;
    }
}
