/*
 * Paints a filled red dot at the top-right corner of its bounds, but only while
 * Utils.getNewNotifications reports new notifications for the key NotificationNew; otherwise draw
 * leaves the canvas untouched.
 */
package com.quadaren.driver.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.quadaren.driver.android.utils.Utils;

public class Circle extends Drawable {

	private Paint circlePaint;
	private Object context;
	private Rect rect = new Rect();

	public Circle(Context context)
	{
		this.context = context;
		circlePaint = new Paint();
		circlePaint.setColor(Color.RED);
		circlePaint.setAntiAlias(true);
		circlePaint.setStyle(Style.FILL);
	}

	@Override
	public void draw(Canvas canvas) {
		// Only draw the red dot while there are new notifications
		if(Utils.getNewNotifications("NotificationNew", (Context) context))
		{
		Rect bounds = this.getBounds();
		
		// The radius is one sixth of the bounds width, so a 60 px wide drawable gives a 10 px
		// radius.
		float radius = (bounds.right - bounds.left)/6.0F;
		
		// The centre sits on the right edge, 9 px below the top, so part of the dot reaches past
		// the bounds.
		canvas.drawCircle(bounds.right, bounds.top+9, radius, circlePaint);
		}

	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public int getOpacity() {
		return 0;
	}

}
