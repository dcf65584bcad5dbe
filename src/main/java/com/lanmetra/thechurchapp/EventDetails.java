/*
 * Plain result of EventDetailParser. location starts as an empty ChurchLocation, while sharing is
 * set only when a sharing element closes.
 */
package com.lanmetra.thechurchapp;

import java.net.URL;

public class EventDetails {

	public String title;
	public String description;
	public URL signupUrl;
	public SharingInfo sharing;
	public String telephone;
	public String emailAddress;
	public String date;
	public ChurchLocation location = new ChurchLocation();
	
}
