package mod.stalker.mcpe.minecraft;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import mod.stalker.mcpe.minecraft.activities.MainActivity;

/**
 * Starts the app under Robolectric, the host: creates MainActivity, starts each activity that the
 * app asks for, and prints what each screen shows, with a PNG under target/screens. The labels in
 * -Dtaps (comma separated; "@back" presses Back) are tapped one after another.
 * Run: mvn -q test -Dtest=Launcher -Dtaps=Sections,More
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h480dp-mdpi")
public class Launcher {

	/**
	 * The top is the screen the user sees. Finished activities are dropped in startNext.
	 */
	private final Deque<Activity> stack = new ArrayDeque<>();
	/**
	 * Zero means no shot has been taken in this run, which is when the folder is emptied.
	 */
	private int shots;

	@Test
	public void run() throws Exception {
		// The host's media part: every data source is a one-second track.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		show(Host.start(MainActivity.class, null));
		// The splash hands over to navigation from a timer thread; wait for it as a device would.
		for (int i = 0; i < 50 && !startNext(); i++) {
			// Up to 50 rounds of 100 ms, about five seconds of real time. The splash timer runs on
			// its own thread, so idling the looper alone would not reach it.
			Thread.sleep(100);
		}
		String taps = System.getProperty("taps", "");
		// An empty property splits to one empty label, and ",,a" keeps its leading empty labels.
		// Both are skipped below.
		for (String label : taps.split(",")) {
			if (label.isEmpty()) {
				continue;
			}
			System.out.println("== tap " + label);
			// Once every activity has finished, later labels have nothing to act on.
			if (stack.isEmpty()) {
				System.out.println("   (the app has closed)");
				break;
			}
			if (label.equals("@back")) {
				// The platform pops the fragment back stack first; Robolectric's Back only finishes.
				if (!stack.peek().getFragmentManager().popBackStackImmediate()) {
					stack.peek().onBackPressed();
				}
			} else if (Host.find(stack.peek().getWindow().getDecorView(), label) == null) {
				System.out.println("   (no view shows " + label + ")");
			} else if (Host.clickable(stack.peek(), label) == null) {
				System.out.println("   (the tap on " + label + " did nothing: no view there takes clicks)");
			} else {
				Host.tap(stack.peek(), label);
			}
			// Lets background work (a feed download) finish and report on the main thread.
			for (int i = 0; i < 20; i++) {
				// Twenty rounds of 100 ms give two seconds of real time, with an idle each round
				// so that posted results run.
				Thread.sleep(100);
				Host.idle();
			}
			// A newly started activity is already printed by show. Otherwise the current screen is
			// printed again to show what the tap changed.
			if (!startNext() && !stack.isEmpty()) {
				print(stack.peek());
			}
		}
	}

	/** Starts the activity that the app asked for last, if any; other intents are only printed. */
	private boolean startNext() throws Exception {
		Intent intent = Host.nextIntent();
		// Activities that called finish() are popped, so peek() gives the one still showing.
		while (!stack.isEmpty() && stack.peek().isFinishing()) {
			stack.pop();
		}
		if (intent == null) {
			return false;
		}
		// An intent without a component (a link or a mail) leaves the app, so it is only reported.
		if (intent.getComponent() == null) {
			System.out.println("== the app opens " + intent);
			return false;
		}
		// asSubclass throws ClassCastException when the named class is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		show(Host.start(type, intent));
		return true;
	}

	private void show(Activity activity) throws Exception {
		stack.push(activity);
		print(activity);
	}

	private void print(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
		for (String text : Host.texts(root)) {
			System.out.println("   " + text);
		}
		File dir = new File("target/screens");
		dir.mkdirs();
		// Emptied only before the first shot, so shots from an earlier run do not mix with this
		// one.
		if (shots == 0) {
			for (File old : dir.listFiles()) {
				old.delete();
			}
		}
		// For example, the third shot of MainActivity is "03-MainActivity.png". Two digits keep
		// names sorted up to 99 shots.
		File file = new File(dir, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
		// The decor view's laid-out size is 320 by 480 pixels under the configured 320x480 dp at
		// mdpi.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   screenshot " + file);
	}
}
