/*
 * Checks SeriesListData's failure results: null for XML that can't be parsed, a null stream or a
 * root without a version, and an empty list for a root with no series.
 */
package com.ralraren.CuteGirls8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeriesListDataTest {

	private static InputStream xml(String text) {
		return new ByteArrayInputStream(text.getBytes());
	}

	@Test
	public void unreadableOrIncompleteXmlGivesNull() {
		// The unclosed series tag makes the parser throw, so the row already added is discarded
		// with the whole result.
		assertNull(SeriesListData.getDataFromXml(xml("<serieslist><series></serieslist>")));
		assertNull(SeriesListData.getDataFromXml(xml("not xml")));
		assertNull(SeriesListData.getVersionNumFromXml(null));
		assertNull(SeriesListData.getVersionNumFromXml(xml("<serieslist><series/></serieslist>")));
		assertNull(SeriesListData.getVersionNumFromXml(xml("not xml")));
		assertEquals(0, SeriesListData.getDataFromXml(xml("<serieslist version=\"1\"></serieslist>")).size());
	}
}
