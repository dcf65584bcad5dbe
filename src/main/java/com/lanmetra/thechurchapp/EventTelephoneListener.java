/*
 * Stores an event's telephone number as the string TextParser.readText returns for the element
 * text, under the "EventDetailParser" tag.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class EventTelephoneListener implements EndTextElementListener
{
   final EventDetailParser parser;
   final EventDetails event;

   EventTelephoneListener(EventDetailParser owner, EventDetails event)
   {
      this.parser = owner;
      this.event = event;
   }
   
   @Override
   public void end(String text) 
   {
	   // Fills telephone from the element text; a repeated element replaces the earlier number.
	   event.telephone = TextParser.readText("EventDetailParser", text);
   }
}
