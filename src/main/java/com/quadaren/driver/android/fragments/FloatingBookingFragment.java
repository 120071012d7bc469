/*
 * Shows a full-screen overlay where the driver types a floating code, opening with a circular
 * reveal and closing with the reverse animation. onCreateView inflates the layout, binds the
 * fields and the two click handlers, and schedules the reveal for the first layout pass. The send
 * button posts the typed code through BookingManager, and the exit button shrinks the view toward
 * the button, then removes the fragment. Touches on the overlay go to the host activity if it
 * implements OnFragmentTouched, and are never passed to views underneath. newInstance must be
 * used, because the reveal reads "cx" and "cy" from the arguments.
 */
package com.quadaren.driver.android.fragments;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.activities.MainContainer;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.BookingManager;
import com.quadaren.driver.android.managers.MultipartDataPart;
import com.quadaren.driver.android.models.Model;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FloatingBookingFragment extends Fragment {

    private static String TAG = "FloatingBookingFragment";
    @BindView(R.id.layout_hotel_code)
    LinearLayout layout_hotel_code;
    @BindView(R.id.txt_floating_code)
    EditText txt_floating_code;

    private OnFragmentTouched listener;

    /**
     * Set when the close animation starts and cleared when it ends; the fragment is removed only
     * while it is set.
     */
    private Boolean isAnimating = false;

    /**
     * Packs the reveal centre and a colour into the arguments so they survive fragment
     * re-creation; "color" is stored but not read in this class.
     */
    public static FloatingBookingFragment newInstance(int cx, int cy, int color) {
        Bundle args = new Bundle();
        args.putInt("cx", cx);
        args.putInt("cy", cy);
        args.putInt("color", color);
        FloatingBookingFragment fragment = new FloatingBookingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.floating_booking, container, false);
        ButterKnife.bind(this, view);


        // The reveal needs the view's final size, which is known only after layout, so it starts
        // from a layout listener rather than directly in onCreateView.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                // Removing the listener first makes the reveal run once; otherwise every later
                // relayout would restart it.
                v.removeOnLayoutChangeListener(this);
                int cx = getArguments().getInt("cx");
                int cy = getArguments().getInt("cy");

                // The radius is the diagonal from the parent origin to the view's bottom-right
                // corner, e.g. right 1080 and bottom 1920 give (int) hypot = 2202.
                int finalRadius = (int) Math.hypot(right, bottom);
                Animator anim = ViewAnimationUtils.createCircularReveal(v,
                        cx, cy, 0, finalRadius);

                anim.setInterpolator(new DecelerateInterpolator(2f));
                anim.setDuration(1000);
                anim.start();


            }
        });

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(listener!=null) {
                    listener.onFragmentTouched(FloatingBookingFragment.this, motionEvent.getX(), motionEvent.getY());
                }
                // Consuming every touch keeps taps on the overlay from reaching views beneath it.
                return true; //do not pass on touch event
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the activity does not implement OnFragmentTouched, listener stays null and the touch
        // handler skips the callback.
        if (context instanceof OnFragmentTouched) {
            this.listener = (OnFragmentTouched)context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @OnClick(R.id.btn_start_floating)
    void onClickSendCode() {
        Map<String, String> map = new HashMap<>();
        HashMap<String, MultipartDataPart> multipartDataPart = new HashMap<>();

        // The multipart map stays empty, and the callback requires the host activity to be a
        // MainContainer, or the cast fails.
        map.put("floating_code",  txt_floating_code.getText().toString());
        BookingManager.getInstance().acceptFloating(map, multipartDataPart, new ApiCallBack((MainContainer) getActivity()) {
            @Override
            public void onSuccess(Model model) {
                super.onSuccess(model);
            }

            @Override
            public void ensure() {
                super.ensure();
            }
        });

    }

    @OnClick(R.id.rl_exit_fb)
    void onClickCloseHotel(View btnClose) {
        int cx = 0;
        int cy = 0;

        int[] closeButtonPos = new int[2];
        btnClose.getLocationInWindow(closeButtonPos);
        int[] viewPos = new int[2];
        getView().getLocationInWindow(viewPos);
        // Window positions are made relative to this view, because the circular reveal takes
        // view-local coordinates; a button at (980, 60) in a view at (0, 40) gives (980, 20), the
        // button's top-left corner.
        cx = closeButtonPos[0] - viewPos[0];
        cy = closeButtonPos[1] - viewPos[1];

        final Animator revealAnimator = prepareUnRevealAnimator(cx, cy);
        revealAnimator.addListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (!isAnimating) {
                            isAnimating = true;
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (isAnimating) {
                            isAnimating = false;
                            // commitAllowingStateLoss lets the removal go through even after the
                            // activity has saved its state, and executePendingTransactions applies
                            // it at once.
                            getFragmentManager().beginTransaction().remove(FloatingBookingFragment.this).commitAllowingStateLoss();
                            getFragmentManager().executePendingTransactions();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {}

                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                });

        revealAnimator.start();
    }


    // Builds a circular hide animation that closes towards (x, y)
    public Animator prepareUnRevealAnimator(float x, float y){
        View view = getView();
        int finalRadius;
        int cx = (int) x;
        int cy = (int) y;

        // The farthest corner is used so that at radius finalRadius the circle still covers the
        // whole view before shrinking.
        finalRadius = getEnclosingCircleRadius(view, cx, cy);

        //Reverse of the reveal animation
        Animator anim = ViewAnimationUtils.createCircularReveal(getView(), cx, cy, finalRadius, 0);
        // Accelerating over the same 1000 ms mirrors the decelerating reveal.
        anim.setInterpolator(new AccelerateInterpolator(2f));
        anim.setDuration(1000);
        return anim;
    }

    public boolean onBackPressed() {
        // return false to not consume the event
        return false;
    }

    // Largest distance from (cx, cy) to any corner of the view
    private int getEnclosingCircleRadius(View view, int cx, int cy) {
        // The centre is shifted into the parent's coordinates so it can be compared with getLeft,
        // getRight, getTop and getBottom. For a view at (0, 0, 1080, 1920) and a centre of (1000,
        // 100), the corners give 1004, 128, 2076 and 1821, so the result is 2076.
        cx += view.getLeft();
        cy += view.getTop();

        int distanceTopLeft = (int) Math.hypot(cx - view.getLeft(), cy - view.getTop());
        int distanceTopRight = (int) Math.hypot(view.getRight() - cx, cy - view.getTop());
        int distanceBottomLeft = (int) Math.hypot(cx - view.getLeft(), view.getBottom() - cy);
        int distanceBottomRight = (int) Math.hypot(view.getRight() - cx, view.getBottom() - cy);

        return Collections.max(Arrays.asList(distanceTopLeft, distanceTopRight, distanceBottomLeft, distanceBottomRight));
    }

}
