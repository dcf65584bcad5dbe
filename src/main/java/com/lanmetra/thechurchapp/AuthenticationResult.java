/*
 * Plain holder for a parsed authentication response: a status, a link and a message, each null
 * until a parser listener sets it.
 */
package com.lanmetra.thechurchapp;

public class AuthenticationResult {
	private AuthenticationStatus status;
	private String link;
	private String message;

	public AuthenticationStatus getStatus() {
		return status;
	}

	public void setStatus(AuthenticationStatus status) {
		this.status = status;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getLink() {
		return link;
	}
	
	public void setLinkName(String linkName) {
		
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
