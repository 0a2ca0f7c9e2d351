// Stand-in for Google's consent library, for running here.
package com.google.ads.consent;

public enum ConsentStatus {
	PERSONALIZED, NON_PERSONALIZED, UNKNOWN
}
