/*
 * A named, observable holder for a List: setItems replaces the list and notifies observers, and
 * null items read as empty.
 */
package com.lanmetra.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/*
 * This is a List that also has a name.
 */
public class NamedList extends Observable {
	private String name;
	private List items;
	
	public NamedList() {
		initName("");
	}
	
	// Methods
	public int size() {
		return items != null ? items.size() : 0;
	}
	
	// Getters & Setters
	public final void initName(String name) {
		this.name = (name == null ? "" : name);
	}

	public void setItems(List items) {
		this.items = items;
		setChanged();
		notifyObservers();
	}
	
	public String getName() {
		return name;
	}
	
	public List getItems() {
		// The empty list returned for null items is a new object on each call, so adding to it
		// does not change this NamedList.
		return items != null ? items : new ArrayList();
	}
	
	public String toString() {
		String result;
		String list = items != null ? items.toString() : "null";
		
		result = name + ": " + "<" + list + ">";
		
		return result;
	}
}
