/*
 * Builds the rows of a list of LocationRow items, all from one row layout. getView reuses or
 * inflates a row, and bindField picks a binder by the item's runtime type. Each binder fills the
 * key, value and indicator views and sets a tap listener that opens a dialer, an email chooser, a
 * map intent or a NavigationRequest handler. Binders that restyle a row leave it restyled, so
 * directions rows get their own view type and recycled rows never carry centered, colored text
 * into other rows.
 */
package com.lanmetra.thechurchapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.AppUtil;
import com.lanmetra.util.ViewInflater;

import java.util.List;

/**
 * Binds each LocationRow according to its subtype: telephone, email, directions, handler, or a
 * generic fallback.
 */
public class OtherFieldsAdapter extends ArrayAdapter
{
	/**
	 * The item count at construction time. setSeparatorVisibility uses it to detect the last row.
	 */
	private int count = 0;
	
	/**
	 * items must not be null, since its size is read here. setSeparatorVisibility uses this stored
	 * count, not the adapter's getCount.
	 */
	public OtherFieldsAdapter(Context context, List items)
	{
		super(context, R.layout.otherfields_row, items);
		count = items.size();
	}
	
	private View.OnClickListener createDirectionsClickListener(final UrlHolder directions) {
	    return new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	            // The URI is rebuilt from the UrlHolder on each tap, not once when the row is
	            // bound.
	            Uri gmmIntentUri = directions.rebuildLink();
	            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
	            getContext().startActivity(mapIntent);
	        }
	    };
	}

	private View.OnClickListener createEmailClickListener(final EmailMessage emailMessage) {
	    return new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	            Intent emailIntent = new Intent(Intent.ACTION_SEND);
	            // EXTRA_EMAIL expects an array of recipients, so the single address is wrapped in
	            // a one-element array.
	            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { emailMessage.address });
	            emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailMessage.subject);
	            emailIntent.putExtra(Intent.EXTRA_TEXT, emailMessage.body);
	            emailIntent.setType("plain/text");
	            String dialogTitle = getContext().getString(R.string.email_chooser);
	            // The chooser lets the user pick the mail app. Its title comes from string
	            // resources.
	            getContext().startActivity(Intent.createChooser(emailIntent, dialogTitle));
	        }
	    };
	}

	
	private View.OnClickListener createHandlerClickListener(final HandlerEntry handler) {
	    return new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	            // The link handler is looked up on each tap, and openHandler receives whichever
	            // request getActiveHandler selects.
	            ScreenConfig link = handler.getLinkHandler();
	            // Handler rows without a link handler do nothing when tapped.
	            if (link != null) {
	                NavigationRequest.openHandler("OtherFieldsAdapter", link.getActiveHandler(), getContext());
	            }
	        }
	    };
	}

	
	private View.OnClickListener createTelephoneClickListener(final NumberedParam numberedParam) {
	    return new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	            // The number is passed to AppUtil.dialPhone exactly as it is stored in the row's
	            // number field.
	            AppUtil.dialPhone(getContext(), numberedParam.number);
	        }
	    };
	}
	
	private View getOrInflateRow(View convertView) {
	    // A recycled convertView only comes from the same view type, because getItemViewType
	    // separates directions rows from all others.
	    if (convertView == null) {
	        return ViewInflater.inflate(R.layout.otherfields_row, null, getContext());
	    }
	    return convertView;
	}
	private void setSeparatorVisibility(View row, int position) {
	    View separator = row.findViewById(R.id.row_separator);
	    // The separator is set visible on every row but the last. For a count of 3, positions 0
	    // and 1 get it, and position 2 hides it.
	    separator.setVisibility(position < count - 1 ? View.VISIBLE : View.GONE);
	}
	
	private void bindDirectionsField(View row, UrlHolder directions) {
	    // The UrlHolder's own text is only logged. The row shows the fixed directions_field_text
	    // string instead.
	    Log.d("OtherFieldsAdapter", "Directions Field: " + directions.toString());

	    // bind value
	    String directionsText = getContext().getString(R.string.directions_field_text);
	    bindValueOnly(row, directionsText);

	    // set the color of the text
	    int color = getContext().getResources().getColor(R.color.directions_field_text);
	    TextView valueText = (TextView) row.findViewById(R.id.row_value);
	    // The directions row shows only centered, colored text. bindValueOnly has already hidden
	    // the key and the indicator.
	    valueText.setGravity(Gravity.CENTER);
	    valueText.setTextColor(color);

	    row.setOnClickListener(createDirectionsClickListener(directions));
	}

	private void bindEmailField(View row, EmailMessage emailMessage) {
	    Log.d("OtherFieldsAdapter", "Email Field: " + emailMessage.toString());
	    // The name becomes the lowercased key and the address becomes the value, so the name
	    // "Office" shows as "office".
	    bindKeyValue(row, emailMessage.name, emailMessage.address);
	    row.setOnClickListener(createEmailClickListener(emailMessage));
	}
	

	private void bindField(View row, LocationRow field) {
	    // Specific subtypes are checked before the generic fallback. Any other LocationRow is
	    // bound by its name and value.
	    if (field instanceof NumberedParam) {
	        bindTelephoneField(row, (NumberedParam) field);
	    } else if (field instanceof EmailMessage) {
	        bindEmailField(row, (EmailMessage) field);
	    } else if (field instanceof UrlHolder) {
	        UrlHolder holder = (UrlHolder) field;
	        bindDirectionsField(row, holder);
	    } else if (field instanceof HandlerEntry) {
	        bindHandlerField(row, (HandlerEntry) field);
	    } else {
	        bindGenericField(row, field);
	    }
	}
	

	private void bindHandlerField(View row, HandlerEntry handler) {
	    Log.d("OtherFieldsAdapter", "Handler Field: " + handler.toString());
	    // Handler rows show their name and value and keep the indicator that bindKeyValue turns
	    // on.
	    bindKeyValue(row, handler.name, handler.value);
	    row.setOnClickListener(createHandlerClickListener(handler));
	}
	

	private void bindTelephoneField(View row, NumberedParam numberedParam) {
	    Log.d("OtherFieldsAdapter", "Telephone Field: " + numberedParam.toString());
	    // The number shown is the same string that the tap listener dials.
	    bindKeyValue(row, numberedParam.name, numberedParam.number);
	    row.setOnClickListener(createTelephoneClickListener(numberedParam));
	}
	

	/**
	 * Only hides the key, sets the value and hides the indicator. The value's gravity and color
	 * are left as they were, so a recycled directions row keeps its centered color within its own
	 * view type.
	 */
	private void bindValueOnly(View row, String value) {
	    TextView vKey = (TextView) row.findViewById(R.id.row_key);
	    TextView vValue = (TextView) row.findViewById(R.id.row_value);
	    vKey.setVisibility(View.GONE);
	    vValue.setText(value);
	    hideIndicator(row);
	}

	private void bindKeyValue(View row, String key, String value) {
	    TextView vKey = (TextView) row.findViewById(R.id.row_key);
	    TextView vValue = (TextView) row.findViewById(R.id.row_value);
	    // The key is lowercased, so it must not be null. Telephone, email and handler rows pass
	    // their name here without a check.
	    vKey.setText(key.toLowerCase());
	    vValue.setText(value);
	    // A reused row may have held a value-only row
	    vKey.setVisibility(View.VISIBLE);
	    // The indicator is always turned on here. bindGenericField turns it off again straight
	    // after for named generic rows.
	    row.findViewById(R.id.row_indicator).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Value-only rows and generic rows always hide the indicator. Telephone, email and handler
	 * rows show it.
	 */
	private void hideIndicator(View row) {
	    ImageView vIndicator = (ImageView) row.findViewById(R.id.row_indicator);
	    vIndicator.setVisibility(View.GONE);
	}
	
	private void bindGenericField(View row, LocationRow field) {
	    Log.d("OtherFieldsAdapter", "Field: " + field.toString());

	    // A null or empty name gives a value-only row.
	    if (field.name != null && !field.name.equals("")) {
	        bindKeyValue(row, field.name, field.value);
	        // A named generic row shows its key and value, but the indicator that bindKeyValue
	        // just turned on is hidden again.
	        hideIndicator(row);
	    } else {
	        bindValueOnly(row, field.value);
	    }
	}
	
	/**
	 * Directions rows restyle their value, so their views are reused only for directions rows.
	 */
	@Override
	public int getViewTypeCount() {
	    return 2;
	}

	@Override
	public int getItemViewType(int position) {
	    // UrlHolder items get type 1 and all others get type 0. Every value must stay below
	    // getViewTypeCount.
	    return getItem(position) instanceof UrlHolder ? 1 : 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
	    LocationRow field = (LocationRow) getItem(position);
	    View row = getOrInflateRow(convertView);
	    bindField(row, field);
	    // The separator is set after binding on every call, because a recycled row may have been
	    // shown at a different position.
	    setSeparatorVisibility(row, position);
	    return row;
	}
}
