/*
 * Authentication outcomes whose toString returns a lowercase label; AuthenticationResultParser
 * uses the first two labels as XML element names.
 */
package com.lanmetra.thechurchapp;

public enum AuthenticationStatus {
	   ACCEPTED ("accepted"),
	   REJECTED ("rejected"),
	   REJECTED_WITH_ACTION ("rejected with fix");

	   private final String label;
	   AuthenticationStatus(String l) {
		   label = l;
	   }
		   
	   @Override
	   public String toString() { 
		   return label;
	   }
}
