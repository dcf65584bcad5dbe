/*
 * Checks TableParser on single rows and on a document without a table. The helper wraps a row's
 * elements in data and table tags and returns the first parsed row.
 */
package com.lanmetra.thechurchapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HostRunner.class)
public class TableParserTest {
	static TableRow parseRow(String row) {
		return (TableRow) new TableParser().parseTable("<data><table><row>" + row + "</row></table></data>").rows.get(0);
	}

	@Test
	public void androidHandlerAndLinkWinOverThePlainOnesAndARowWithoutThemKeepsItsOwn() {
		TableRow row = parseRow("<name>A</name><nameandroid>B</nameandroid><handler>detail</handler><handlerandroid>rss</handlerandroid>"
				+ "<link>https://x.example/a</link><linkandroid>https://x.example/b</linkandroid>");
		// The android handler and link fill overrideItem, while item keeps the plain handler, so
		// detail still gives MediaDetail.
		assertEquals(ContentType.RSSList, row.overrideItem.getType());
		assertEquals("https://x.example/b", row.overrideItem.getDataString());
		assertEquals(ContentType.MediaDetail, row.item.getType());
		// The title comes from nameandroid when both names are given.
		assertEquals("B", row.getTitle());
		row = parseRow("<name>A</name><handler>detail</handler><link>https://x.example/a</link>");
		// With no android elements there is no override, and item carries the plain link.
		assertNull(row.overrideItem);
		assertEquals("https://x.example/a", row.item.getDataString());
	}

	@Test
	public void aDocumentWithoutTableIsRefused() {
		try {
			// Any RuntimeException satisfies the test. Returning normally reaches fail().
			new TableParser().parseTable("<data><header><title>T</title></header></data>");
			fail();
		} catch (RuntimeException expected) {
		}
	}
}
