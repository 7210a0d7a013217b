/*
 * Fills the profile fields of f.a() from a Facebook Graph "me" request, with a fallback through b.
 * tryGooglePlus is set when the store's k() is false, when the Facebook SDK class is missing, or
 * when a profile was already read. The block at the end then runs the fallback if the store's l()
 * is also true and b.a allows it. Because the Graph callback runs asynchronously, a failure while
 * parsing its response starts the fallback from inside the callback rather than through
 * tryGooglePlus.
 */
package com.tellalin.sdk.d;

import android.content.Context;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.tellalin.sdk.debugging.Logger;
import com.tellalin.sdk.models.f;
import com.tellalin.sdk.utils.TellalinStorage;
import com.tellalin.sdk.utils.g;
import com.tellalin.sdk.utils.p;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Class FaceBookDataFetcher.java
 * <p>
 * Used to fetch user additional details like name, gender, age and
 * relationship status from facebook, falling back to g+.
 */

public class FacebookDataFetcher {
	/**
	 * Starts true and turns false once one response is fully parsed, so later calls skip the Graph
	 * request.
	 */
	private static boolean fbDataAvailable = true;
	/**
	 * Static fallback flag, set by each failure branch below and cleared only after a successful
	 * parse, so its value can carry over between calls.
	 */
	private static boolean tryGooglePlus = false;

	/**
	 * Fetches the user profile from facebook, or from g+ when facebook is not
	 * available or has no data.
	 *
	 * @param context
	 */

	public static void fetchProfile(final Context context) {

		if (TellalinStorage.getStore(context).k() && isFacebookSdkAvailable()) {
			if (fbDataAvailable) {
				try {
					// executeAsync returns before onCompleted runs, so this request's own outcome
					// is not yet visible to the tryGooglePlus check at the end of the method.
					GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
							new GraphRequest.GraphJSONObjectCallback() {
								@Override
								public void onCompleted(JSONObject object, GraphResponse response) {
									try {
										if (p.a(object.optString("id"))) {
											f.a().f = object.optString("id");
										}
										if (p.a(object.optString("name"))) {
											f.a().a = object.optString("name");
										}
										if (p.a(object.optString("gender"))) {
											f.a().b =object.optString("gender");
										}
										if (p.a(object.optString("birthday"))) {

											String strDOB = object.optString("birthday");
											f.a().d =strDOB;

											// A birthday not in MM/dd/yyyy form throws here;
											// fields already set are kept, the rest are skipped,
											// and control goes to the fallback in the catch.
											Date dob = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).parse(strDOB);

											int[] age = g.a(new Date(), dob);
											f.a().c =Integer.toString(age[0]);
										}
										if (p.a(object.optString("relationship_status"))) {
											f.a().e = object.optString("relationship_status");
										}

										// Reached only when every field step succeeded.
										fbDataAvailable = false;
										tryGooglePlus = false;
									} catch (Throwable e) {
										Logger.printStackTrace(e.getMessage(), e);
										if (b.a) {
											b googlePlusFetcher = new b();
											googlePlusFetcher.a(context);
										} else {
											Logger.d("Google+ Data Fetch Tried Already");
										}
									}
								}
							});
					Bundle bundle = new Bundle();
					bundle.putString("fields", "id,name,gender,birthday,relationship_status");
					request.setParameters(bundle);
					request.executeAsync();
				}catch(Throwable e){
					Logger.d("Failed To Fetch Facebook Profile. Try Google+");
					tryGooglePlus = true;
				}
			}else{
				Logger.d("Facebook Available. But No Data. Try Google+");
				tryGooglePlus = true;
			}
		} else {
			Logger.d("Facebook Not Available. Trying Google+");
			tryGooglePlus = true;
		}

		try{
			if(TellalinStorage.getStore(context).l() && tryGooglePlus) {
				if(b.a) {
					b googlePlusFetcher = new b();
					googlePlusFetcher.a(context);
				} else {
					Logger.d("Google+ Data Fetch Tried Already");
				}
			}
		}catch (Throwable e){
			Logger.printStackTrace("Google+ failed",e);
		}
	}
	public static boolean isFacebookSdkAvailable() {

		boolean facebookAvailibility = true;

		try {
			// Probes the classpath by class name, so the check works without linking Facebook
			// classes; any Throwable, such as ClassNotFoundException, counts as absent.
			Class.forName("com.facebook.FacebookSdk");
		} catch (Throwable ignored) {

			Logger.e("FaceBook SDK Not Available !");

			facebookAvailibility = false;
		}
		return facebookAvailibility;
	}
}
