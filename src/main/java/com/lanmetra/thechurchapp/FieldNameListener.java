/*
 * Writes an ended element's text into the name of its LocationRow; FieldParser binds both name and
 * label elements here.
 */
package com.lanmetra.thechurchapp;

import android.sax.EndTextElementListener;

class FieldNameListener implements EndTextElementListener
{
   final FieldParser parser;
   final LocationRow field;

   FieldNameListener(FieldParser owner, LocationRow field)
   {
      this.parser = owner;
      this.field = field;
   }

   @Override
   public void end(String s)
   {
      this.field.name = s;
   }
}
