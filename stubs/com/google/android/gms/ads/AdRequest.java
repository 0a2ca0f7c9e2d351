// Stand-in for AdMob's ad request, for running here: it keeps the network extras by adapter class.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;

public class AdRequest {
	private final HashMap<Class<?>, Bundle> mNetworkExtras;

	private AdRequest(HashMap<Class<?>, Bundle> networkExtras) {
		mNetworkExtras = networkExtras;
	}

	public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
		return mNetworkExtras.get(adapterClass);
	}

	public static class Builder {
		private final HashMap<Class<?>, Bundle> mNetworkExtras = new HashMap<Class<?>, Bundle>();

		public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
			mNetworkExtras.put(adapterClass, networkExtras);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(new HashMap<Class<?>, Bundle>(mNetworkExtras));
		}
	}
}
