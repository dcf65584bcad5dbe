/*
 * Holds the title and structure URL that AppInfoParser reads.
 */
package com.lanmetra.thechurchapp.setup;

public class AppInfo {

	public String title;
	
	public String structureUrl;
	
}
