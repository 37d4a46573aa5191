package com.ralraren.CuteGirls8;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The rows of the series list XML, one per series element:
 * <serieslist version="N"><series><title/><price/><pic_url/><market_link/></series>...</serieslist>
 */
public class SeriesListData extends ArrayList<SeriesListDataRow> {
	private static final long serialVersionUID = 1L;

	/**
	 * Returns null when the XML can't be read.
	 */
	public static SeriesListData getDataFromXml(InputStream xmlStream) {
		SeriesListData data = new SeriesListData();
		SeriesListDataRow row = null;
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(xmlStream, null);
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				if (type != XmlPullParser.START_TAG) {
					continue;
				}
				String tag = parser.getName();
				if (tag.equals("series")) {
					// Each series start opens a new row, and the field tags after it fill the
					// newest row.
					row = new SeriesListDataRow();
					data.add(row);
				} else if (row == null) {
					continue;
				} else if (tag.equals(SeriesListDataRow.TITLE)) {
					// nextText reads up to the element's end tag, so next() resumes after this
					// field.
					row.putTitle(parser.nextText());
				} else if (tag.equals(SeriesListDataRow.PRICE)) {
					row.putPrice(parser.nextText());
				} else if (tag.equals(SeriesListDataRow.PIC_URL)) {
					row.putPicUrl(parser.nextText());
				} else if (tag.equals(SeriesListDataRow.MARKET_LINK)) {
					row.putMarketLink(parser.nextText());
				}
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			// A truncated document throws here, so a partial list is never returned.
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return data;
	}

	/**
	 * Returns the version attribute of the root element, or null for a null stream, an XML
	 * without one, or one that can't be read.
	 */
	public static String getVersionNumFromXml(InputStream xmlStream) {
		if (xmlStream == null) {
			return null;
		}
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(xmlStream, null);
			// nextTag skips the prolog and stops on the root's start tag, so only the root's
			// attribute counts.
			parser.nextTag();
			return parser.getAttributeValue(null, "version");
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
