/*
 * SAX end-of-text listener that stores the body element's text unchanged in the EmailMessage that
 * EmailShareForm bound it to.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class EmailBodyListener implements EndTextElementListener {
	
	final EmailShareForm form;
	final EmailMessage message;
	
	EmailBodyListener(EmailShareForm form, EmailMessage message) {
		this.form = form;
		this.message = message;
	}
		
	@Override
	public void end(String value) {
		message.body = value;
	}
	
}
