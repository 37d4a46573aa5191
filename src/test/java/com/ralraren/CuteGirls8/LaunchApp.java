package com.ralraren.CuteGirls8;

import android.app.Activity;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import seriesserver.SeriesServer;

/**
 * The app's start with Robolectric as its host (not part of the test suite): brings up the series
 * server stand-in, launches the manifest's launcher activity, lets its update check finish and
 * prints what the screen shows. Run it with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void start() throws Exception {
		// Binds the same fixed port as the tests, so it fails while another series server runs.
		HttpServer server = SeriesServer.start(new File("stubs/series"));
		try {
			Activity activity = CuteGirls8Test.launch();
			ViewGroup banner = (ViewGroup) activity.findViewById(R.id.banner);
			System.out.println("Activity: " + activity.getClass().getName());
			System.out.println("Picture:  " + CuteGirls8Test.shown(activity));
			// Lists every banner child, the ad view among them.
			for (int i = 0; i < banner.getChildCount(); i++) {
				System.out.println("Banner:   " + banner.getChildAt(i));
			}
			System.out.println("Toast:    " + ShadowToast.getTextOfLatestToast());
		} finally {
			// Stopped in finally so a failed launch still frees the port.
			server.stop(0);
		}
	}
}
