/*
 * Fills each list row from a FeedItem: the title, a plain-text description, a relative or
 * month-day date, and a marker for items not yet opened. getView reuses a recycled row when it
 * gets one, otherwise inflates layoutId, then binds; a missing resource during binding is logged
 * rather than thrown, which leaves the row partly filled.
 */
package com.lanmetra.thechurchapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.ViewInflater;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RssItemAdapter extends ArrayAdapter {

	// ===========================================================
	// Fields
	// ===========================================================
	private Context context;
	private int layoutId;
	private List items;
	
	// ===========================================================
	// Methods
	// ===========================================================
	public RssItemAdapter(Context context, int textViewResourceId, List items) {
		super(context, textViewResourceId, items);
		this.context = context;
		this.layoutId = textViewResourceId;
		this.items = items;
	}
	
	private void bindView(int position, View view, FeedItem item) {
		TextView title = (TextView)view.findViewById(R.id.item_title);
		TextView summary = (TextView)view.findViewById(R.id.item_summary);
		TextView date = (TextView)view.findViewById(R.id.item_date);
		ImageView viewedFlag = (ImageView)view.findViewById(R.id.item_viewed_flag);
		
		title.setText(item.getTitle());
		summary.setText(item.getPlainDescription());
		
		// Both cut-offs count back from now, not from midnight: with now at 10:00 on the 5th,
		// yesterday is 10:00 on the 4th and dayBeforeYesterday is 10:00 on the 3rd.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_YEAR, -1);
		Date yesterday = cal.getTime();
		cal.add(Calendar.DAY_OF_YEAR, -1);
		Date dayBeforeYesterday = cal.getTime();
		// So an item from 11:00 on the 4th shows Today, one from 09:00 on the 4th shows Yesterday,
		// and future dates also show Today.
		if (item.getPubDate()!=null && item.getPubDate().compareTo(yesterday)>0) date.setText("Today");
		else if (item.getPubDate()!=null && item.getPubDate().compareTo(dayBeforeYesterday)>0) date.setText("Yesterday");
		else if (item.getPubDate()!=null) { 
			// Older items show the full month name and the day in the default locale, with no
			// year.
			SimpleDateFormat fmt = new SimpleDateFormat("MMMM d");
			date.setText(fmt.format(item.getPubDate()));
		}
		else date.setText("");
		
		// Viewed state lives in a private preferences file named by a string resource and keyed by
		// link or title; true hides the flag, while false or a missing key shows it.
		SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.rss_history),Context.MODE_PRIVATE);
		if (prefs.getBoolean(item.getLinkOrTitle(), false)) viewedFlag.setVisibility(View.INVISIBLE);
		else viewedFlag.setVisibility(View.VISIBLE);
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A null view means there is no row to recycle, so a new one is inflated.
		if (view == null) {
			view = ViewInflater.inflate(layoutId, null, getContext());
		}

		FeedItem item = (FeedItem)items.get(position);
		if (item!=null) {
			try {
				bindView(position, view, item);
			} catch (Resources.NotFoundException e) {
				Log.e("RssItemAdapter", e.toString());
			}
		}

        return view;
    }
}
