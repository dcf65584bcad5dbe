/*
 * Holder that the table listeners fill field by field during parsing. The constructor creates only
 * the three DensityUrls, so image listeners can call their setters directly; every other field
 * starts null.
 */
package com.lanmetra.thechurchapp;

import com.lanmetra.util.DensityUrls;

import java.util.List;

public class TableData
{
	public String title;
	public String tableTitle;
	public DensityUrls bannerImages;
  public NavigationRequest firstFeatured;
  public DensityUrls firstFeaturedImages;
  public String firstFeaturedTitle;
  public String firstFeaturedSubtitle;
  public NavigationRequest secondFeatured;
  public DensityUrls secondFeaturedImages;
  public String secondFeaturedTitle;
  public String secondFeaturedSubtitle;
	public List rows;

  public TableData()
  {
    bannerImages = new DensityUrls();
    firstFeaturedImages = new DensityUrls();
    secondFeaturedImages = new DensityUrls();
  }
}
