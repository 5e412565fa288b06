/*
 * Shows a row of dot indicators under a ViewFlipper, one per child, with the displayed child drawn
 * opaque. A horizontal fling moves to the next or previous child and restarts automatic flipping.
 * Dot size and spacing scale with screen density, and the dots' distance from the bottom comes
 * from the view's padding attributes.
 */
package com.selrivio.tracking.m.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

/**
 * Custom ViewFlipper, which capture user interactions with and switch themself to an appropriate
 * view and draw indicators.
 */

public class IndicatorViewFlipper extends ViewFlipper {
	private Paint paint = new Paint();
	private float margin = 2;
	private float radius = 5F;
	private float bottomPadding = 5F;
	private GestureDetector gestureDetector;

	public IndicatorViewFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);

		float density = context.getResources().getDisplayMetrics().density;
		margin = 5F * density;
		radius = 2.5F * density;

		int[] attributes = new int[]{android.R.attr.paddingLeft, android.R.attr.paddingTop,
				android.R.attr.paddingBottom, android.R.attr.paddingRight, android.R.attr.padding};
		TypedArray a = context.obtainStyledAttributes(attrs, attributes);
		// XXX: Taking only bottom offset. Maybe should use combination of top/bottom?
		int paddingBottom = a.getDimensionPixelOffset(2, -1);
		// Index 4 is android:padding in the attribute array above. It is the fallback when no
		// positive bottom padding is set.
		int padding = a.getDimensionPixelOffset(4, -1);
		a.recycle();
		paddingBottom = (paddingBottom > 0 ? paddingBottom : padding);
		// The padding is halved with integer division. Example: a bottom padding of 21px gives 10.
		// When neither padding attribute is set the value is -1, so the dots sit 15px above the
		// bottom.
		bottomPadding = paddingBottom * density > 0 ? paddingBottom / 2 : 15F;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent event1, MotionEvent event2,
			                       float velocityX, float velocityY) {
				stopFlipping();
				// A positive start-minus-end x means a right-to-left swipe, which moves forward.
				// Stopping and then restarting flipping resets the auto-flip timer.
				if (event1.getX() - event2.getX() > 0) {
					showNext();
				} else {
					showPrevious();
				}
				startFlipping();
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		// Consuming every event, including ACTION_DOWN, lets the detector see the whole gesture it
		// needs to recognise a fling.
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The first dot's x position. Example: width 400, radius 5, margin 10 and 3 children give
		// 200 - 15*2*3/2 = 155. The loop then puts the dots at 155, 185 and 215.
		float offset = getWidth() / 2 - (radius + margin) * 2 * getChildCount() / 2F;
		float y = getHeight() - bottomPadding;
		canvas.save();
		for (int i = 0; i < getChildCount(); i++) {
			if (i == getDisplayedChild()) {
				paint.setColor(0xFFFFFFFF);
				canvas.drawCircle(offset, y, radius, paint);

			} else {
				paint.setColor(0x1effffff);
				canvas.drawCircle(offset, y, radius, paint);
			}
			offset = offset + (radius + margin) * 2;
		}
		canvas.restore();
	}
}
