/*
 * Downloads one image on whatever thread calls run(), then reports it back through a Handler. The
 * constructor parses the URL, so a malformed path fails at construction rather than at download.
 * setBitmapDownloaderListener must be called before run() for any callback to happen.
 */
package com.ralraren.CuteGirls8;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.net.MalformedURLException;
import java.net.URL;

public class BitmapDownloader implements Runnable {
	
	private BytesDownloader bytesDownloader = null;
	private URL url = null;
	private String urlStr = null;
	private Bitmap bitmap = null;
	private Handler handler = null;
	private BitmapDownloaderListener listener = null;
	private int index = 0;
	
	public BitmapDownloader(int i, String bpath) throws MalformedURLException {
		
		urlStr = bpath;
		index = i;
		url = new URL(urlStr);
	}
	
	private Bitmap getBitmap() {
		
		bytesDownloader = new BytesDownloader(url);
		byte[] bitmapBytes = bytesDownloader.connectAndGetBytes();
		Bitmap resultBitmap = null;
		if (bitmapBytes == null) {
			resultBitmap = null;
		} else {
			// decodeByteArray returns null for bytes that are not a decodable image, so both a
			// failed download and a bad image reach the listener as null.
			resultBitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
		}
		return resultBitmap;
	}
	
	public void setBitmapDownloaderListener(Handler h, BitmapDownloaderListener l) {
		handler = h;
		listener = l;
	}
	
	@Override
	public void run() {
		
		bitmap = getBitmap();
		// Without a handler nothing is reported; the listener is read on the handler's thread when
		// the posted task runs.
		if (handler != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (listener != null) {
						listener.onBitmapDownloadComplete(index, bitmap);
					}
				}
			});
		}
	}
}
