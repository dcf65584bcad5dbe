/*
 * Builds a tab indicator from a ScreenConfig: it inflates the indicator layout, sets the tab title
 * and picks an icon by looking up the config label in a static map from names to drawable
 * resources. When the view's drawable state changes, it swaps between the label's normal icon and
 * the one stored under the label plus _selected, so the icon follows selection. A null config, a
 * null label or an unknown label leaves the inflated layout's defaults in place.
 */
package com.lanmetra.thechurchapp;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.ViewInflater;

import java.util.HashMap;

public class TabIndicatorView extends LinearLayout {
	private ScreenConfig config;
	private View indicatorView;
	private ImageView iconView;


	/**
	 * Built once when the class loads and shared by every indicator; keys match exactly, so case
	 * and spelling must agree with the config labels.
	 */
	private static HashMap iconResources = createIconMap();

	public TabIndicatorView(Context context, ScreenConfig config) {
		super(context);

		// With a null config, nothing is inflated, config stays null and the view remains an empty
		// LinearLayout.
		if (config != null) {
			this.config = config;
			indicatorView = ViewInflater.inflate(R.layout.tab_indicator, this, context);

			if (config.label != null) {
				Integer iconId = (Integer)iconResources.get(config.label);
				// iconView is assigned only when the label is found, and drawableStateChanged
				// swaps icons only when it is set.
				if (iconId != null) {
					iconView = (ImageView)indicatorView.findViewById(R.id.tab_icon);
					iconView.setImageResource(iconId);
				}
			}

			if(config.getTitle() != null){
				TextView tv = (TextView)indicatorView.findViewById(R.id.tab_label);
				tv.setText(config.getTitle());
			}

			// Requests a redraw now that the icon and title are in place.
			this.invalidate();
		}

	}

	/**
	 * Each key without the _selected suffix has a partner key with _selected appended, which
	 * drawableStateChanged looks up; values are autoboxed Integer drawable ids, so a new icon
	 * needs both entries.
	 */
	public static HashMap createIconMap() {
		HashMap map = new HashMap();

		map.put("listen", R.drawable.listen);
		map.put("radio", R.drawable.radio);
		map.put("media", R.drawable.media);
		map.put("notebook", R.drawable.notebook);
		map.put("favorites", R.drawable.favorites);
		map.put("more", R.drawable.more);
		map.put("blog", R.drawable.blog);
		map.put("microphone", R.drawable.microphone);
		map.put("events", R.drawable.events);
		map.put("video", R.drawable.video);
		map.put("connect", R.drawable.connect);
		map.put("star", R.drawable.star);
		map.put("about", R.drawable.about);
		map.put("clock", R.drawable.clock);
		map.put("directions", R.drawable.directions);
		map.put("gear", R.drawable.gear);
		map.put("music", R.drawable.music);
        map.put("exclusivehavenboat", R.drawable.exclusive_haven_boat);
        map.put("exclusivehavenanchor", R.drawable.exclusivehavenanchor);
        map.put("cart", R.drawable.cart);
		map.put("globe", R.drawable.globe);

		map.put("listen_selected", R.drawable.listen_selected);
		map.put("radio_selected", R.drawable.radio_selected);
		map.put("media_selected", R.drawable.media_selected);
		map.put("notebook_selected", R.drawable.notebook_selected);
		map.put("favorites_selected", R.drawable.favorites_selected);
		map.put("more_selected", R.drawable.more_selected);
		map.put("blog_selected", R.drawable.blog_selected);
		map.put("microphone_selected", R.drawable.microphone_selected);
		map.put("events_selected", R.drawable.events_selected);
		map.put("video_selected", R.drawable.video_selected);
		map.put("connect_selected", R.drawable.connect_selected);
		map.put("star_selected", R.drawable.star_selected);
		map.put("about_selected", R.drawable.about_selected);
		map.put("clock_selected", R.drawable.clock_selected);
		map.put("directions_selected", R.drawable.directions_selected);
		map.put("gear_selected", R.drawable.gear_selected);
		map.put("music_selected", R.drawable.music_selected);
        map.put("exclusivehavenboat_selected", R.drawable.exclusive_haven_boat_selected);
        map.put("exclusivehavenanchor_selected", R.drawable.exclusivehavenanchor_selected);
        map.put("cart_selected", R.drawable.cart_selected);
		map.put("globe_selected", R.drawable.globe_selected);

		map.put("churches", R.drawable.churches);
		map.put("churches_selected", R.drawable.churches_selected);
		map.put("cross", R.drawable.cross);
		map.put("cross_selected", R.drawable.cross_selected);
		map.put("list", R.drawable.list);
		map.put("list_selected", R.drawable.list_selected);
		map.put("map", R.drawable.map);
		map.put("map_selected", R.drawable.map_selected);

		map.put("tv", R.drawable.tv);
		map.put("tv_selected", R.drawable.tv_selected);
		map.put("book", R.drawable.book);
		map.put("book_selected", R.drawable.book_selected);
		map.put("gallery", R.drawable.gallery);
		map.put("gallery_selected", R.drawable.gallery_selected);
		map.put("journal", R.drawable.journal);
		map.put("journal_selected", R.drawable.journal_selected);
		map.put("locations", R.drawable.locations);
		map.put("locations_selected", R.drawable.locations_selected);
		map.put("bible", R.drawable.bible);
		map.put("bible_selected", R.drawable.bible_selected);
 		
 		map.put("heart", R.drawable.heart);
 		map.put("heart_selected", R.drawable.heart_selected);
 		map.put("handsopen", R.drawable.handsopen);
 		map.put("handsopen_selected", R.drawable.handsopen_selected);
 		map.put("ribbon", R.drawable.ribbon);
 		map.put("ribbon_selected", R.drawable.ribbon_selected);
        map.put("exclusivegodlovesyou", R.drawable.exclusivegodlovesyou);
        map.put("exclusivegodlovesyou_selected", R.drawable.exclusivegodlovesyou_selected);
		
		return map;
	}

	@Override
	protected void drawableStateChanged() {
		// Calling super first keeps the standard state handling; the icon is then chosen from
		// isSelected().
		super.drawableStateChanged();

		if (iconView != null) {
			if (isSelected()) {
				// For the label clock, this loads the clock_selected drawable, and the branch
				// below restores clock when the tab is deselected.
				iconView.setImageResource((Integer)iconResources.get(config.label + "_selected"));
			}
			else {
				iconView.setImageResource((Integer)iconResources.get(config.label));
			}
		}
	}
}
