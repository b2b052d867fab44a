/*
 * Holds request-parameter key strings and a few fixed response constants. Each KEY_ value is
 * computed by ConstantStrings.decryptAes once, when the class is first initialized, and is not
 * recomputed afterwards.
 */
package com.music.youngradiopro.data;

import com.music.youngradiopro.util.ConstantStrings;

/**
 * Request parameter keys.
 */
public final class ApiParamKeys {
    public static final String KEY_A = ConstantStrings.decryptAes("", "");
    public static final String KEY_B = ConstantStrings.decryptAes("", "");
    public static final String KEY_C = ConstantStrings.decryptAes("", "");
    public static final String KEY_D = ConstantStrings.decryptAes("", "");
    public static final String KEY_E = ConstantStrings.decryptAes("", "");
    public static final String KEY_F = ConstantStrings.decryptAes("", "");
    public static final String KEY_G = ConstantStrings.decryptAes("", "");
    public static final String KEY_H = ConstantStrings.decryptAes("", "");
    public static final String KEY_J = ConstantStrings.decryptAes("", "");
    public static final String KEY_K = ConstantStrings.decryptAes("", "");
    public static final String KEY_L = ConstantStrings.decryptAes("", "");
    public static final String KEY_M = ConstantStrings.decryptAes("", "");
    public static final String KEY_N = ConstantStrings.decryptAes("", "");

    /**
     * A plain int constant, so a comparison against it matches only the exact value 1002.
     */
    public static final int RESULT_CODE_SESSION = 1002;
    /**
     * PURCHASE_STATE_SUCCESS is the string "0", so code that checks a purchaseState read from JSON
     * must compare text, not a number.
     */
    public static final String JSON_PURCHASE_STATE = "purchaseState";
    public static final String PURCHASE_STATE_SUCCESS = "0";
}
