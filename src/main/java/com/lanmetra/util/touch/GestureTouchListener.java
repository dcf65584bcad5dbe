package com.lanmetra.util.touch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that can detect two gesture types: Tap and Hold.
 * 
 * Press and Release are also given
 */
public abstract class GestureTouchListener implements View.OnTouchListener
{
	/**
	 * pressed: finger is down and has not moved away or started a hold.
	 * longPressFired: the hold gesture has been triggered.
	 */
	boolean pressed, longPressFired;

	/** view touched */
	View pressedView;

	static final int HOLD_GESTURE = 1, HOLD_UPDATE = 2;

	private float downX, downY;
	private float touchSlopSquared;
	private long downTime;
	private HoldHandler holdHandler;

	public GestureTouchListener(Context context)
	{
		holdHandler = new HoldHandler(this);
		float density = context.getResources().getDisplayMetrics().density;
		int touchSlop = 50;
		// 50 dp in pixels, squared so moves compare squared distance; at density 2 that is 100 px,
		// 10000.
		touchSlopSquared = density * density * touchSlop * touchSlop;
	}

	public abstract void onHold(View v);

	public abstract void onTap(View v);

	public abstract void onPress(View v);

	public abstract void onRelease(View v);

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			{
				longPressFired = false;
				pressed = true;
				downX = event.getX();
				downY = event.getY();
				downTime = event.getEventTime();
				pressedView = v;
				onPress(v);
				// Hold fires after 500 ms unless a release or a long move removes it first.
				holdHandler.sendEmptyMessageDelayed(HOLD_GESTURE, 500);
			}
				break;
			/**
			 * Cancel event
			 */
			case MotionEvent.ACTION_CANCEL:
				// Falls through to UP with pressed cleared, so onRelease runs but onTap never
				// does.
				pressed = false;
			case MotionEvent.ACTION_UP:
				holdHandler.removeMessages(HOLD_GESTURE);
				holdHandler.removeMessages(HOLD_UPDATE);
				long time = event.getEventTime() - downTime;

				onRelease(v);

				// A hold clears pressed, so one touch never gives both a tap and a hold.
				if (pressed && time < 500)
				{
					onTap(v);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (!pressed && !longPressFired) break;
				float dX = event.getX() - downX;
				float dY = event.getY() - downY;
				// Moving past the slop ends both tap and hold until the next DOWN.
				if (dX * dX + dY * dY > touchSlopSquared)
				{
					holdHandler.removeMessages(HOLD_GESTURE);
					holdHandler.removeMessages(HOLD_UPDATE);
					pressed = false;
					longPressFired = false;

				}
				break;
		}

		return false;
	}

}
