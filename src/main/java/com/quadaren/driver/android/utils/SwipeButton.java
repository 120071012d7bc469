/*
 * Draws a slide-to-confirm control: a knob sits at the left of a track and follows the user's
 * finger. Releasing it far enough right widens it to fill the track, swaps its icon and color and
 * calls the listener; releasing it short slides it back. The attribute constructor reads colors,
 * texts and icons from XML, with resource fallbacks. init inflates the layout and binds the child
 * views, and one touch listener drives drag and release. Once expanded, the next release or a call
 * to collapseButton shrinks the knob back.
 */
package com.quadaren.driver.android.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadaren.driver.android.R;

/**
 * Swipe button custom UI
 */

@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class SwipeButton extends FrameLayout {
    // The track behind the knob; its color is the unswiped background.
    @BindView(R.id.background_swipe)
    RelativeLayout background_swipe;
    // Prompt text on the track; it fades as the knob moves right and returns to full opacity on
    // collapse or slide-back.
    @BindView(R.id.txt_swipe)
    TextView txt_swipe;

    // The draggable knob; both its x position and its layout width are animated.
    @BindView(R.id.btn_swipe)
    LinearLayout btn_swipe;
    @BindView(R.id.img_swipe_first)
    ImageView img_swipe_first;

    // Made visible after expansion only when a swiped text is set; hidden again on collapse.
    @BindView(R.id.txt_swiped_finish)
    TextView txt_swiped_finish;
    @BindView(R.id.img_swiped_finish)
    ImageView img_swiped_finish;

    private String text;
    private int text_color;
    private int background_color;

    private int swipe_button_color;
    private Drawable swipe_button_drawable;

    private String swiped_text;
    private int swiped_text_color;
    private int swiped_background_color;
    private Drawable swiped_drawable;

    // True while the knob is expanded, so the next release collapses instead of testing the
    // threshold.
    private boolean active;
    // Knob x captured on a move event; reset to 0 by init and collapseButton.
    private float initialX;
    // Knob width recorded at release before expanding; collapseButton animates back to it, so
    // before any release it is 0.
    private int initialButtonWidth;

    // Set only when the expand animation ends, so it is still false while the listener runs on
    // release.
    private boolean isSwiped;

    // Each SwipeButton keeps its own listener.
    public SwipeButtonListener listener;


    public interface SwipeButtonListener {
        void Execute();
    }


    public SwipeButtonListener getListener() {
        return listener;
    }

    public void setListener(SwipeButtonListener listener) {
        this.listener = listener;
    }

    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by index into the SwipeButton styleable; missing text, colors and
        // icons fall back to app resources, but swiped_text has none, so a null keeps the finish
        // text hidden.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwipeButton);
        text = typedArray.getString(7);
        if (text == null) {
            text = getResources().getString(R.string.finalize_swipe);
        }

        text_color = typedArray.getColor(8, getResources().getColor(R.color.textColor_swipe));
        background_color = typedArray.getColor(0, getResources().getColor(R.color.light_blue_grey));

        swipe_button_color = typedArray.getColor(1, getResources().getColor(R.color.slate));


        swipe_button_drawable = typedArray.getDrawable(2);
        if (swipe_button_drawable == null) {
            swipe_button_drawable = getResources().getDrawable(R.drawable.ic_arrow_right);
        }

        swiped_text = typedArray.getString(5);

        swiped_text_color = typedArray.getColor(6, getResources().getColor(R.color.white));


        swiped_background_color = typedArray.getColor(3
                , getResources().getColor(R.color.colorSeaFoam));

        swiped_drawable = typedArray.getDrawable(4);
        if (swiped_drawable == null) {
            swiped_drawable = getResources().getDrawable(R.drawable.ic_check);
        }

        // Only the values already copied into fields are used after the array is recycled.
        typedArray.recycle();
        init(context);
    }

    // This and the three-argument constructor skip reading attributes, so init runs with the
    // fields at their Java defaults.
    public SwipeButton(Context context) {
        super(context);
        init(context);

    }


    public SwipeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    // Resets the flags and the unswiped icon and color at once, then shrinks the width to
    // initialButtonWidth while the prompt fades back in; the end listener clears active again and
    // reapplies the icon.
    public void collapseButton() {
        isSwiped = false;
        initialX = 0;
        active = false;
        setObjects(false);
        setSwipeButtonBackground(swipe_button_color);
        setSwipeDrawable(swipe_button_drawable);
        // Layout params are reassigned on each frame so the knob is laid out again at the new
        // width.
        final ValueAnimator widthAnimator = ValueAnimator.ofInt(btn_swipe.getWidth(), initialButtonWidth);
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                ViewGroup.LayoutParams layoutParams = btn_swipe.getLayoutParams();
                layoutParams.width = (int) widthAnimator.getAnimatedValue();
                btn_swipe.setLayoutParams(layoutParams);
            }
        });

        widthAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                active = false;
                setSwipeDrawable(swipe_button_drawable);
            }
        });

        ObjectAnimator animator = ObjectAnimator.ofFloat(txt_swipe, "alpha", 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, widthAnimator);
        animatorSet.start();
    }

    public void setSwipeText(String swipeText) {
        txt_swipe.setText(swipeText);
    }

    public void setSwipeTextColor(int color) {
        txt_swipe.setTextColor(color);
    }

    public void setSwipeBackgroundColor(int color) {
        background_swipe.setBackgroundColor(color);
    }

    public void setSwipeButtonBackground(int color) {
        btn_swipe.setBackgroundColor(color);
    }

    public void setSwipeDrawable(Drawable drawable) {
        img_swipe_first.setImageDrawable(drawable);
    }

    public void setSwipedText(String text) {
        swiped_text = text;
        txt_swiped_finish.setText(text);
    }

    public void setSwipedTextColor(int color) {
        txt_swiped_finish.setTextColor(color);
    }

    // Colors the knob rather than the track, since the expanded knob covers the whole track.
    public void setSwipedBackgroundColor(int color) {
        btn_swipe.setBackgroundColor(color);
    }

    public void setSwipedDrawable(Drawable drawable) {
        img_swiped_finish.setImageDrawable(drawable);
    }

    public boolean getButtonSwiped() {
        return isSwiped;
    }

    // Binding must come before the setters below, which dereference the bound views.
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.swipe_button, this, true);
        ButterKnife.bind(this);

        isSwiped = false;
        initialX = 0;

        setSwipeText(text);
        setSwipeTextColor(text_color);

        setSwipeBackgroundColor(background_color);

        setSwipeButtonBackground(swipe_button_color);
        setSwipeDrawable(swipe_button_drawable);
        // The listener is on the whole control, so event x values are relative to it and compare
        // directly with the knob's x and getWidth().
        setOnTouchListener(getButtonTouchListener());
    }

    private OnTouchListener getButtonTouchListener() {
        return new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    // An expanded knob collapses; otherwise its right edge decides. With a 1000 px
                    // track and a 200 px knob at x 700 the edge is 900, past the 850 threshold, so
                    // it expands and the listener fires; at x 500 the edge is 700 and it slides
                    // back.
                    case MotionEvent.ACTION_UP: {
                        if (active) {
                            collapseButton();
                        } else {
                            initialButtonWidth = btn_swipe.getWidth();
                            double xEdge = btn_swipe.getX() + btn_swipe.getWidth();
                            if (xEdge > (double) getWidth() * 0.85) {
                                expandButton();
                                // Runs at once on release, before the expand animation ends and
                                // before isSwiped becomes true.
                                getListener().Execute();
                            } else {
                                moveButtonBack();
                            }
                        }
                        return true;
                    }
                    case MotionEvent.ACTION_DOWN: {
                        // Returning true on down keeps the following move and up events coming to
                        // this listener.
                        return true;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // Because the knob starts at x 0, this usually records 0 and keeps
                        // re-reading until the knob has moved.
                        if (initialX == 0) {
                            initialX = btn_swipe.getX();
                        }
                        // The knob follows, centered under the finger, only while the finger is
                        // right of the starting center and the knob's right edge stays inside the
                        // track.
                        if ((motionEvent.getX() > (initialX + btn_swipe.getWidth() / 2)) &&
                                ((motionEvent.getX() + btn_swipe.getWidth() / 2) < getWidth())) {
                            btn_swipe.setX(motionEvent.getX() - btn_swipe.getWidth() / 2);
                            // Alpha falls with the knob's right edge: on a 1000 px track with the
                            // edge at 500 it is 1 - 500 * 1.3 / 1000 = 0.35, reaching 0 near 77%
                            // of the track.
                            txt_swipe.setAlpha(1 - (btn_swipe.getX() + btn_swipe.getWidth()) * 1.3f / getWidth());
                        }
                        // Once the finger passes the end, the knob is pinned flush with the right
                        // end.
                        if ((motionEvent.getX() + btn_swipe.getWidth() / 2) > getWidth() &&
                                (btn_swipe.getX() + (btn_swipe.getWidth() / 2) < getWidth())) {
                            btn_swipe.setX(getWidth() - btn_swipe.getWidth());
                        }

                        // Once the finger is left of half a knob width, the knob snaps to the left
                        // end.
                        if (motionEvent.getX() < btn_swipe.getWidth() / 2 && btn_swipe.getX() > 0) {
                            btn_swipe.setX(0);
                        }
                        return true;
                    }
                }
                // Other actions, such as cancel, are not consumed.
                return false;
            }
        };
    }

    // Slides the knob back to x 0 in 200 ms with easing while the prompt returns to full opacity;
    // the width is unchanged.
    private void moveButtonBack() {
        final ValueAnimator positionAnimator = ValueAnimator.ofFloat(btn_swipe.getX(), 0);
        positionAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        positionAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                float x = (float) positionAnimator.getAnimatedValue();
                btn_swipe.setX(x);
            }
        });
        ObjectAnimator animator = ObjectAnimator.ofFloat(txt_swipe, "alpha", 1f);
        positionAnimator.setDuration(200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, positionAnimator);
        animatorSet.start();
    }


    // Moves the knob to x 0 and widens it to the full track width in parallel with the default
    // duration; the finished state is applied only when both animations end.
    private void expandButton() {

        final ValueAnimator positionAnimator = ValueAnimator.ofFloat(btn_swipe.getX(), 0);
        positionAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float x = (float) positionAnimator.getAnimatedValue();
                btn_swipe.setX(x);
            }
        });
        final ValueAnimator widthAnimator = ValueAnimator.ofInt(btn_swipe.getWidth(), getWidth());
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                ViewGroup.LayoutParams layoutParams = btn_swipe.getLayoutParams();
                layoutParams.width = (int) widthAnimator.getAnimatedValue();
                btn_swipe.setLayoutParams(layoutParams);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                active = true;

                // Without a swiped text the finish text's visibility is left unchanged.
                if (swiped_text != null) {
                    setSwipedText(swiped_text);
                    setSwipedTextColor(swiped_text_color);
                    txt_swiped_finish.setVisibility(VISIBLE);
                }

                setObjects(true);
                setSwipedBackgroundColor(swiped_background_color);
                setSwipedDrawable(swiped_drawable);
                isSwiped = true;
            }
        });

        animatorSet.playTogether(positionAnimator, widthAnimator);
        animatorSet.start();
    }

    // Swaps the arrow and check icons; only the collapsed branch hides the finish text, since
    // expandButton shows it separately.
    private void setObjects(boolean isSwiped) {
        if (isSwiped) {
            img_swipe_first.setVisibility(GONE);
            img_swiped_finish.setVisibility(VISIBLE);
        } else {
            txt_swiped_finish.setVisibility(GONE);
            img_swipe_first.setVisibility(VISIBLE);
            img_swiped_finish.setVisibility(View.GONE);
        }
    }
}
