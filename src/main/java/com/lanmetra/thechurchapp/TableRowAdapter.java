/*
 * Binds TableRow items to rows of a given layout. The optional grouped style picks a single, top,
 * middle or bottom overlay and shows padding at the edges of the group. Section titles keyed by
 * position fill a header in the matching row. Each row shows a title, an optional subtitle and at
 * most one of a thumbnail, order text or date, checked in that priority. The row indicator is
 * visible only when one of those three is shown.
 */
package com.lanmetra.thechurchapp;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmetra.thechurchapp.generic.R;
import com.lanmetra.util.ImageLoader;
import com.lanmetra.util.LangUtil;
import com.lanmetra.util.ViewInflater;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

public class TableRowAdapter extends ArrayAdapter {

  /**
   * Keys are Integer positions; bindRow looks them up with the boxed row position.
   */
  private Map sectionTitles;
  private List items;
  private Context context;
  private int layoutResId;
  /**
   * Stays null until setStyle is called, and while null isGroupedStyle is false, so rows use the
   * plain style.
   */
  private TableStyle style;

  public TableRowAdapter(Context context, int textViewResourceId, List objects) {
    super(context, textViewResourceId, objects);
    layoutResId = textViewResourceId;
    this.context = context;
    items = objects;
  }

  private ImageLoader getImageLoader() {
    return ((TheChurchApp) context.getApplicationContext())
        .getImageLoader();
  }

  private void bindRow(int position, View view, TableRow row) {
    view.findViewById(R.id.row_container);
    TextView sectionTitle = (TextView) view.findViewById(R.id.section_title);
    TextView rowName = (TextView) view.findViewById(R.id.row_name);
    TextView rowAlt = (TextView) view.findViewById(R.id.row_alt);
    TextView rowPosition = (TextView) view.findViewById(R.id.row_position);
    TextView rowMonth = (TextView) view.findViewById(R.id.row_month);
    TextView rowDayOfMonth = (TextView) view.findViewById(R.id.row_dayOfMonth);
    ImageView rowThumbnail = (ImageView) view.findViewById(R.id.row_thumbnail);
    ImageView rowThumbnailBorder = (ImageView) view
        .findViewById(R.id.row_thumbnail_border);
    View rowIndicator = view.findViewById(R.id.row_indicator);
    ImageView rowPaddingTop = (ImageView) view.findViewById(R.id.row_padding_top);
    ImageView rowPaddingBottom = (ImageView) view.findViewById(R.id.row_padding_bottom);
    ImageView rowOverlay = (ImageView) view.findViewById(R.id.row_overlay);

    // set background overlay for grouped style
    if (isGroupedStyle()) {
      // The single-row case is checked first because with one item position 0 is both the first
      // and the last row.
      if (isSingleRow()) {
        rowOverlay.setImageResource(R.drawable.overlay_row);
      } else if (isFirstRow(position)) {
        rowOverlay.setImageResource(R.drawable.overlay_row_top);
      } else if (isLastRow(position)) {
        rowOverlay.setImageResource(R.drawable.overlay_row_bottom);
      } else {
        rowOverlay.setImageResource(R.drawable.overlay_row_middle);
      }
    }

    // set padding. hide for plain.
    ViewInflater.setVisible(rowPaddingTop,
        isGroupedStyle() && isFirstRow(position));
    ViewInflater.setVisible(rowPaddingBottom,
        isGroupedStyle() && isLastRow(position));

    // set section title and hide the top padding
    Integer key = position;
    // A section title hides the top padding, overriding the visibility set just above.
    if (sectionTitles != null && sectionTitles.containsKey(key)) {
      rowPaddingTop.setVisibility(View.GONE);
      String title = (String) sectionTitles.get(key);
      sectionTitle.setText(title);
    }


    rowName.setText(row.getTitle());
    boolean showIndicator = true;
    if (!LangUtil.isEmpty(row.getSubtitle())) {
      rowAlt.setVisibility(View.VISIBLE);
      rowAlt.setText(row.getSubtitle());
      // With a subtitle the title padding is removed; without one the title gets 12dp above and
      // 10dp below.
      rowName.setPadding(0, 0, 0, 0);
    } else {
      rowAlt.setVisibility(View.GONE);
      rowName.setPadding(0, ViewInflater.dpToPx(12.0), 0, ViewInflater.dpToPx(10.0));
    }

    // set the thumbnail, if there is one
    if (row.getUrl() != null) {
      rowThumbnail.setVisibility(View.VISIBLE);
      rowThumbnailBorder.setVisibility(View.VISIBLE);
      // The placeholder shows until the image loader replaces it with the fetched image.
      rowThumbnail.setImageResource(R.drawable.detail_loader);
      getImageLoader().displayImage(rowThumbnail,
          row.getUrl().toString(), true);
      // Clearing the flag blocks the order text and date checks below, which gives the thumbnail
      // priority.
      showIndicator = false;
    } else {
      rowThumbnail.setVisibility(View.GONE);
      rowThumbnailBorder.setVisibility(View.GONE);
    }

    // set rank, if there is one
    if (!LangUtil.isEmpty(row.getOrderText()) && showIndicator) {
      rowPosition.setText(row.getOrderText());
      rowPosition.setVisibility(View.VISIBLE);
      showIndicator = false;
    } else {
      rowPosition.setVisibility(View.GONE);
    }

    // set date, if there is one
    if (row.getDate() != null && showIndicator) {
      rowMonth.setVisibility(View.VISIBLE);
      rowDayOfMonth.setVisibility(View.VISIBLE);
      SimpleDateFormat monthFormat = new SimpleDateFormat("MMM");
      // "MMM" gives the short month name in the default locale, upper-cased, for example "JAN" in
      // English.
      rowMonth.setText(monthFormat.format(row.getDate()).toUpperCase());
      @SuppressWarnings("deprecation")
      String dayOfMonth = String.valueOf(row.getDate().getDate());
      rowDayOfMonth.setText(dayOfMonth);
      showIndicator = false;
    } else {
      rowMonth.setVisibility(View.GONE);
      rowDayOfMonth.setVisibility(View.GONE);
    }

    // hide indicator if no data is set so that padding works properly
    if (showIndicator) {
      rowIndicator.setVisibility(View.GONE);
    } else {
      rowIndicator.setVisibility(View.VISIBLE);
    }
  }

  public boolean isSingleRow() {
    return items.size() == 1;
  }

  public boolean isFirstRow(int position) {
    return position == 0;
  }

  public boolean isGroupedStyle() {
    return this.style == TableStyle.TABLE_STYLE_GROUPED;
  }

  public boolean isLastRow(int position) {
    // For an empty list, size minus one is -1, so no position counts as last.
    return position == items.size() - 1;
  }

  public void setStyle(int code) {
    this.style = TableStyle.fromCode(code);
  }

  @Override
  public View getView(int position, View rowView, ViewGroup parent) {
    if (rowView == null) {
      rowView = ViewInflater.inflate(
          layoutResId,
          null, getContext());
    }
    try {
      TableRow row = (TableRow) items.get(position);
      // A null entry is replaced by an empty TableRow so the row is still bound.
      if (row == null) {
        row = new TableRow();
      }
      bindRow(position, rowView, row);
    } catch (Resources.NotFoundException ex) {
      Log.e("TableRowAdapter", ex.toString());
    }
    return rowView;
  }

}
