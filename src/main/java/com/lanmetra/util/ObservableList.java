/*
 * Wraps an ArrayList behind the List interface and uses java.util.Observable to call each
 * registered Observer's update, with a null argument, after a mutating method runs. Every mutator
 * delegates to items and then calls setChanged and notifyObservers. Because notifyObservers does
 * nothing unless setChanged ran first, a boolean mutator that returns false raises no
 * notification. Reads, equals, hashCode and toString all delegate to items, so this list compares
 * equal to any plain List holding the same elements.
 */
package com.lanmetra.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Observable;

/**
 * Notifies Observers when its contents change
 */
public class ObservableList extends Observable implements List {

	// fields =================================================================	
	List items = new ArrayList();

	// interfaces =============================================================
	// required by Java's List interface
	@Override
	public void add(int index, Object object) {
		items.add(index, object);
		setChanged();
		notifyObservers();
	}
	
	@Override
	public boolean add(Object object) {
		// ArrayList.add always returns true, so this path always notifies; the result check only
		// has an effect in remove, removeAll, retainAll and the addAll variants.
		boolean result = items.add(object);
		if(result) 
			setChanged();
		notifyObservers();
		return result;
	}
	
	@Override
	public boolean addAll(int index, Collection collection) {
		boolean result = items.addAll(index, collection);
		if(result) 
			setChanged();
		notifyObservers();
		return result;
	}
	
	@Override
	public boolean addAll(Collection collection) {
		boolean result = items.addAll(collection);
		if(result) 
			setChanged();
		notifyObservers();
		return result;
	}
	
	@Override
	public void clear() {
		items.clear();
		// Notifies even when the list was already empty, since setChanged is not guarded here.
		setChanged();
		notifyObservers();
	}
	
	@Override
	public boolean contains(Object object) {
		return items.contains(object);
	}
	
	@Override
	public boolean containsAll(Collection collection) {
		return items.containsAll(collection);
	}
	
	@Override
	public boolean equals(Object object) {
		return items.equals(object);
	}
	
	@Override
	public Object get(int index) {
		return items.get(index);
	}
	
	@Override
	public int hashCode() {
		return items.hashCode();
	}
	
	@Override
	public int indexOf(Object object) {
		return items.indexOf(object);
	}
	
	@Override
	public boolean isEmpty() {
		return items.isEmpty();
	}
	
	@Override
	public Iterator iterator() {
		// Iterator, listIterator and subList return views backed by items, so changes made through
		// them reach the list without notifying any observer.
		return items.iterator();
	}
	
	@Override
	public int lastIndexOf(Object object) {
		return items.lastIndexOf(object);
	}
	
	@Override
	public ListIterator listIterator() {
		return items.listIterator();
	}
	
	@Override
	public ListIterator listIterator(int index) {
		return items.listIterator(index);
	}
	
	@Override
	public Object remove(int index) {
		Object result = items.remove(index);
		setChanged();
		notifyObservers();
		return result;
	}
	
	@Override
	public boolean remove(Object object) {
		// Example: removing an element that is absent returns false, so setChanged is skipped and
		// the following notifyObservers returns without calling observers.
		boolean result = items.remove(object);
		if(result) 
			setChanged();
		notifyObservers();
		return result;
	}
	
	@Override
	public boolean removeAll(Collection collection) {
		boolean result = items.removeAll(collection);
		if(result) 
			setChanged();
		notifyObservers();
		return result;
	}
	
	@Override
	public boolean retainAll(Collection collection) {
		boolean result = items.retainAll(collection);
		if(result) 
			setChanged();
		notifyObservers();
		return result;
	}
	
	@Override
	public Object set(int index, Object object) {
		Object result = items.set(index, object);
		// Notifies even when the new object is the same as the one replaced.
		setChanged();
		notifyObservers();
		return result;
	}
	
	@Override
	public int size() {
		return items.size();
	}
	
	@Override
	public List subList(int start, int end) {
		return items.subList(start, end);
	}
	
	@Override
	public Object[] toArray() {
		return items.toArray();
	}
		
	@Override
	public Object[] toArray(Object[] array) {
		return items.toArray(array);
	}
	
	@Override 
	public String toString() {
		return items.toString();
	}	

}
