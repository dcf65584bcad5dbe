/*
 * Reads an event's email address from the element text through TextParser.readText, under the
 * "EventDetailParser" tag, and stores it on EventDetails.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class EventEmailAddressListener implements EndTextElementListener
{
   final EventDetailParser parser;
   final EventDetails event;

   EventEmailAddressListener(EventDetailParser owner, EventDetails event)
   {
      this.parser = owner;
      this.event = event;
   }
   
   @Override
   public void end(String text) 
   {
	   // Fills emailAddress; each element end replaces the previous value rather than appending.
	   event.emailAddress = TextParser.readText("EventDetailParser", text);
   }
}
