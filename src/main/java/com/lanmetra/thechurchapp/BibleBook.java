/*
 * Public-field record of one book read from the books JSON by BibleBookParser; every field is kept
 * as text, including the order and chapter count.
 */
package com.lanmetra.thechurchapp;

public class BibleBook implements BibleItem{
	private static String toStringFormat = "Bible Book:\n\tDam Id: %s\n\tBook Id: %s\n\tBook Name: %s\n\tBook Order: %s\n\tNumber of Chapters: %s";

	public String damId;
	public String bookId;
	public String bookName;
	public String bookOrder;
	public String numberOfChapters;

	@Override
	public String toString() {		
		return String.format(toStringFormat, damId, bookId, bookName,
			bookOrder, numberOfChapters);
	}
	
}
