/*
 * A display row for a table: text fields, a navigation target with an optional override, a date, a
 * URL and an order string. Natural ordering uses the numeric order with higher numbers first and
 * unordered rows last, while timestampComparator sorts by date instead. getTitle and getItem
 * resolve overrides on read, so the stored fields keep both values.
 */
package com.lanmetra.thechurchapp;

import com.lanmetra.util.LangUtil;

import java.net.URL;
import java.util.Comparator;
import java.util.Date;

public class TableRow implements Comparable {

  /**
   * Shared instance, holding no state, that orders rows by ascending date; use it where date order
   * is wanted instead of compareTo.
   */
  static final Comparator timestampComparator = new TableRowTimestampComparator();
  private String label;
  private String title = "";
  private String subtitle;
  private String orderText = "";
  private java.net.URL url;
  public NavigationRequest item;
  public NavigationRequest overrideItem;
  private Date date;
  public int compareOrder(TableRow row) {
    // A null row counts as smaller, so this row sorts after it.
    if (row == null) {
      return 1;
    }
    // Rows without a position sort after those with one, and alike among themselves
    if (this.getOrder() == 0 || row.getOrder() == 0) {
      return (this.getOrder() == 0 ? 1 : 0) - (row.getOrder() == 0 ? 1 : 0);
    }
    // Higher order numbers sort first: with orders 5 and 3 this returns -1, placing the 5 row
    // ahead.
    if (this.getOrder() > row.getOrder()) {
      return -1;
    }
    else if (this.getOrder() == row.getOrder()) {
      return 0;
    }
    else {
      return 1;
    }
  }

  /**
   * Shallow copy: the new row shares the same NavigationRequest, Date and URL objects, so mutating
   * the Date through one row shows in both.
   */
  public TableRow copy() {
    TableRow newRow = new TableRow();
    newRow.title = this.title;
    newRow.label = this.label;
    newRow.subtitle = this.subtitle;
    newRow.item = this.item;
    newRow.overrideItem = this.overrideItem;
    newRow.orderText = this.orderText;
    newRow.date = this.date;
    newRow.url = this.url;
    return newRow;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUrl(java.net.URL url) {
    this.url = url;
  }

  public void setDate(Date date) {
    this.date = date;
  }

  /**
   * Resets to an unordered row: orderText becomes empty so getOrder yields 0, but title becomes
   * null rather than the initial empty string, so toString may then return null.
   */
  public void clear() {
    this.title = null;
    this.label = null;
    this.subtitle = null;
    this.item = null;
    this.overrideItem = null;
    this.orderText = "";
    this.date = null;
    this.url = null;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  /**
   * Parsed on every call, not cached; compareOrder treats 0 as having no position, so an explicit
   * "0" sorts among unordered rows.
   */
  public int getOrder() {
    return LangUtil.parseIntOrZero(orderText);
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }


  /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
  @Override
  public int compareTo(Object row) {
    return compareOrder((TableRow) row);
  }

  public NavigationRequest getItem() {
    // The override target wins when set; otherwise item is returned, possibly null.
    return overrideItem != null ? overrideItem : item;
  }

  public void setOrderText(String orderText) {
    this.orderText = orderText;
  }

  /** The nameandroid label overrides the name. */
  public String getTitle() {
    return label != null ? label : title;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getOrderText() {
    return orderText;
  }

  public Date getDate() {
    return date;
  }

  public java.net.URL getUrl() {
    return url;
  }

  @Override
  public String toString() {
    // Returns the raw title, ignoring label, unlike getTitle.
    return title;
  }

}
