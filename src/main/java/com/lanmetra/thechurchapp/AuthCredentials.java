/*
 * Mutable holder for the values gathered during a login flow: user name, callback and redirect
 * URLs, client id, provider and message. toRequest turns the redirect URL and client id into a
 * NavigationRequest.
 */
package com.lanmetra.thechurchapp;

public class AuthCredentials {
    private String userName;
    private String callbackUrl;
    private String redirectUrl;
    private String clientId;
    private String provider;
    private String message;
    
    public void setProvider(String provider) {
	this.provider = provider;
    }
    
    /**
     * A null provider and an empty provider both count as absent.
     */
    public boolean hasProvider() {
	return provider != null && !provider.equals("");
    }
    
    public String getProvider() {
	return this.provider;
    }
    
    public void setRedirectUrl(String redirectUrl) {
	this.redirectUrl = redirectUrl;
    }
    
    public String getCallbackUrl() {
	return callbackUrl;
    }
    
    public void setClientId(String clientId) {
	this.clientId = clientId;
    }
    
    public void setUserName(String userName) {
	this.userName = userName;
    }
    
    public void setCallbackUrl(String callbackUrl) {
	this.callbackUrl = callbackUrl;
    }
    
    public String getUserName() {
	return this.userName;
    }
    
    public void setMessage(String message) {
	this.message = message;
    }
    
    public String getMessage() {
	return message;
    }
    
    /**
     * Uses whichever redirectUrl and clientId were set last; either one is null if it was never
     * set.
     */
    public NavigationRequest toRequest() {
	return new NavigationRequest(redirectUrl, clientId);
    }
}
