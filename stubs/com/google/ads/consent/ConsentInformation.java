// Stand-in for Google's consent library, for running here: no consent server is reached, so the location stays unknown
// and the status is the one held here (UNKNOWN until set); only a test's own call sets them otherwise.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
	private static ConsentInformation sInstance;

	private final Context mApplicationContext;
	private boolean mLocationInEeaOrUnknown = true;
	private ConsentStatus mConsentStatus = ConsentStatus.UNKNOWN;

	private ConsentInformation(Context applicationContext) {
		mApplicationContext = applicationContext;
	}

	/** One per app. */
	public static synchronized ConsentInformation getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (sInstance == null || sInstance.mApplicationContext != app) sInstance = new ConsentInformation(app);
		return sInstance;
	}

	public boolean isRequestLocationInEeaOrUnknown() {
		return mLocationInEeaOrUnknown;
	}

	public void setLocationInEeaOrUnknown(boolean locationInEeaOrUnknown) {
		mLocationInEeaOrUnknown = locationInEeaOrUnknown;
	}

	public void setConsentStatus(ConsentStatus consentStatus) {
		mConsentStatus = consentStatus;
	}

	/** Answers on the main looper, after this call has returned. */
	public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onConsentInfoUpdated(mConsentStatus);
			}
		});
	}
}
