package com.music.youngradiopro.mvc.apptools.sub;

/**
 * Result callback pair: getSuccessData on success and getError on failure, each carrying an
 * untyped payload.
 */
public interface OnDataGetSuccessListener {
    public void getSuccessData(Object object);
    public void getError(Object object);
}
