/*
 * Phone-state listener that stops playback on the given service when the phone rings or a call
 * goes off-hook. Returning to idle does not resume playback, and unknown states are only logged.
 */
package com.lanmetra.thechurchapp;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

class PhoneCallListener extends PhoneStateListener {
    final AudioPlayerService service;
    
    PhoneCallListener(AudioPlayerService service) {
	this.service = service;
    }
    
    @Override
    public void onCallStateChanged(int state, String number) {
	switch (state) {
	case TelephonyManager.CALL_STATE_IDLE:
	    break;
	case TelephonyManager.CALL_STATE_OFFHOOK:
	    service.stopPlayer();
	    break;
	case TelephonyManager.CALL_STATE_RINGING:
	    service.stopPlayer();
	    break;
	default:
	    Log.i("AudioPlayerService", "Unknown phone state: " + state);
	}
    }
}
