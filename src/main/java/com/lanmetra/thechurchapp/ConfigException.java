package com.lanmetra.thechurchapp;

/**
 * Checked exception, so callers must catch or declare it.
 */
public class ConfigException extends Exception
{
   public ConfigException()
   {
      super();
   }
   
   public ConfigException(String m)
   {
      super(m);
   }
}
