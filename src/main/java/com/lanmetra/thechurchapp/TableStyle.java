/*
 * Maps table layout styles to fixed integer codes 0 to 2 and back.
 */
package com.lanmetra.thechurchapp;

public enum TableStyle {
  TABLE_STYLE_PLAIN(0),
  TABLE_STYLE_GROUPED(1),
  TABLE_STYLE_CAROUSEL(2);

  private final int code;

  TableStyle(int code) {
    this.code = code;
  }

  public static TableStyle fromCode(int code) {
    TableStyle[] valuesArray = values();
    // Linear scan over the three values; an unmatched code such as 5 or -1 falls back to
    // TABLE_STYLE_PLAIN instead of failing.
    for (TableStyle item : valuesArray) {
      if (item.code == code) {
        return item;
      }
    }
    return getDefault();
  }

  public static TableStyle getDefault() {
    return TABLE_STYLE_PLAIN;
  }

  public int getCode() {
    return code;
  }

}
