/*
 * Touch handler for the video screen that shows or hides the media controller each time a finger
 * goes down.
 */
package com.lanmetra.thechurchapp;

import android.view.MotionEvent;
import android.view.View;
import android.widget.MediaController;

/**
 * Toggles the media controller on touch
 *
 */
class VideoTouchListener implements View.OnTouchListener {
	
	final VideoActivity owner;
	final MediaController controller;

	VideoTouchListener(VideoActivity owner, MediaController controller) {
		this.owner = owner;
		this.controller = controller;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only ACTION_DOWN is consumed; move, up and other events return false and reach the
		// view's own handling.
		boolean eventHandled = false;
		
		// toggle media controller on touch
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
        	if (this.controller.isShowing()) {
        		this.controller.hide();
        	}
        	else {
        		this.controller.show();
        	}
        	eventHandled = true;
        }

		return eventHandled;
	}
};
