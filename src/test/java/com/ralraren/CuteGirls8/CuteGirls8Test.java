/*
 * Robolectric tests of the main CuteGirls8 screen, run on the JVM against Android shadows. Before
 * each test a local SeriesServer serves stubs/series on its fixed port, and after the test it is
 * stopped. launch starts the app the way a home screen would and drains its AsyncTasks, so the
 * update check's toast and stored version are in place. shown reports the picture on screen as its
 * resource name, and fling turns a distance and duration into touch events. The tests cover
 * swipes, D-pad keys, the options menu, the slide show timer, the e-mail attachment and the
 * version check.
 */
package com.ralraren.CuteGirls8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageSwitcher;
import android.widget.LinearLayout;

import com.google.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import seriesserver.SeriesServer;

@RunWith(RobolectricTestRunner.class)
public class CuteGirls8Test {

	private HttpServer server;

	@Before
	public void startServer() throws Exception {
		// A fresh server per test on the same port; @After stops it so the next test can bind the
		// port again.
		server = SeriesServer.start(new File("stubs/series"));
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/**
	 * Starts the manifest's launcher activity and lets its update check finish.
	 */
	static Activity launch() throws Exception {
		// Resolving MAIN/LAUNCHER inside this package means the tests follow the manifest rather
		// than a hard-coded class name.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		// setup() takes the activity through create, start, post-create, resume and visible.
		// asSubclass throws ClassCastException if the resolved class is not an Activity.
		Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main)
				.setup().get();
		// Tests then read the update check's toast and preferences, so its AsyncTask has to finish
		// first.
		finishAsyncTasks();
		return activity;
	}

	/**
	 * Lets the started AsyncTasks do their background work and then their UI-thread part.
	 */
	static void finishAsyncTasks() throws Exception {
		// AsyncTask's serial executor runs this only after the background work queued before it.
		final CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
			public void run() {
				done.countDown();
			}
		});
		// The await result is ignored, so a task stuck past 10 s surfaces later as a failed
		// assertion rather than here.
		done.await(10, TimeUnit.SECONDS);
		// Finished background work has posted its onPostExecute to the main looper; idling runs
		// those callbacks now.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The resource name of the picture that the switcher shows.
	 */
	static String shown(Activity activity) {
		// getCurrentView is the child on screen, not the one the switcher prepares for the next
		// picture.
		View current = ((ImageSwitcher) activity.findViewById(R.id.ImageSwitcher)).getCurrentView();
		// Reads ImageView's private mResource, the id last passed to setImageResource, and maps it
		// to a name such as p357. Asserts therefore don't depend on generated R ids.
		return activity.getResources().getResourceEntryName((Integer) ReflectionHelpers.getField(current, "mResource"));
	}

	/**
	 * Sends a down, then a move every 10 ms, then an up after ms, all on one row, with x going
	 * linearly from 200 to 200+dx. For example, dx=-100 and ms=100 gives moves at x 190…110 and
	 * the up at x 100, a leftward swipe of 1000 px/s.
	 */
	private static void fling(View view, float dx, long ms) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
		for (long i = 10; i < ms; i += 10) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 200 + dx * i / ms, 200, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, 200 + dx, 200, 0));
	}

	@Test
	public void startShowsFirstPictureAndAdBanner() throws Exception {
		Activity activity = launch();
		assertTrue(activity instanceof CuteGirls8);
		assertEquals("p357", shown(activity));
		LinearLayout banner = (LinearLayout) activity.findViewById(R.id.banner);
		assertTrue(banner.getChildAt(0) instanceof AdView);
	}

	@Test
	public void flingMovesPictureOnlyWhenLongAndFastEnough() throws Exception {
		Activity activity = launch();
		View switcher = activity.findViewById(R.id.ImageSwitcher);
		// A 100 px left swipe in 100 ms steps to the next picture.
		fling(switcher, -100, 100);
		assertEquals("p358", shown(activity));
		fling(switcher, 100, 100);
		// The second right swipe steps back from the first picture and lands on p406, so stepping
		// back wraps around.
		fling(switcher, 100, 100);
		assertEquals("p406", shown(activity));
		// Stepping forward from p406 wraps to p357.
		fling(switcher, -100, 100);
		assertEquals("p357", shown(activity));
		// 25 px is too short, 80 px/s too slow.
		fling(switcher, -25, 50);
		fling(switcher, -80, 1000);
		assertEquals("p357", shown(activity));
	}

	@Test
	public void dpadReleaseMovesPictureAndStopsSlideShow() throws Exception {
		Activity activity = launch();
		View switcher = activity.findViewById(R.id.ImageSwitcher);
		// The show is running first, so the D-pad release can be seen to stop it.
		shadowOf(activity).clickMenuItem(R.id.slide_show);
		// This constructor gives repeat count 0. A LEFT release steps forward.
		switcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
		assertEquals("p358", shown(activity));
		assertEquals(activity.getString(R.string.slide_show_stop_str_id), ShadowToast.getTextOfLatestToast());
		// The last argument sets repeat count 1; a repeated release leaves the picture as it is.
		switcher.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT, 1));
		// A press alone doesn't move the picture either; only the release does.
		switcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		assertEquals("p358", shown(activity));
		// RIGHT steps back to the previous picture.
		switcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals("p357", shown(activity));
	}

	@Test
	public void optionButtonOpensOptionsMenu() throws Exception {
		Activity activity = launch();
		activity.findViewById(R.id.optionButton).performClick();
		// Finds the options panel's state in the window's private mPanels array, indexed by
		// FEATURE_OPTIONS_PANEL, then reads its isOpen flag and menu.
		Object panel = ((Object[]) ReflectionHelpers.getField(activity.getWindow(), "mPanels"))[Window.FEATURE_OPTIONS_PANEL];
		assertTrue((Boolean) ReflectionHelpers.getField(panel, "isOpen"));
		Menu menu = ReflectionHelpers.getField(panel, "menu");
		assertEquals(3, menu.size());
		assertEquals(R.id.slide_show, menu.getItem(0).getItemId());
		assertEquals(R.id.send_email, menu.getItem(1).getItemId());
		assertEquals(R.id.get_more, menu.getItem(2).getItemId());
	}

	@Test
	public void slideShowStepsUntilChosenAgain() throws Exception {
		Activity activity = launch();
		shadowOf(activity).clickMenuItem(R.id.slide_show);
		assertEquals(activity.getString(R.string.slide_show_start_str_id), ShadowToast.getTextOfLatestToast());
		// Polls up to 100 times at 20 ms (about 2 s) for the timer's first step. Each pass idles
		// the main looper so that whatever the timer posted runs.
		for (int i = 0; i < 100 && shown(activity).equals("p357"); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("p358", shown(activity));
		shadowOf(activity).clickMenuItem(R.id.slide_show);
		assertEquals(activity.getString(R.string.slide_show_stop_str_id), ShadowToast.getTextOfLatestToast());

		// Leaving the screen ends the timer, so it no longer posts to the finished activity.
		shadowOf(activity).clickMenuItem(R.id.slide_show);
		// Calls Activity's hidden performDestroy so onDestroy runs while a show is active and a
		// timer exists.
		ReflectionHelpers.callInstanceMethod(activity, "performDestroy");
		// The package-visible timer field is read directly and must be null after destroy.
		assertNull(((CuteGirls8) activity).timer);
	}

	@Test
	public void sendEmailAttachesCurrentPictureAsJpeg() throws Exception {
		Activity activity = launch();
		// The email intent must point at this path, /sdcard plus tmpPicFileName. The send
		// overwrites the empty file with the JPEG.
		File file = new File("/sdcard/" + activity.getString(R.string.tmpPicFileName));
		new FileOutputStream(file).close();
		// Stepping to p358 first shows that the attachment is the current picture, not the start
		// picture.
		activity.findViewById(R.id.ImageSwitcher).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
		shadowOf(activity).clickMenuItem(R.id.send_email);

		byte[] jpeg = Files.readAllBytes(file.toPath());
		// FF D8 is the JPEG start-of-image marker.
		assertEquals((byte) 0xFF, jpeg[0]);
		assertEquals((byte) 0xD8, jpeg[1]);
		Bitmap sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		Bitmap p358 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.p358);
		assertEquals(p358.getWidth(), sent.getWidth());
		// JPEG is lossy, so one sample pixel is compared per channel with a tolerance below 8
		// instead of exactly.
		int expected = p358.getPixel(80, 120), actual = sent.getPixel(80, 120);
		// Shifts 0, 8 and 16 pick the blue, green and red bytes of the ARGB int; alpha is not
		// compared.
		for (int shift = 0; shift < 24; shift += 8) {
			assertTrue(Math.abs((expected >> shift & 0xFF) - (actual >> shift & 0xFF)) < 8);
		}

		// The shadow records the intent that the send started.
		Intent email = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("image/jpeg", email.getType());
		assertEquals(activity.getString(R.string.sendEmailTitle), email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(activity.getString(R.string.sendEmailContent), email.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.parse("file://" + file.getPath()), email.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void updateCheckToastsOnlyForHigherVersion() throws Exception {
		Activity activity = launch();
		// First launch with nothing stored: the toast shows and the fetched version, 3, is saved
		// under ver.
		assertEquals(activity.getString(R.string.XmlToastInfo), ShadowToast.getTextOfLatestToast());
		assertEquals(3, activity.getPreferences(Context.MODE_PRIVATE).getInt("ver", -1));

		// Second launch: the stored 3 is not below the server's version, so no toast.
		ShadowToast.reset();
		launch();
		assertNull(ShadowToast.getLatestToast());

		server.stop(0);
		// getPreferences is keyed by the activity class, so the next launch reads this cleared
		// file; with the server down, the failed fetch must not toast either.
		activity.getPreferences(Context.MODE_PRIVATE).edit().clear().commit();
		launch();
		assertNull(ShadowToast.getLatestToast());
	}
}
