/*
 * Checked parser-failure exception with an optional message and no state beyond Exception's.
 */
package com.lanmetra.thechurchapp;

/**
 * Checked exception, so callers must catch or declare it.
 */
public class ParserException extends Exception
{
   public ParserException()
   {
      super();
   }
   
   public ParserException(String m)
   {
      super(m);
   }
}
