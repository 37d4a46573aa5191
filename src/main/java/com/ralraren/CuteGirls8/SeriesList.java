/*
 * Shows a list of series read from a remote XML file and opens each row's market link when it is
 * tapped. onCreate starts AsyncLoadXml: its background step downloads the XML bytes, and its
 * UI-thread step parses them into data, gives every row a waiting picture and binds the list.
 * downloadPics then queues one BitmapDownloader per row on a single worker thread. Each finished
 * bitmap comes back through onBitmapDownloadComplete with its row index, replaces that row's
 * picture and refreshes the list.
 */
package com.ralraren.CuteGirls8;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SeriesList extends Activity implements BitmapDownloaderListener {
	private ListView listView = null;
	private SimpleAdapterWithBitmap dataAdapter = null;
	private SeriesListData data = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.series_list);

		this.listView = (ListView) this.findViewById(R.id.listViewSeriesList);

		// loadXml runs on a background thread; the list is filled when the XML download ends.
		new AsyncLoadXml().execute();
	}

	/**
	 * Runs on the UI thread from onPostExecute; a null stream means the URL or the download
	 * failed, a null parse result gets its own message, and in both cases the list stays empty.
	 */
	private void showXml(InputStream xmlStream) {
		if (xmlStream == null) {
			Toast.makeText(this, R.string.xmlDownloadError, Toast.LENGTH_SHORT).show();
		} else {
			this.data = SeriesListData.getDataFromXml(xmlStream);
			if (this.data != null) {
				// Decoded once and shared by every row until that row's own picture arrives.
				final Bitmap waitingPic = BitmapFactory.decodeResource(this.getResources(), R.drawable.waiting);
				for (int i = 0; i < this.data.size(); i++) {
					this.data.get(i).put(SeriesListDataRow.PIC, waitingPic);
				}
				this.dataAdapter = new SimpleAdapterWithBitmap(this, this.data, R.layout.series_list_item, new String[] { SeriesListDataRow.PIC, SeriesListDataRow.TITLE,
						SeriesListDataRow.PRICE }, new int[] { R.id.imageSeriesListItem, R.id.titleSeriesListItem, R.id.priceSeriesListItem });
				this.listView.setAdapter(this.dataAdapter);
				this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// SimpleAdapter reports each item's id as its position, so id doubles as
						// the index into data.
						int selection_id = (int) id; // ersetzen durch "getItem(position)"
						String marketLink = (String) data.get(selection_id).get(SeriesListDataRow.MARKET_LINK);
						Intent intent = MarketCaller.getMarketIntent(marketLink);
						startActivity(intent);
					}
				});
				this.downloadPics();
			} else {
				Toast.makeText(this, R.string.xmlParsingError, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Called off the UI thread; returns null for a malformed configured URL or when the downloader
	 * yields no bytes, which showXml turns into an error toast.
	 */
	private InputStream loadXml() {
		URL xmlURL = null;
		try {
			final String xmlUrlStr = this.getResources().getString(R.string.xmlConfigureUrl);
			xmlURL = new URL(xmlUrlStr);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		}

		BytesDownloader xmlDownloader = new BytesDownloader(xmlURL);
		byte[] xmlBytes = xmlDownloader.connectAndGetBytes();

		return xmlBytes == null ? null : new ByteArrayInputStream(xmlBytes);
	}

	private class AsyncLoadXml extends AsyncTask<Void, Void, InputStream> {

		@Override
		protected InputStream doInBackground(Void... params) {
			return loadXml();
		}

		@Override
		protected void onPostExecute(InputStream xmlStream) {
			showXml(xmlStream);
		}
	}

	private void downloadPics() {
		// Created here on the UI thread, since this runs from onPostExecute, so it is tied to the
		// main looper.
		final Handler handler = new Handler();
		final ExecutorService executor = Executors.newSingleThreadExecutor();
		for (int i = 0; i < this.data.size(); i++) {
			try {
				String urlStr = ((String) this.data.get(i).get(SeriesListDataRow.PIC_URL));
				// The row index travels with the download so the callback can update the matching
				// row.
				BitmapDownloader bitmapDownloader = new BitmapDownloader(i, urlStr);
				bitmapDownloader.setBitmapDownloaderListener(handler, this);
				executor.execute(bitmapDownloader);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
		// The worker thread ends once the queued downloads are done.
		executor.shutdown();
	}

	@Override
	public void onBitmapDownloadComplete(int index, Bitmap bitmap) {
		this.data.get(index).put(SeriesListDataRow.PIC, bitmap);
		this.dataAdapter.notifyDataSetChanged();
	}
}
