/*
 * Holds an app detail's text fields and two raw lists; the constructor creates both lists so that
 * listeners can add to them right away.
 */
package com.lanmetra.thechurchapp;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of an app detail; both lists start empty rather than null.
 */
public class AppDetailContent {
	public List sections;
	public List rows;
	public String title;
	public String description;
	public String imageUrl;
	public String appKey;
	
	public AppDetailContent() {
		sections = new ArrayList();
		rows = new ArrayList();
	}
}
