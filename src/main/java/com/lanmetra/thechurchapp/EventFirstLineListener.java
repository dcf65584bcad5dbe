/*
 * Adds an event location's address line, read with TextParser.readText. It shares addAddressLine
 * with EventSecondLineListener, so line order follows element order, not the listener's name.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class EventFirstLineListener implements EndTextElementListener
{
   final EventDetailParser parser;
   final EventDetails event;

   EventFirstLineListener(EventDetailParser owner, EventDetails event)
   {
      this.parser = owner;
      this.event = event;
   }
   
   @Override
   public void end(String text) 
   {
	   // Appends instead of overwriting, so each matching element adds one more location line in
	   // document order.
	   event.location.addAddressLine(TextParser.readText("EventDetailParser", text));
   }
}
