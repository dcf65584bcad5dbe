/*
 * Holds one photo's parsed details: default and double-density image URLs, a description and
 * sharing buttons. images is created with the object, so getImages is never null, while buttons
 * stays null until set.
 */
package com.lanmetra.thechurchapp;

import com.lanmetra.util.DensityUrls;

public class PhotoDetail
{
	private DensityUrls images = new DensityUrls();
	private String description;
	private SharingInfo buttons;
	
	public String getDescription()
	{
		return description;
	}
	public void setButtons(SharingInfo buttons)
	{
		this.buttons = buttons;
	}
	public void setDescription(String description)
	{
		this.description = description;
	}
	public DensityUrls getImages()
	{
		return images;
	}
	public SharingInfo getButtons()
	{
		return buttons;
	}		
}
