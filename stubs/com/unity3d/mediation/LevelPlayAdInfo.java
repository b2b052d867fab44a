// A plain stand-in for the LevelPlay (ironSource) mediation SDK: no ad network behind it, no ad ever loads.
package com.unity3d.mediation;

public class LevelPlayAdInfo {
    private final String adUnitId;

    public LevelPlayAdInfo(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public double getRevenue() {
        return 0;
    }

    public String getCreativeId() {
        return "";
    }
}
