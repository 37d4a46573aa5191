/*
 * One list row stored as a map, so SimpleAdapter can read its values by the key constants below;
 * the typed put methods only fix the value type for each key.
 */
package com.ralraren.CuteGirls8;

import android.graphics.Bitmap;

import java.util.HashMap;

public class SeriesListDataRow extends HashMap<String, Object> {
	private static final long serialVersionUID = 1L;

	public static final String PIC_URL = "pic_url";
	/**
	 * Holds a Bitmap, first the shared waiting picture and later the downloaded one.
	 */
	public static final String PIC = "pic";
	public static final String TITLE = "title";
	public static final String PRICE = "price";
	public static final String MARKET_LINK = "market_link";

	public void putPicUrl(String value) {
		this.put(PIC_URL, value);
	}

	public void putPic(Bitmap value) {
		this.put(PIC, value);
	}

	public void putTitle(String value) {
		this.put(TITLE, value);
	}

	public void putPrice(String value) {
		this.put(PRICE, value);
	}

	public void putMarketLink(String value) {
		this.put(MARKET_LINK, value);
	}
}
