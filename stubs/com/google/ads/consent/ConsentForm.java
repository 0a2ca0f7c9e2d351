// Stand-in for Google's consent library, for running here: the form is a plain dialog naming the privacy page;
// no form is fetched.
package com.google.ads.consent;

import android.app.Dialog;
import android.content.Context;

import java.net.URL;

public class ConsentForm {
	private final Dialog mDialog;
	private final ConsentFormListener mListener;

	private ConsentForm(Builder builder) {
		mDialog = new Dialog(builder.mContext);
		mDialog.setTitle("Consent: " + builder.mPrivacyUrl);
		mListener = builder.mListener;
	}

	/**
	 * Reports the form as loaded at once, inside this call, unlike Google's library, which loads
	 * the form in a web view and calls back later.
	 */
	public void load() {
		mListener.onConsentFormLoaded();
	}

	public void show() {
		mDialog.show();
		mListener.onConsentFormOpened();
	}

	public static class Builder {
		private final Context mContext;
		private final URL mPrivacyUrl;
		private ConsentFormListener mListener = new ConsentFormListener() {};
		private boolean mPersonalizedAdsOption;
		private boolean mNonPersonalizedAdsOption;

		public Builder(Context context, URL privacyUrl) {
			mContext = context;
			mPrivacyUrl = privacyUrl;
		}

		public Builder withListener(ConsentFormListener listener) {
			mListener = listener;
			return this;
		}

		public Builder withPersonalizedAdsOption() {
			mPersonalizedAdsOption = true;
			return this;
		}

		public Builder withNonPersonalizedAdsOption() {
			mNonPersonalizedAdsOption = true;
			return this;
		}

		public ConsentForm build() {
			return new ConsentForm(this);
		}
	}
}
