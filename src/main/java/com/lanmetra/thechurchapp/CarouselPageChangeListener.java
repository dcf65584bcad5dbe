/*
 * Keeps the carousel activity in step with its pager. Selecting a page moves the indicator,
 * scrolls the thumbnail strip and shows that item. Starting a drag hides the chrome and disables
 * sharing.
 */
package com.lanmetra.thechurchapp;

import android.support.v4.view.ViewPager;

class CarouselPageChangeListener implements ViewPager.OnPageChangeListener {
    final CarouselTableActivity activity;
    private final CarouselTableActivity owner;

    CarouselPageChangeListener(CarouselTableActivity owner, CarouselTableActivity activity) {
        super();
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The indicator, the thumbnail strip and the page's text all follow the selected page.
        activity.setIndicatorMargin(position);
        activity.scrollThumbnailTo(position);
        activity.showItem(position);
    }

    @Override
    public void onPageScrolled(int position, float percent, int total) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 1 is the dragging state
        if (state == 1) {
            // The idle and settling states change nothing here.
            activity.hideChrome();
            activity.setSharingEnabled(false);
        }
    }
}
