/*
 * Robolectric tests of the SeriesList screen, reached through the main screen's get_more item,
 * with a local SeriesServer serving stubs/series for each test. getMore turns the intent the main
 * screen started into a running SeriesList and returns its list view. pic pulls a row's bitmap out
 * of the adapter's map. One test replaces the list handler to control when the XML and the
 * pictures arrive. The others check a row's market link and the toasts for a stopped server and
 * for broken XML.
 */
package com.ralraren.CuteGirls8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import seriesserver.SeriesServer;

@RunWith(RobolectricTestRunner.class)
public class SeriesListTest {

	/**
	 * Served by default and also read directly for the expected XML and picture bytes.
	 */
	private static final File SERIES = new File("stubs/series");

	private HttpServer server;

	@Before
	public void startServer() throws Exception {
		server = SeriesServer.start(SERIES);
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/**
	 * Opens SeriesList as the main screen's get_more menu item does; its list comes with
	 * CuteGirls8Test.finishAsyncTasks.
	 */
	private static ListView getMore(Activity main) throws Exception {
		shadowOf(main).clickMenuItem(R.id.get_more);
		// The shadow only records the intent, so the test builds it into a real SeriesList and
		// runs it to resumed.
		Activity list = Robolectric.buildActivity(SeriesList.class, shadowOf(main).getNextStartedActivity()).setup().get();
		return (ListView) list.findViewById(R.id.listViewSeriesList);
	}

	private static Bitmap pic(ListView view, int row) {
		// Rows are Maps keyed by SeriesListDataRow names; PIC holds the row's Bitmap.
		return (Bitmap) ((Map<?, ?>) view.getItemAtPosition(row)).get(SeriesListDataRow.PIC);
	}

	@Test
	public void getMoreListsSeriesWithWaitingThenOwnPictures() throws Exception {
		Activity main = CuteGirls8Test.launch();
		// Holds the list until the screen is checked, then serves it and holds the server until
		// the rows are checked, so no picture comes before that.
		final CountDownLatch list = new CountDownLatch(1), hold = new CountDownLatch(1);
		// /series.xml outranks the folder's / context by longest path match, so only the list uses
		// this handler. With no executor set, handlers run on the server's single dispatcher
		// thread, so waiting on hold after replying blocks the picture requests.
		server.createContext("/series.xml", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				try {
					// The wait is bounded so a failing test can't hang the server; an interrupt is
					// ignored and the reply still goes out.
					list.await(5, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
				byte[] xml = Files.readAllBytes(new File(SERIES, "series.xml").toPath());
				exchange.sendResponseHeaders(200, xml.length);
				exchange.getResponseBody().write(xml);
				exchange.close();
				try {
					hold.await(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
			}
		});
		ListView view = getMore(main);
		// The screen is up while the list is still on its way.
		assertNull(view.getAdapter());
		// Releases the XML, then lets the fetch's result reach the UI thread.
		list.countDown();
		CuteGirls8Test.finishAsyncTasks();
		// stubs/series/series.xml holds three series.
		assertEquals(3, view.getCount());
		Map<?, ?> second = (Map<?, ?>) view.getItemAtPosition(1);
		assertEquals("Series Two", second.get(SeriesListDataRow.TITLE));
		assertEquals("$0.99", second.get(SeriesListDataRow.PRICE));
		// Until its picture arrives, each row shows the waiting drawable.
		Bitmap waiting = BitmapFactory.decodeResource(view.getResources(), R.drawable.waiting);
		for (int i = 0; i < 3; i++) {
			assertTrue(waiting.sameAs(pic(view, i)));
		}

		hold.countDown();
		for (int i = 0; i < 3; i++) {
			// seriesN.png belongs to row N-1. Each row is polled up to 100 times at 20 ms while
			// the main looper is idled.
			byte[] png = Files.readAllBytes(new File(SERIES, "series" + (i + 1) + ".png").toPath());
			Bitmap own = BitmapFactory.decodeByteArray(png, 0, png.length);
			for (int wait = 0; wait < 100 && !own.sameAs(pic(view, i)); wait++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertTrue(own.sameAs(pic(view, i)));
		}
	}

	@Test
	public void tapOnRowOpensItsMarketLink() throws Exception {
		ListView view = getMore(CuteGirls8Test.launch());
		CuteGirls8Test.finishAsyncTasks();
		// Taps the third row (position 2), whose market_link in the stub XML is the series3
		// details URI.
		view.performItemClick(null, 2, view.getItemIdAtPosition(2));
		Intent market = shadowOf((Activity) view.getContext()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse("market://details?id=com.example.series3"), market.getData());
	}

	@Test
	public void serverDownOrBrokenXmlShowsErrorToast() throws Exception {
		// With no server the download fails, so there is an error toast and no adapter.
		server.stop(0);
		ListView view = getMore(CuteGirls8Test.launch());
		CuteGirls8Test.finishAsyncTasks();
		assertEquals(view.getContext().getString(R.string.xmlDownloadError), ShadowToast.getTextOfLatestToast());
		assertNull(view.getAdapter());

		File broken = Files.createTempDirectory("series").toFile();
		Files.write(new File(broken, "series.xml").toPath(), "<serieslist><series></serieslist>".getBytes());
		// Reassigning server lets @After stop this one. The download now succeeds but parsing
		// fails.
		server = SeriesServer.start(broken);
		view = getMore(CuteGirls8Test.launch());
		CuteGirls8Test.finishAsyncTasks();
		assertEquals(view.getContext().getString(R.string.xmlParsingError), ShadowToast.getTextOfLatestToast());
	}
}
