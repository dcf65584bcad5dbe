/*
 * Passes carousel item events on to the activity: a selected item goes to onItemTapped and a
 * loaded item to onItemLoaded, each with its TableRow.
 */
package com.lanmetra.thechurchapp;

class CarouselPageListener implements CarouselListener {
    final CarouselTableActivity activity;
    private final CarouselTableActivity owner;

    CarouselPageListener(CarouselTableActivity owner, CarouselTableActivity activity) {
        super();
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(TableRow row) {
        activity.onItemTapped(row);
    }

    @Override
    public void onItemLoaded(TableRow row) {
        activity.onItemLoaded(row);
    }
}
