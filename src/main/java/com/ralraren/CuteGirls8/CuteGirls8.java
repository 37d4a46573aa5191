/*
 * Shows a fixed gallery of bundled images in an ImageSwitcher, moved one at a time by a horizontal
 * fling, a D-pad release or a repeating slide-show timer. Every path ends in MoveImage, which
 * wraps imgidx around the list and picks the slide animations. The timer runs on its own thread
 * and only posts messages to the UI-thread handler, which then calls MoveImage. The options menu
 * toggles the slide show, emails the current image or opens SeriesList, and stops a running slide
 * show first. On creation a background task compares a remote version number with the one stored
 * in preferences and shows a toast when it is newer.
 */
package com.ralraren.CuteGirls8;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class CuteGirls8 extends Activity implements ViewSwitcher.ViewFactory,
		View.OnTouchListener, GestureDetector.OnGestureListener, View.OnKeyListener {

	/**
	 * Rebuilt on every MoveImage call, because their distances depend on the switcher's current
	 * width.
	 */
	private TranslateAnimation tai_left;
	private TranslateAnimation tao_left;
	private TranslateAnimation tai_right;
	private TranslateAnimation tao_right;

	/**
	 * Decides in onOptionsItemSelected whether send_email sends the image directly or shows the
	 * premium dialog.
	 */
	private static final boolean VALUE_IS_PREMINUM = true;

	/**
	 * Minimum horizontal fling speed, in the pixels per second GestureDetector reports.
	 */
	private static final float VALUE_SPEED = 100;

	/**
	 * Minimum horizontal travel in pixels between the down and up events of a fling.
	 */
	private static final float VALUE_DISTANCE = 30;

	/**
	 * Length of each slide animation in milliseconds.
	 */
	private static final long VALUE_ANIME_SPD = 300;

	/**
	 * Left moves to the next image, right moves to the previous one.
	 */
	private static final int VALUE_LEFT_DIRECTION = 0;

	private static final int VALUE_RIGHT_DIRECTION = 1;

	private static final int VALUE_MESSAGE_TIMER_FIRE = 1;

	/**
	 * Period of the slide show in milliseconds; the first tick fires at once, because the delay is
	 * 0.
	 */
	private static final int VALUE_SLIDE_SHOW_INTERVAL = 3000;

	private GestureDetector gesture;
	private ImageSwitcher is;

	/**
	 * Fifty image resources in display order, indexed by imgidx.
	 */
	private final int[] imglist = { R.drawable.p357, R.drawable.p358,
			R.drawable.p359, R.drawable.p360, R.drawable.p361,
			R.drawable.p362, R.drawable.p363, R.drawable.p364, R.drawable.p365,
			R.drawable.p366, R.drawable.p367, R.drawable.p368, R.drawable.p369,
			R.drawable.p370, R.drawable.p371, R.drawable.p372, R.drawable.p373,
			R.drawable.p374, R.drawable.p375, R.drawable.p376, R.drawable.p377,
			R.drawable.p378, R.drawable.p379, R.drawable.p380, R.drawable.p381,
			R.drawable.p382, R.drawable.p383, R.drawable.p384, R.drawable.p385,
			R.drawable.p386, R.drawable.p387, R.drawable.p388, R.drawable.p389,
			R.drawable.p390, R.drawable.p391, R.drawable.p392, R.drawable.p393,
			R.drawable.p394, R.drawable.p395, R.drawable.p396, R.drawable.p397,
			R.drawable.p398, R.drawable.p399, R.drawable.p400, R.drawable.p401,
			R.drawable.p402, R.drawable.p403, R.drawable.p404, R.drawable.p405,
			R.drawable.p406, };

	/**
	 * Kept within 0..imglist.length-1 by the wrap-around in MoveImage.
	 */
	private int imgidx = 0;

	Timer timer = null;

	/**
	 * True exactly while timer holds a live Timer; start and stop both check it, so neither runs
	 * twice.
	 */
	boolean timer_started = false;

	/**
	 * Created along with the activity on the main thread, so timer ticks posted from the Timer
	 * thread reach MoveImage on the UI thread, where views may be changed.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case VALUE_MESSAGE_TIMER_FIRE:
				MoveImage(VALUE_LEFT_DIRECTION);
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		is = (ImageSwitcher) findViewById(R.id.ImageSwitcher);
		// Lets the switcher take focus in touch mode, so D-pad events reach onKey.
		is.setFocusableInTouchMode(true);
		is.setOnTouchListener(this);
		is.setFactory(this);
		is.setOnKeyListener(this);

		// Starts the remote version check; doInBackground never reads the string argument.
		new AsyncUpdateAlbum().execute("test");

		ImageButton btn = (ImageButton) findViewById(R.id.optionButton);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openOptionsMenu();
			}
		});
		gesture = new GestureDetector(this);

		// Create the adView
		AdView adView = new AdView(this, AdSize.BANNER,
				"YOUR_ADMOB_PUBLISHER_ID");

		// Lookup the banner LinearLayout
		LinearLayout layout = (LinearLayout) findViewById(R.id.banner);

		// Add the adView to it
		layout.addView(adView);

		// Initiate a generic request to load it with an ad
		AdRequest req = new AdRequest();
		adView.loadAd(req);

		adView.setAdListener(new AdListener() {
			@Override
			public void onDismissScreen(Ad arg0) {
			}

			@Override
			public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode errcode) {
				Log.i("xxxxxxxxxxxxxxxxxxxx",
						"failed to receive ads, error code is" + errcode);
			}

			@Override
			public void onLeaveApplication(Ad arg0) {
			}

			@Override
			public void onPresentScreen(Ad arg0) {
			}

			@Override
			public void onReceiveAd(Ad arg0) {
				Log.i("xxxxxxxxxxxxxxxxxxxx", "onReceiveAd");
			}
		});
		// No animation has been set yet, so the first image appears without sliding.
		is.setImageResource(imglist[imgidx]);
	}

	@Override
	protected void onDestroy() {
		// The slide show's timer would keep posting to this finished activity.
		stopSlideShow();
		super.onDestroy();
	}

	/**
	 * Called by the ImageSwitcher to create the views it alternates between; FIT_CENTER scales
	 * each image to fit whole.
	 */
	public View makeView() {
		ImageView iv = new ImageView(this);
		iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		return iv;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Send all touch events to the gesture listener
		gesture.onTouchEvent(event);
		// Consuming every event keeps the gesture's later move and up events coming, so the
		// detector can see the fling.
		return true;
	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		// onTouch ignores this return value, since it consumes every event itself.
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		// e1 is the down event and e2 the up event; for example, down at x=200 and up at x=150
		// with velocity -400 gives 50 > 30 and 400 > 100, so the next image is shown. Unlike the
		// D-pad path, a fling leaves a running slide show going.
		if ((((e1.getX() - e2.getX()) > VALUE_DISTANCE))
				&& (Math.abs(velocityX) > VALUE_SPEED)) {
			Log.d("CuteSerials", "[onFling][Fling left]");
			MoveImage(VALUE_LEFT_DIRECTION);

		} else if (((e2.getX() - e1.getX()) > VALUE_DISTANCE)
				&& (Math.abs(velocityX) > VALUE_SPEED)) {
			Log.d("CuteSerials", "[onFling][Fling right]");
			MoveImage(VALUE_RIGHT_DIRECTION);
		}

		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {

		Log.d("CuteSerials", "[onScroll]e1" + e1.getX() + "disX=" + distanceX);
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {

		// Only the first release of a D-pad key moves the image; held-key repeats are ignored.
		// Manual navigation stops any running slide show.
		if (event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_UP)
			// Only Fire on Key Release
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_DPAD_LEFT:
				stopSlideShow();
				MoveImage(VALUE_LEFT_DIRECTION);
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				stopSlideShow();
				MoveImage(VALUE_RIGHT_DIRECTION);
				break;

			}
		// Returning false lets the key event go on to other handlers.
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	private void displayGetMore() {
		Intent intent1 = new Intent(this, SeriesList.class);
		startActivity(intent1);
	}

	private void sendEmail() {

		// Writes the current image as a full-quality JPEG to a fixed external-storage path,
		// replacing any earlier file, and hands its file URI to the email intent. Any failure
		// while creating or writing the file is logged and no email is started.
		Bitmap bm = BitmapFactory.decodeResource(getResources(),
				imglist[imgidx]);
		Log.d("CuteSerials", "bitmap width=" + bm.getWidth() + " height = "
				+ bm.getHeight());
		String filepath = "/sdcard/";
		String tmpFileName = this.getResources().getString(
				R.string.tmpPicFileName);
		filepath += tmpFileName;

		String sendEmailTitle = this.getResources().getString(
				R.string.sendEmailTitle);
		String sendEmailContent = this.getResources().getString(
				R.string.sendEmailContent);
		FileOutputStream fout = null;

		File f = new File(filepath);
		if (f != null) {
			if (f.exists()) {
				f.delete();
			}
			try {
				f.createNewFile();
				fout = new FileOutputStream(f);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
				return;
			} catch (IOException e2) {
				e2.printStackTrace();
				return;
			}

			try {
				bm.compress(Bitmap.CompressFormat.JPEG, 100, fout);
				fout.close();
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}

			Uri fileUri = Uri.parse("file://" + filepath);
			Intent emailIntent = EmailSender.getEmailSenderIntent("",
					sendEmailTitle, sendEmailContent, fileUri);
			Log.d("CuteSerials", "send Email, title=" + sendEmailTitle
					+ "content=" + sendEmailContent);

			CuteGirls8.this.startActivity(emailIntent);
		}
	}

	/**
	 * Safe to call when nothing is running: callers such as onDestroy, onKey and the menu call it
	 * unconditionally, and the toast appears only when a show actually stops. A cancelled Timer
	 * cannot be scheduled again, so it is dropped and startSlideShow creates a new one.
	 */
	private void stopSlideShow() {
		if (timer_started) {
			timer.cancel();
			timer.purge();
			timer = null;
			timer_started = false;
			String slideShowStopStr = getResources().getString(
					R.string.slide_show_stop_str_id);
			Toast.makeText(this, slideShowStopStr, Toast.LENGTH_SHORT).show();
		}
	}

	private void startSlideShow() {
		if (timer_started == false) {
			timer = new Timer();
			// Runs on the Timer's thread, so it only sends a message instead of touching views.
			TimerTask task = new TimerTask() {
				public void run() {
					Message message = new Message();
					message.what = VALUE_MESSAGE_TIMER_FIRE;
					handler.sendMessage(message);
				}
			};
			timer.schedule(task, 0, VALUE_SLIDE_SHOW_INTERVAL);
			timer_started = true;
			String slideShowStartStr = getResources().getString(
					R.string.slide_show_start_str_id);
			Toast.makeText(this, slideShowStartStr, Toast.LENGTH_SHORT).show();
		}
	}

	private void displayPromoteDlg() {
		String buttonStr = getResources().getString(
				R.string.promote_premium_button_str_id);
		String titleStr = getResources().getString(
				R.string.promote_premium_button_str_id);
		String messageStr = getResources().getString(
				R.string.promote_premium_message_str_id);

		AlertDialog.Builder dlg = new AlertDialog.Builder(this);
		dlg.setTitle(titleStr);
		dlg.setMessage(messageStr);
		// The positive button opens SeriesList, just as the get_more menu item does.
		dlg.setPositiveButton(buttonStr, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				displayGetMore();
			}
		});
		dlg.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Toggles the slide show; the other items stop it first, so the image does not keep
		// changing behind the email or the next screen.
		case R.id.slide_show:
			if (timer_started) {
				stopSlideShow();
			} else {
				startSlideShow();
			}
			return true;
		case R.id.send_email:
			stopSlideShow();

			if (VALUE_IS_PREMINUM) {
				sendEmail();
			} else {
				displayPromoteDlg();
			}
			return true;
		case R.id.get_more:
			stopSlideShow();
			displayGetMore();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Distances come from the switcher's width at call time. For example, with a width of 480 the
	 * left case slides the new image in from x=480 to 0 and the old one out from 0 to -480, so
	 * both move leftward. Index 49 moving left wraps to 0, and index 0 moving right wraps to 49.
	 * Any other direction value builds the animations but changes nothing.
	 */
	public void MoveImage(int Direction) {

		tai_left = new TranslateAnimation(is.getWidth(), 0, 0, 0);
		tao_left = new TranslateAnimation(0, -is.getWidth(), 0, 0);

		tai_right = new TranslateAnimation(-is.getWidth(), 0, 0, 0);
		tao_right = new TranslateAnimation(0, is.getWidth(), 0, 0);

		tai_left.setDuration(VALUE_ANIME_SPD);
		tai_left.setInterpolator(new AccelerateDecelerateInterpolator());

		tao_left.setDuration(VALUE_ANIME_SPD);
		tao_left.setInterpolator(new AccelerateDecelerateInterpolator());

		tai_right.setDuration(VALUE_ANIME_SPD);
		tai_right.setInterpolator(new AccelerateDecelerateInterpolator());

		tao_right.setDuration(VALUE_ANIME_SPD);
		tao_right.setInterpolator(new AccelerateDecelerateInterpolator());

		switch (Direction) {
		case VALUE_LEFT_DIRECTION:

			imgidx++;
			if (imgidx >= imglist.length)
				imgidx = 0;

			is.setInAnimation(tai_left);
			is.setOutAnimation(tao_left);
			is.setImageResource(imglist[imgidx]);

			break;

		case VALUE_RIGHT_DIRECTION:

			imgidx--;
			if (imgidx < 0)
				imgidx = imglist.length - 1;
			is.setInAnimation(tai_right);
			is.setOutAnimation(tao_right);
			is.setImageResource(imglist[imgidx]);
			break;
		}
	}

	/**
	 * Blocks on the network through BytesDownloader, so it is only called from doInBackground. It
	 * gives null for a malformed configured URL or a failed download.
	 */
	private InputStream loadXml() // return xml data input stream or null
	{
		URL xmlUrl = null;
		try {
			String xmlUrlStr = this.getResources().getString(
					R.string.xmlConfigureUrl);
			xmlUrl = new URL(xmlUrlStr);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		}

		BytesDownloader xmlDownloader = new BytesDownloader(xmlUrl);
		byte[] xmlBytes = xmlDownloader.connectAndGetBytes();
		return (xmlBytes == null) ? null : (new ByteArrayInputStream(xmlBytes));
	}

	/**
	 * doInBackground runs off the UI thread and onPostExecute on it. The result is always null;
	 * the update field carries the outcome between the two.
	 */
	private class AsyncUpdateAlbum extends AsyncTask<String, Void, Boolean> {

		private AlertDialog toastinfo;
		private Boolean update = false;

		@Override
		protected void onPostExecute(Boolean result) {
			if (update) {
				Toast.makeText(
						CuteGirls8.this,
						CuteGirls8.this.getResources().getString(
								R.string.XmlToastInfo), Toast.LENGTH_LONG)
						.show();

			}

		}

		@Override
		protected Boolean doInBackground(String... params) {

			InputStream is = loadXml();
			// The -1 default makes any non-negative remote version count as newer on the first
			// run.
			int xmlversion = getPreferences(MODE_PRIVATE).getInt("ver", -1);
			String versionvalue = SeriesListData.getVersionNumFromXml(is);
			// A missing version is treated as -1, which is never above a stored value. For
			// example, stored 3 and remote "5" sets update and stores 5, while a missing remote
			// version leaves 3 stored and no toast.
			versionvalue = (versionvalue == null) ? "-1" : versionvalue;
			int newxmlvalue = Integer.parseInt(versionvalue);

			if (newxmlvalue > xmlversion)
				update = true;
			else
				update = false;

			// Keeps the larger value, so the stored version never decreases.
			xmlversion = (newxmlvalue > xmlversion) ? newxmlvalue : xmlversion;

			SharedPreferences uiState = getPreferences(MODE_PRIVATE);
			SharedPreferences.Editor editor = uiState.edit();

			editor.putInt("ver", xmlversion);
			// commit writes synchronously, which is acceptable here because this runs on the
			// background thread.
			editor.commit();

			return null;
		}

	}
}
