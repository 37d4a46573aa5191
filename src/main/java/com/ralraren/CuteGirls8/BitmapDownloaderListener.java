/*
 * Callback that gets a finished download's index and its bitmap, or null.
 */
package com.ralraren.CuteGirls8;

import android.graphics.Bitmap;

public interface BitmapDownloaderListener {

	public void onBitmapDownloadComplete(int i, Bitmap bitmap);
}
