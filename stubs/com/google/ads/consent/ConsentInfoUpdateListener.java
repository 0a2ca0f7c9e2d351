// Stand-in for Google's consent library, for running here.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
	void onConsentInfoUpdated(ConsentStatus consentStatus);

	void onFailedToUpdateConsentInfo(String reason);
}
