/*
 * Sets the event location's name from the element text through TextParser.readText. A repeated
 * element overwrites the earlier name instead of adding to it.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class EventLocationNameListener implements EndTextElementListener
{
   final EventDetailParser parser;
   final EventDetails event;

   EventLocationNameListener(EventDetailParser owner, EventDetails event)
   {
      this.parser = owner;
      this.event = event;
   }
   
   @Override
   public void end(String text) 
   {
	   // Writes through event.location, so location must already be non-null when this element
	   // ends.
	   event.location.name = TextParser.readText("EventDetailParser", text);
   }
}
