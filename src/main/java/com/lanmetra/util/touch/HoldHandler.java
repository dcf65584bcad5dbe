/*
 * Delivers the hold gesture for GestureTouchListener: HOLD_GESTURE sets longPressFired and falls
 * through to HOLD_UPDATE, which calls onHold and reposts itself every 100 ms while longPressFired
 * stays true.
 */
package com.lanmetra.util.touch;

import android.os.Handler;
import android.os.Message;

class HoldHandler extends Handler
{
	final GestureTouchListener owner;

	HoldHandler(GestureTouchListener owner)
	{
		this.owner = owner;
	}

	private void scheduleHold()
	{
		sendEmptyMessageDelayed(GestureTouchListener.HOLD_UPDATE, 100);
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case GestureTouchListener.HOLD_GESTURE:
				owner.longPressFired = true;
				owner.pressed = false;
			case GestureTouchListener.HOLD_UPDATE:
				if (owner.longPressFired)
				{
					owner.onHold(owner.pressedView);
					scheduleHold();
				}
				break;
		}
	}
}
