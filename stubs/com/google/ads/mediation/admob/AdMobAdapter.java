// Stand-in for AdMob's adapter class, for running here: it only keys the network extras of a request.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
