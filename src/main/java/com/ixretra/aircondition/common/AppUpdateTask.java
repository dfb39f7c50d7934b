/*
 * Background task that stores a context and the app's version; its background step reads the store
 * URL constant and returns null.
 */
package com.ixretra.aircondition.common;

import android.content.Context;
import android.os.AsyncTask;

import com.ixretra.aircondition.http.data.BLApiUrls;

public class AppUpdateTask extends AsyncTask<String, Void, Boolean> {

	Context context;
	String appVersion;
	String storeVersion;

	public AppUpdateTask(Context context, String appVersion) {
		this.context = context;
		this.appVersion = appVersion;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		String url = BLApiUrls.GOOGLEPLAY_URL;
		return null;
	}

}
