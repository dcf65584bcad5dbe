package com.lanmetra.thechurchapp;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain feed holder; both lists start empty rather than null.
 */
public class Feed {
	public List sections;
	public List items;
	public String title;
	public String description;
	public String url;
	public String id;
	
	public Feed() {
		sections = new ArrayList();
		items = new ArrayList();
	}
}
