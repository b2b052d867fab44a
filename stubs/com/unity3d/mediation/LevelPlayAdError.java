// A plain stand-in for the LevelPlay (ironSource) mediation SDK: no ad network behind it, no ad ever loads.
package com.unity3d.mediation;

public class LevelPlayAdError {
    public static final int NO_NETWORK = 509;

    private final String adUnitId;
    private final int errorCode;
    private final String errorMessage;

    public LevelPlayAdError(String adUnitId, int errorCode, String errorMessage) {
        this.adUnitId = adUnitId;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
