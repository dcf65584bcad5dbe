/*
 * SAX end-of-text listener that stores the address element's text unchanged in the EmailMessage
 * that EmailShareForm bound it to.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class EmailAddressListener implements EndTextElementListener {
	
	final EmailShareForm form;
	final EmailMessage message;
	
	EmailAddressListener(EmailShareForm form, EmailMessage message) {
		this.form = form;
		this.message = message;
	}
		
	@Override
	public void end(String value) {
		message.address = value;
	}
	
}
