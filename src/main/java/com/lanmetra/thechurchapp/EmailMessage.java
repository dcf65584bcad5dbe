/*
 * Email share entry holding an address, body and subject; toString appends them to the base
 * entry's text.
 */
package com.lanmetra.thechurchapp;

public class EmailMessage extends HandlerEntry {

	public String address;	
	public String body;	
	public String subject;
	
	@Override
	public String toString() {
		return String.format("%s Address: %s Body: %s Subject %s", super.toString(), this.address, this.body, this.subject);
	}	
	
}
