package mod.stalker.mcpe.minecraft;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part in tests: starts the activities that the app asks for and finds views by text.
 */
final class Host {

	private Host() {
	}

	/**
	 * Runs every task queued on the main looper. Clicks, activity starts and timers post work
	 * there, so callers idle before they check results.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The intent of the last activity that the app asked for, or null. */
	static Intent nextIntent() {
		// Idling first lets a start posted from a click or a timer be recorded before it is read.
		idle();
		// Reading takes the intent off Robolectric's recorded list, so each intent is returned
		// once only.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Starts the activity that the app asked for, which must be of the given type. */
	static <T extends Activity> T next(Class<T> type) {
		Intent intent = nextIntent();
		assertNotNull("no activity started", intent);
		// Compared by class name, because the intent names its component as a string.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return start(type, intent);
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup() runs create, start, post-create, resume and visible, so the decor view is
		// attached and laid out before texts are read.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** Visible texts below the view, in layout order. */
	static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		// Hidden views and everything under them are left out. Text views with empty text add
		// nothing.
		if (view.getVisibility() == View.VISIBLE) {
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				texts.add(((TextView) view).getText().toString());
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
				}
			}
		}
		return texts;
	}

	static TextView find(View view, String text) {
		// The whole text must match; a label that only contains the text does not. The first match
		// in depth-first order wins.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The view that shows the text, or its nearest parent that takes clicks; null when none does. */
	static View clickable(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		// Walks up to the nearest view with a click listener. At the top the parent is not a View,
		// so the result becomes null.
		while (view != null && !view.hasOnClickListeners()) {
			view = view.getParent() instanceof View ? (View) view.getParent() : null;
		}
		return view;
	}

	/** Clicks the view that shows the text, or its nearest clickable parent. */
	static void tap(Activity activity, String text) {
		View view = clickable(activity, text);
		assertNotNull("no view that takes clicks shows " + text, view);
		// performClick returns true only when a listener ran.
		assertTrue(view.performClick());
		idle();
	}
}
