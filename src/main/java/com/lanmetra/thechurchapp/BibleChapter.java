/*
 * Public-field record of one chapter read from the chapters JSON by BibleChapterParser; id, name
 * and default flag all stay text.
 */
package com.lanmetra.thechurchapp;

public class BibleChapter implements BibleItem {
	private static String toStringFormat = "Bible Chapter:\n\tChapter Id: %s\n\tChapter Name: %s\n\tDefault: %s";
	public String chapterId;
	public String chapterName;
	public String isDefault;
	
	@Override
	public String toString() {
		return String.format(toStringFormat, chapterId, chapterName,
			isDefault);
	}
}
