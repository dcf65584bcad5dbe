/*
 * Writes an ended element's text into the value of its LocationRow; FieldParser binds the value
 * element to it.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class FieldValueListener implements EndTextElementListener
{
   final FieldParser parser;
   final LocationRow field;

   FieldValueListener(FieldParser owner, LocationRow field)
   {
      this.parser = owner;
      this.field = field;
   }

   @Override
   public void end(String s)
   {
      this.field.value = s;
   }
}
