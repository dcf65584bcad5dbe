/*
 * Stores an ended element's text, passed through TextParser.readText with a fixed tag, as the
 * description of the event given at construction.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

import com.lanmetra.util.TextParser;

class EventDescriptionListener implements EndTextElementListener
{
   final EventDetailParser parser;
   final EventDetails event;

   EventDescriptionListener(EventDetailParser owner, EventDetails event)
   {
      this.parser = owner;
      this.event = event;
   }
   
   @Override
   public void end(String text) 
   {
	   event.description = TextParser.readText("EventDetailParser", text);
   }
}
