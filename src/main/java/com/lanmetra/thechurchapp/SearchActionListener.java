/*
 * When the keyboard's send action fires, simulates a tap on the activity's submit button. It
 * returns true for every action id, so the event is reported as handled even for actions it
 * ignores.
 */
package com.lanmetra.thechurchapp;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;

class SearchActionListener implements TextView.OnEditorActionListener
{
	final AppUtilityActivity activity;

	SearchActionListener(AppUtilityActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
	{
		if (actionId == EditorInfo.IME_ACTION_SEND)
		{
			ImageButton submitButton = activity.getSubmitButton();
			submitButton.performClick();
		}
		return true;
	}
}
