/*
 * Tells whether the whole string matches Android's Patterns.EMAIL_ADDRESS; a null input throws.
 */
package com.music.youngradiopro.core.ads;

import android.util.Patterns;

public class EmailValidator {
    public static boolean isValid(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
