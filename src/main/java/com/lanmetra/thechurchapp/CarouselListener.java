/*
 * Callbacks from the carousel adapter: detail loaded for a row, and image tapped.
 */
package com.lanmetra.thechurchapp;

public interface CarouselListener {
	abstract void onItemLoaded(TableRow item);
	
	abstract void onItemSelected(TableRow item);
}
