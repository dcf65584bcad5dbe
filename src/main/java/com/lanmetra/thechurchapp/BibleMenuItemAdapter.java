/*
 * Base list adapter for Bible menus: getView reuses or inflates a row from the layout given to the
 * constructor and hands the item at that position to the subclass's bindView. setRowIndicator lets
 * subclasses mark the row that matches the current BibleReference selection.
 */
package com.lanmetra.thechurchapp;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.ViewInflater;

import java.util.List;

public abstract class BibleMenuItemAdapter extends ArrayAdapter
{
    private List items;
    private int layoutResId;
    protected Context context;
    protected BibleReference settings;

    public BibleMenuItemAdapter(Context context, int resourceId, List items, BibleReference settings)
    {
        super(context, resourceId, items);
        this.context = context;
        this.layoutResId = resourceId;
        this.items = items;
        this.settings = settings;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled view still holds the previous item's content, so bindView must overwrite
        // everything it shows.
        if (convertView == null)
        {
            convertView = ViewInflater.inflate(layoutResId, null, getContext());
        }

        // Every list entry must implement BibleItem; a null entry leaves the row unbound.
        BibleItem item = (BibleItem)items.get(position);
        if (item != null)
        {
            try {
                bindView(position, convertView, item);
            } catch (Resources.NotFoundException ex) {
                Log.e("BibleMenuItemAdapter", ex.toString());
            }
        }

        return convertView;
    }

    protected abstract void bindView (int position, View existingView, BibleItem item);

    /**
     * Does nothing if any argument is null; the match ignores case, so "ESVeng" against "esvENG"
     * picks the selected drawable.
     */
    protected void setRowIndicator(ImageView view, String code, String settingCode) {
        if (view != null && code != null && settingCode != null) {
            Boolean matches = code.toLowerCase().equals(settingCode.toLowerCase());
            Log.d("BibleMenuItemAdapter", "setRowIndicator: Current: " + code + " Selected: " + settingCode + " is same: " + matches.toString());
            view.setImageResource(matches ? R.drawable.bible_menu_item_selected : R.drawable.bible_menu_item);
        }
    }
}
