// A plain stand-in for the AppLovin MAX SDK: no ad network behind it, no ad ever loads.
package com.applovin.mediation;

// The one error this stand-in reports: nothing to show.
public final class NoFillError implements MaxError {
    public static final NoFillError INSTANCE = new NoFillError();

    private NoFillError() {
    }

    public String getMessage() {
        return "no ad to show";
    }

    public Object getWaterfall() {
        return null;
    }

    public String getAdLoadFailureInfo() {
        return getMessage();
    }
}
