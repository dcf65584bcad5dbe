/*
 * Shows table rows as a full-screen photo carousel. A ViewPager of large images sits above a
 * horizontal strip of thumbnails, and the description, sharing buttons, title bar and strip form
 * hideable chrome. The screen size recorded in onCreate feeds the pager adapter and all thumbnail
 * positioning. Listener objects built here receive this activity. onItemTapped toggles the chrome
 * through chromeHidden, showItem binds a row's sharing buttons and description, and
 * scrollThumbnailTo centres the strip and its indicator on a page.
 */
package com.lanmetra.thechurchapp;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.ViewInflater;

public class CarouselTableActivity extends TableActivity {

    /**
     * Lets a tap toggle the chrome, and lets the fade-out run only on a real shown-to-hidden
     * change.
     */
    private boolean chromeHidden = false;
    /**
     * Full display size in pixels, read once in onCreate; all carousel centring arithmetic uses
     * it.
     */
    private int screenWidth, screenHeight;

    private ViewGroup createThumbnailContainer(int thumbnailWidth, int thumbnailHeight, int leftMargin, int rightMargin) {

        ViewGroup container = new LinearLayout(this);
        container.setBackgroundResource(R.drawable.small_carousel_image_border);

        LinearLayout.LayoutParams layoutParams;
        layoutParams = new LinearLayout.LayoutParams(thumbnailWidth, thumbnailHeight);
        // Only the horizontal margins vary. The first thumbnail gets a leading margin that centres
        // it, and the last gets a trailing one so it can also scroll to the centre.
        layoutParams.setMargins(leftMargin, 0, rightMargin, 0);
        container.setLayoutParams(layoutParams);

        return container;
    }

    private ImageView createThumbnailImage(int imageWidth, int imageHeight, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {

        LinearLayout.LayoutParams layoutParams;
        layoutParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
        layoutParams.setMargins(paddingLeft, paddingTop, paddingRight, paddingBottom);


        ImageView thumbnail = new ImageView(this);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbnail.setLayoutParams(layoutParams);

        return thumbnail;
    }

    private PhotoDetail getCarouselItem(ViewPager pager, int item) {

        PhotoDetail carouselItem = null;

        if (pager != null) {
            CarouselPagerAdapter adapter = (CarouselPagerAdapter) pager.getAdapter();
            // Pager positions map directly to structure.rows indexes. The adapter may return null
            // for a row, which showItem checks.
            TableRow tableRow = (TableRow) structure.rows.get(item);
            carouselItem = adapter.getStructure(tableRow);
        }

        return carouselItem;
    }

    private void bindItem(ViewPager pager, PhotoDetail item) {
        if (item != null && pager != null) {
            SharingView sharing = (SharingView) findViewById(R.id.sharing);
            // Sharing is enabled only after the item's buttons have been set on the view.
            sharing.setSharing(item.getButtons());
            setSharingEnabled(true);
        }
    }

    void onItemTapped(TableRow item) {
        if (chromeHidden) {
            showChrome();
        } else {
            hideChrome();
        }
    }

    private View.OnClickListener createItemClickListener(ViewPager pager, int order) {
        return new CarouselPagerClickListener(this, this, pager, order);
    }

    void onItemLoaded(TableRow itemRow) {
        ViewPager pager = (ViewPager) findViewById(R.id.large_carousel);
        if (pager != null) {
            int largeCarouselItem = pager.getCurrentItem();

            // Check to see if we've loaded the item that is currently in focus.
            boolean isFocused = largeCarouselItem == itemRow.getOrder() - 1;
            if (isFocused) {
                showItem(largeCarouselItem);
            }
        }
    }

    void setSharingEnabled(boolean enable) {
        SharingView sharing = (SharingView) findViewById(R.id.sharing);
        sharing.setEnabled(enable);
    }

    void showItem(int item) {

        ViewPager pager = (ViewPager) findViewById(R.id.large_carousel);
        PhotoDetail carouselItem = getCarouselItem(pager, item);
        if (carouselItem != null && pager != null) {
            bindItem(pager, carouselItem);
            loadData(carouselItem.getDescription());
        }
    }

    private void loadData(String data) {
        // A null description clears the text view instead of leaving the previous item's text.
        data = (data == null) ? "" : data;
        TextView textView = (TextView) findViewById(R.id.description);
        textView.setText(data);
    }

    void setIndicatorMargin(int leftMargin) {
        ImageView indicatorSelector = (ImageView) findViewById(R.id.small_carousel_indicator);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicatorSelector.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        indicatorSelector.setLayoutParams(layoutParams);
    }

    final void scrollThumbnailTo(int page) {

        HorizontalScrollView scroller = (HorizontalScrollView) findViewById(R.id.small_carousel_container);

        ViewGroup thumbnailBar = (ViewGroup) findViewById(R.id.small_carousel);
        View selector = findViewById(R.id.large_carousel);
        View activePage = thumbnailBar.getChildAt(page);

        int thumbnailWidth = (int) getResources().getDimension(R.dimen.small_carousel_thumbnail_width);
        int selectorWidth = (int) getResources().getDimension(R.dimen.small_carousel_indicator_width);
        int thumbnailHeight = (int) getResources().getDimension(R.dimen.small_carousel_thumbnail_height);
        int thumbnailLeftMargin = (int) getResources().getDimension(R.dimen.small_carousel_thumbnail_left_margin);

        // With a 480px screen, 60px thumbnails, 10px gaps and a 70px indicator, page 2 starts at
        // 210+2·70=350 and is centred at 380. The scroll offset is then 380−240=140, and the
        // indicator margin is 350−5=345, which centres the indicator over that thumbnail.
        int halfScreenWidth = this.screenWidth / 2;
        int halfThumbnailWidth = thumbnailWidth / 2;
        int thumbnailFirstPageLeftMargin = halfScreenWidth - halfThumbnailWidth;
        int margin = thumbnailLeftMargin * page;
        int marginOffset = page * thumbnailWidth + halfThumbnailWidth;
        int centeredOffset = (thumbnailFirstPageLeftMargin + margin - halfThumbnailWidth);
        int selectorMargin = centeredOffset + marginOffset - (selectorWidth - thumbnailWidth) / 2;
        int offset = thumbnailFirstPageLeftMargin + margin + marginOffset - halfScreenWidth;

        scroller.smoothScrollTo(offset, 0);

        setIndicatorMargin(selectorMargin);
    }

    private CarouselListener populateTable() {
        return new CarouselPageListener(this, this);
    }

    private ViewPager.OnPageChangeListener checkIntentData() {
        return new CarouselPageChangeListener(this, this);
    }

    @Override
    protected void onPrepare() {

        // Every preparation starts with the chrome visible and chromeHidden cleared.
        showChrome();
    }

    private void attachPageListener() {

        ViewPager largeCarousel = (ViewPager) findViewById(R.id.large_carousel);
        ViewPager.OnPageChangeListener pageChangeListener = checkIntentData();
        largeCarousel.setOnPageChangeListener(pageChangeListener);
    }

    final void hideChrome() {

        // The flag is set after the views change, because setChromeVisibility animates the
        // fade-out only while chromeHidden is still false.
        setChromeVisibility(View.GONE);
        chromeHidden = true;
    }

    private void showChrome() {

        setChromeVisibility(View.VISIBLE);
        chromeHidden = false;
    }

    private void setChromeVisibility(int visibility) {

        SharingView sharing = (SharingView) findViewById(R.id.sharing);
        TextView description = (TextView) findViewById(R.id.description);
        TitleBar titleBar = getTitleBar();
        ViewGroup thumbnailContainer = (ViewGroup) findViewById(R.id.small_carousel_container);

        // Only a shown-to-hidden change fades out; repeated hides and every show switch visibility
        // without animation.
        if (visibility == View.GONE && !chromeHidden) {
            Animation fadeOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
            description.setAnimation(fadeOut);
            sharing.setAnimation(fadeOut);
            titleBar.setAnimation(fadeOut);
            thumbnailContainer.setAnimation(fadeOut);
        }

        description.setVisibility(visibility);
        sharing.setVisibility(visibility);
        titleBar.setVisibility(visibility);
        thumbnailContainer.setVisibility(visibility);
    }

    private void setupAdapter() {

        CarouselPagerAdapter largeAdapter = new CarouselPagerAdapter(this, getImageLoader(), structure, this.screenWidth, this.screenHeight);
        largeAdapter.setListener(populateTable());

        ViewPager largeCarousel = (ViewPager) findViewById(R.id.large_carousel);
        largeCarousel.setAdapter(largeAdapter);
    }

    private void populateSmallCarousel() {

        ViewGroup smallCarousel = (ViewGroup) findViewById(R.id.small_carousel);
        ViewPager largeCarousel = (ViewPager) findViewById(R.id.large_carousel);
        int width = (int) getResources().getDimension(R.dimen.small_carousel_thumbnail_width);
        int height = (int) getResources().getDimension(R.dimen.small_carousel_thumbnail_height);
        // This is (screenWidth − width)/2, the leading margin that centres the first thumbnail.
        // Thumbnails after it are separated by thumbnailLeftMargin.
        int leftMargin = this.screenWidth / 2 - width / 2;
        int thumbnailLeftMargin = (int) getResources().getDimension(R.dimen.small_carousel_thumbnail_left_margin);

        int next = leftMargin;
        int order = 0;
        while (order < structure.rows.size()) {

            TableRow tableRow = (TableRow) structure.rows.get(order);
            // The last thumbnail repeats the centring margin on its right, so scrolling can bring
            // it to the middle too.
            ViewGroup container = createThumbnailContainer(width, height, next, (order == structure.rows.size() - 1) ? leftMargin : 0);
            // The image is 2px smaller each way and offset 1px from the top-left, leaving a 1px
            // band of the border drawable on every side.
            ImageView thumbnailImg = createThumbnailImage(width - 2, height - 2, 1, 1, 0, 0);
            // Each thumbnail's listener gets the large pager and the thumbnail's 0-based position.
            thumbnailImg.setOnClickListener(createItemClickListener(largeCarousel, order));

            container.addView(thumbnailImg);
            smallCarousel.addView(container);

            getImageLoader().displayImage(thumbnailImg, tableRow.getUrl().toString(), true);

            next = thumbnailLeftMargin;
            order++;
        }

        // Starts with the strip centred on the first thumbnail and the indicator beneath it.
        scrollThumbnailTo(0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_layout_with_translucent_title_bar;
    }

    @Override
    protected void createCallback() {

        super.createCallback();
        this.layoutResId = R.layout.table_carousel;
    }

    @Override
    protected TableStyle getTableStyle() {
        return TableStyle.TABLE_STYLE_CAROUSEL;
    }

    @Override
    protected void bindAdapter() {

        setupAdapter();
        populateSmallCarousel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        int barColor = getResources().getColor(R.color.carousel_title_bar_background);
        getTitleBar().setTitleBarColor(barColor);

        // The screen size is used to lay out the carousel views.
        Display display = getWindowManager().getDefaultDisplay();
        // These are read once; nothing in this class updates them afterwards.
        this.screenWidth = display.getWidth();
        this.screenHeight = display.getHeight();

        attachPageListener();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        ViewPager pager = (ViewPager) findViewById(R.id.large_carousel);
        View smallCarousel = findViewById(R.id.small_carousel);
        View thumbnailContainer = findViewById(R.id.small_carousel_container);

        ViewInflater.release(pager);
        ViewInflater.release(smallCarousel);
        ViewInflater.release(thumbnailContainer);

        // The adapter is released after its views, and only if one was set.
        CarouselPagerAdapter adapter = (CarouselPagerAdapter) pager.getAdapter();
        if (adapter != null) {
            adapter.release();
        }

    }
}
