/*
 * Passes an ended link element's text to HandlerEntry.setLink, which also rebuilds the entry's
 * config once a handler name is set.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class HandlerLinkListener implements EndTextElementListener
{
   final HandlerParser parser;
   final HandlerEntry entry;

   HandlerLinkListener(HandlerParser owner, HandlerEntry entry)
   {
      this.parser = owner;
      this.entry = entry;
   }

   @Override
   public void end(String s)
   {
      this.entry.setLink(s);
   }
}
