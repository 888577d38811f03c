/*
 * Builds the string map of ids sent with analytics events, reading the aff, pub and app values
 * from app string resources, and can add the ad placement key on top.
 */
package mod.stalker.mcpe.minecraft.analytics;

import android.content.Context;

import com.inappertising.ads.core.model.AdParameters;

import java.util.HashMap;
import java.util.Map;

import mod.stalker.mcpe.minecraft.R;

public class AnalyticsHelper {

   public static Map<String, String> constructParams( Context context, AdParameters adParams)
   {
      Map<String,String> result = constructParams(context);

      // Starts from the base map and adds one key; if getPlacementKey returns null, the HashMap
      // stores null under placement.
      result.put("placement", adParams.getPlacementKey());

      return result;
   }

   public static Map<String, String> constructParams( Context context)
   {


      // A new map is built on each call, so a caller can add keys to it without affecting any
      // other caller.
      HashMap<String,String> result = new HashMap<String,String>();

      result.put("aff",context.getString( R.string.aff_id));
      result.put("pub",context.getString(R.string.user_id));
      result.put("app",context.getString(R.string.app_key));


      return result;

   }


}
