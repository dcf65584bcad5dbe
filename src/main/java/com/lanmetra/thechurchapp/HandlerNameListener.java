/*
 * Passes an ended handler element's text to HandlerEntry.setHandler, which only stores it; the
 * config is built when link arrives or lazily.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class HandlerNameListener implements EndTextElementListener
{
   final HandlerParser parser;
   final HandlerEntry entry;

   HandlerNameListener(HandlerParser owner, HandlerEntry entry)
   {
      this.parser = owner;
      this.entry = entry;
   }

   @Override
   public void end(String s)
   {
      this.entry.setHandler(s);
   }
}
