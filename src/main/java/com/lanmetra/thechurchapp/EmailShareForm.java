/*
 * Recognises email-sharing handler XML and fills an EmailMessage from it. isFieldXml accepts only
 * XML that matches the email handler, passes the base check, and has address, subject and body
 * inside params. setupListeners binds those three params children to listeners that write into the
 * current item.
 */
package com.lanmetra.thechurchapp;

import android.sax.Element;
import android.sax.EndTextElementListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmailShareForm extends HandlerParser  {

	// Item event listeners
	private EndTextElementListener createAddressListener(EmailMessage item) {
		return new EmailAddressListener(this, item);
	}

	private EndTextElementListener createSubjectListener(EmailMessage item) {
		return new EmailSubjectListener(this, item);
	}

	/**
	 * Case-insensitive search for the param tag after an opening params tag and before a closing
	 * one. Because . does not match line breaks here, all three tags must share a line;
	 * <params><body>x</body></params> matches for body.
	 */
	private boolean containsParam(String xml, String param) {
		String pattern = String.format("<%s>.*<%s>.*</%s>", "params", param,
				"params");
		Pattern p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
		Matcher matcher = p.matcher(xml);
		return matcher.find();

	}
	
	private EndTextElementListener createBodyListener(EmailMessage item) {
		return new EmailBodyListener(this,item);
	}

	protected EmailMessage createMessage() {
		return new EmailMessage();
	}
	
	@Override
	protected void parseContent(String xml) {
		super.parseContent(xml);
	}
	
	@Override
	public Boolean isFieldXml(String xml) {
		// Non-email XML is rejected before the base check and the param searches run.
		if (!matchesHandler(xml, "email"))
			return false;
		else {
			Boolean matchesParameters = super.isFieldXml(xml);
			matchesParameters &= containsParam(xml, "body");
			matchesParameters &= containsParam(xml, "subject");
			matchesParameters &= containsParam(xml, "address");
			return matchesParameters;
		}
	}

	@Override
	protected void setupListeners() {
		super.setupListeners();

		// Bind child elements
		Element params = rootElement.getChild("params");				
		// The casts need this.item to be an EmailMessage; both factory methods here return one.
		bindChild(params, "address", createAddressListener((EmailMessage) this.item));
		bindChild(params, "subject", createSubjectListener((EmailMessage) this.item));
		bindChild(params, "body", createBodyListener((EmailMessage) this.item));	
	}

	/**
	 * Returns an EmailMessage so that the casts in setupListeners hold.
	 */
	@Override
	protected HandlerEntry createHandlerEntry() {
		return createMessage();
	}
	
	@Override
	protected LocationRow createItem() {
		// Also returns a fresh EmailMessage, so whichever factory the base class uses yields the
		// same type.
		return createMessage();
	}

}
