package mod.stalker.mcpe.minecraft.utils;

import android.content.Context;

import com.inappertising.ads.core.model.AdParameters;

import mod.stalker.mcpe.minecraft.R;

/**
 * Device and ad helpers.
 */
public class DeviceUtils {

	/**
	 * Ad parameters built from the app's ad keys; the placement is the screen that shows the ad.
	 */
	public static AdParameters getAdParams(Context context) {
		// The placement is the class name of the given context, so pass the activity that shows
		// the ad.
		return new AdParameters(context.getString(R.string.aff_id), context.getString(R.string.user_id),
				context.getString(R.string.app_key), context.getClass().getSimpleName());
	}
}
