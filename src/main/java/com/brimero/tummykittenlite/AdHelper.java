/*
 * Loads an AdMob banner and an interstitial for the host Activity, and marks every request as
 * non-personalized when the shared consent status is NON_PERSONALIZED or UNKNOWN. admob must run
 * first, because loadAdmobInterstitial and showInterstital use the interstitial it creates. The
 * interstitial's listener requests a new ad after each close and hides the banner when one opens.
 * showInterstital shows a ready ad on the UI thread and then asks for the next one. The pause,
 * resume and destroy hooks act on the banner only after admob has found it.
 */
package com.brimero.tummykittenlite;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AdHelper {
    private AdView adView = null;
    private InterstitialAd admobInterstitial = null;
    boolean admobRewardedAdAvailable = false;

    Activity activity;
    static public int interstitialIndex = 0;

    public AdHelper(Activity context) {
        activity = context;
    }

    public void initAdMob(){
        admob();
    }
    public void admob() {

        MobileAds.initialize(activity, activity.getString(R.string.admob_app_id));
        adView = activity.findViewById(R.id.adView);
        AdRequest adRequest;
        // Unknown consent is treated the same as non-personalized: the "npa"="1" extras given to
        // the AdMob adapter ask for non-personalized ads.
        if (Settings.userConsentStatus == ConsentStatus.NON_PERSONALIZED || Settings.userConsentStatus == ConsentStatus.UNKNOWN) {

            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }
        else{
            adRequest = new AdRequest.Builder().build();
        }

        adView.loadAd(adRequest);

        // Create the interstitial
        admobInterstitial = new InterstitialAd(activity);
        admobInterstitial.setAdUnitId(activity.getString(R.string.admob_interstitial_id));
        // The listener keeps a fresh ad queued and makes the banner step aside while a full-screen
        // ad is open.
        admobInterstitial.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                // A shown interstitial cannot be shown again, so a new request starts once the
                // user dismisses it.
                loadAdmobInterstitial();

            }

            @Override
            public void onAdOpened() {
                hideAdmobBanner();
            }
        });

        // Begin loading your interstitial
        loadAdmobInterstitial();
    }

    private void loadAdmobInterstitial(){
        // The guard skips the request while one is already loading or an ad is waiting. Calls from
        // onAdClosed and showInterstital therefore never stack duplicate loads.
        if (!admobInterstitial.isLoading() && !admobInterstitial.isLoaded()) {
            AdRequest interstitialRequest;
            // The same consent rule as the banner request, so both ad types follow the user's
            // choice.
            if (Settings.userConsentStatus == ConsentStatus.NON_PERSONALIZED || Settings.userConsentStatus == ConsentStatus.UNKNOWN) {
                // NON PERSONALIZED
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                interstitialRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            }
            else {
                interstitialRequest = new AdRequest.Builder().build();
            }
            admobInterstitial.loadAd(interstitialRequest);

        }
    }

    /**
     * Returns false until admob has created the interstitial, and while no ad has finished
     * loading.
     */
    private boolean isAdmobInterstitialAvailable(){
        if (admobInterstitial != null && admobInterstitial.isLoaded())
            return true;
        return false;
    }

    public void onPauseBefore(){
        if (adView != null) adView.pause();
    }

    public void onResumeAfter(){
        if (adView != null) adView.resume();
    }

    public void onDestroyBefore(){
        if (adView != null) adView.destroy();
    }

    /**
     * The view changes are posted with runOnUiThread so callers off the UI thread can use this
     * method.
     */
    public void hideAdmobBanner(){
        if (adView != null) {
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adView.setEnabled(false);
                        adView.setVisibility(View.GONE);
                    }
                });

            } catch (Exception e) {
            }

            // showToast has an empty body, so this call has no visible effect.
            showToast("hideAdmobBanner", Toast.LENGTH_LONG);
        }
    }

    public void showInterstital(){
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An ad is shown only if it is fully loaded. When none is ready, the following
                    // call starts a fetch so that a later call can show one.
                    if (isAdmobInterstitialAvailable()) {
                        admobInterstitial.show();
                    }
                    loadAdmobInterstitial();
                }
            });

        } catch (Exception e) {
        }
    }

    private void showToast(CharSequence toastMessage, int toastDuration){
    }
}
