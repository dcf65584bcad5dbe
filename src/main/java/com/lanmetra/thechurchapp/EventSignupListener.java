/*
 * Parses the signup element's text with TextParser.readUrl, under the "EventDetailParser" tag, and
 * keeps the result in the event's signupUrl.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class EventSignupListener implements EndTextElementListener
{
   final EventDetailParser parser;
   final EventDetails event;

   EventSignupListener(EventDetailParser owner, EventDetails event)
   {
      this.parser = owner;
      this.event = event;
   }
   
   @Override
   public void end(String text) 
   {
	   // Stores the element text as the event's signup URL; a repeated element replaces the
	   // earlier value.
	   event.signupUrl = TextParser.readUrl("EventDetailParser", text);
   }
}
