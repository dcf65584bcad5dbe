package com.lanmetra.thechurchapp;

import java.io.Serializable;

/**
 * Serializable name/value pair filled by the field listeners; toString prints null for an unset
 * part.
 */
public class LocationRow implements Serializable
{
   public String name;
   public String value;

   @Override
   public String toString()
   {
       return String.format("Name: %s Value: %s", name, value);
   }
}
