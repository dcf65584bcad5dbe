/*
 * Collects the row text for an AppDetail: every matching element that ends adds its text to
 * content.rows, so repeated elements build up the list.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class AppDetailRowListener implements EndTextElementListener
{
   final AppDetailParser parser;
   final AppDetail item;
   
   AppDetailRowListener(AppDetailParser owner, AppDetail item)
   {
      this.parser = owner;
      this.item = item;
   }
   
   @Override
   public void end(String text) 
   {
	   // Appends each element's text in order; content and rows must be non-null before parsing.
	   item.content.rows.add(text);
   }
}
