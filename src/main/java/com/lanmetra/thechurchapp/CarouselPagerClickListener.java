/*
 * Click handler bound to one fixed pager position: it disables sharing, then jumps the pager
 * straight to that page.
 */
package com.lanmetra.thechurchapp;

import android.support.v4.view.ViewPager;
import android.view.View;

class CarouselPagerClickListener implements View.OnClickListener {
    final CarouselTableActivity activity;
    private final ViewPager pager;
    private final int position;
    private final CarouselTableActivity owner;

    CarouselPagerClickListener(CarouselTableActivity owner, CarouselTableActivity activity, ViewPager pager, int position) {
        super();
        this.owner = owner;
        this.activity = activity;
        this.pager = pager;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.setSharingEnabled(false);
        // false turns off the smooth-scroll animation, so the page changes at once.
        pager.setCurrentItem(position, false);
    }
}
