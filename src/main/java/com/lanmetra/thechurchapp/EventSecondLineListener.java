/*
 * Reads an address line with TextParser.readText and appends it to event.location, the list
 * EventFirstLineListener also appends to. It lands second only if the first-line element ended
 * earlier.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class EventSecondLineListener implements EndTextElementListener
{
   final EventDetailParser parser;
   final EventDetails event;

   EventSecondLineListener(EventDetailParser owner, EventDetails event)
   {
      this.parser = owner;
      this.event = event;
   }
   
   @Override
   public void end(String text) 
   {
	   // Each element end adds another line to location, which must be non-null by then.
	   event.location.addAddressLine(TextParser.readText("EventDetailParser", text));
   }
}
