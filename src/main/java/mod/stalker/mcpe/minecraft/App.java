package mod.stalker.mcpe.minecraft;

import android.app.Application;

import mod.stalker.mcpe.minecraft.db.factory.HelperFactory;

/**
 * Application class: opens the database helper for the whole app and releases it on terminate.
 */
public class App extends Application {

	/**
	 * Opened before any activity starts, so every screen can read it through HelperFactory.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		HelperFactory.setHelper(getApplicationContext());
	}

	@Override
	public void onTerminate() {
		// Released before the superclass call.
		HelperFactory.releaseHelper();
		super.onTerminate();
	}
}
