/*
 * Wires SwipeButton's annotated fields to their views. ButterKnife.bind(this) in SwipeButton finds
 * this class by the target's name, and the constructor looks each field up by id in the source
 * view; unbind later drops those references.
 */
package com.quadaren.driver.android.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadaren.driver.android.R;

public class SwipeButton_ViewBinding implements Unbinder {
    private SwipeButton target;

    /**
     * Searches the button itself for the child views.
     */
    public SwipeButton_ViewBinding(SwipeButton target) {
        this(target, target);
    }

    /**
     * findRequiredViewAsType throws, naming the field, when an id is missing from the inflated
     * layout or has another type.
     */
    public SwipeButton_ViewBinding(SwipeButton target, View source) {
        this.target = target;

        target.background_swipe = Utils.findRequiredViewAsType(source, R.id.background_swipe, "field 'background_swipe'", RelativeLayout.class);
        target.txt_swipe = Utils.findRequiredViewAsType(source, R.id.txt_swipe, "field 'txt_swipe'", TextView.class);

        target.btn_swipe = Utils.findRequiredViewAsType(source, R.id.btn_swipe, "field 'btn_swipe'", LinearLayout.class);
        target.img_swipe_first = Utils.findRequiredViewAsType(source, R.id.img_swipe_first, "field 'img_swipe_first'", ImageView.class);

        target.txt_swiped_finish = Utils.findRequiredViewAsType(source, R.id.txt_swiped_finish, "field 'txt_swiped_finish'", TextView.class);
        target.img_swiped_finish = Utils.findRequiredViewAsType(source, R.id.img_swiped_finish, "field 'img_swiped_finish'", ImageView.class);
    }

    @Override
    public void unbind() {
        SwipeButton target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.background_swipe = null;
        target.txt_swipe = null;

        target.btn_swipe = null;
        target.img_swipe_first = null;

        target.txt_swiped_finish = null;
        target.img_swiped_finish = null;
    }
}
