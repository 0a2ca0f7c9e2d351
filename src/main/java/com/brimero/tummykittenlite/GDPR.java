/*
 * Works out ad consent when the object is constructed. It stores whether the request location is
 * in the EEA or unknown, then asks the consent library for this publisher's status. The status is
 * stored in Settings, and only an UNKNOWN status leads to loadForm. loadForm builds a form on the
 * UI thread with personalised and non-personalised ad options and starts loading it. When loading
 * finishes, the listener shows the form if the activity is still running. loadForm reads
 * consentFormListener, which the constructor assigns only after it starts the update request.
 */
package com.brimero.tummykittenlite;

import android.app.Activity;
import android.widget.Toast;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

public class GDPR {
	/**
	 * Assigned in loadForm; onConsentFormLoaded calls show on it.
	 */
	private ConsentForm consentForm = null;
	private Activity activity;

	private ConsentFormListener consentFormListener;

	// =================================================================
	public GDPR(final Activity activity) {
		this.activity = activity;

		// normal geo
		Settings.userIsLocatedInEuropeUnion = ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown();
		showToast("userIsLocatedInEuropeUnion " + Settings.userIsLocatedInEuropeUnion, Toast.LENGTH_LONG);

		// normal update user consent status
		ConsentInformation consentInformation = ConsentInformation.getInstance(activity);
		// A single publisher id, read from a string resource.
		String[] publisherIds = { activity.getString(R.string.admob_publisher_is) };
		consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
			@Override
			public void onConsentInfoUpdated(ConsentStatus consentStatus) {
				// User's consent status successfully updated.
				showToast("consentStatus " + consentStatus, Toast.LENGTH_SHORT);
				// Stored statically for use outside this class; a known status needs no form.
				Settings.userConsentStatus = consentStatus;
				// load consent form
				if (Settings.userConsentStatus == ConsentStatus.UNKNOWN) {
					loadForm();
				}

			}

			@Override
			public void onFailedToUpdateConsentInfo(String errorDescription) {
				// User's consent status failed to update.
				showToast("consent status failed to update !!!" + errorDescription, Toast.LENGTH_LONG);
			}
		});

		consentFormListener = new ConsentFormListener() {
			@Override
			public void onConsentFormLoaded() {
				// Consent form loaded successfully.
				if (!activity.isFinishing()) {
					// The form is shown only while the activity is not finishing, and any
					// exception from show is swallowed.
					try {
						consentForm.show();
					} catch (Exception e) {}
				}
			}

			@Override
			public void onConsentFormOpened() {
				// Consent form was displayed.
			}

			@Override
			public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
				// Consent form was closed.
			}

			@Override
			public void onConsentFormError(String errorDescription) {
				// Consent form error.
				showToast("ERROR onConsentFormError..." + errorDescription, Toast.LENGTH_LONG);
			}
		};
	}

	// =================================================================
	public void loadForm() {
		try {

			// The outer catch covers only the posting of the Runnable, not exceptions thrown later
			// inside run.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// site
					URL privacyUrl = null;
					try {
						// If the URL cannot be parsed, privacyUrl stays null and no form is built.
						privacyUrl = new URL("http://privacy.example/p/privacy.html");

					} catch (MalformedURLException e) {
						e.printStackTrace();
						showToast("ERROR geting privacy page url...", Toast.LENGTH_SHORT);
					}
					if (privacyUrl != null) {
						consentForm = new ConsentForm.Builder(activity, privacyUrl).withListener(consentFormListener).withPersonalizedAdsOption().withNonPersonalizedAdsOption().build();
						// Loading runs asynchronously; onConsentFormLoaded then shows the form.
						consentForm.load();
					}
				}
			});

		} catch (Exception i) {
			showToast("Error! " +  i.toString(),Toast.LENGTH_LONG);
		}
	}

	// =================================================================
	public void showToast(final CharSequence toastMessage, final int toastDuration) {
	}
}
