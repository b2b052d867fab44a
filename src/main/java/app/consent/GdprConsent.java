/*
 * Immutable ConsentData holding a single GDPR-applies flag, built only through static factories.
 * fromJson reads the flag and toJson writes it under the same key, consentGdprApplies, so the two
 * forms stay compatible.
 */
package app.consent;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import org.jetbrains.annotations.Contract;
import org.json.JSONObject;

import app.json.JsonObject2;
import app.json.JsonObjectWrapper;

@AnyThread
public final class GdprConsent implements ConsentData {

    private final boolean gdprApplies;

    /**
     * Backs empty(), which gives a flag of false.
     */
    private GdprConsent() {
        this.gdprApplies = false;
    }

    private GdprConsent(boolean gdprApplies) {
        this.gdprApplies = gdprApplies;
    }

    @NonNull
    @Contract(" -> new")
    public static ConsentData empty() {
        return new GdprConsent();
    }

    @NonNull
    @Contract(pure = true, value = "_ -> new")
    public static ConsentData of(boolean gdprApplies) {
        return new GdprConsent(gdprApplies);
    }

    @NonNull
    @Contract("_ -> new")
    public static ConsentData fromJson(@NonNull JsonObject2 jsonObject) {
        // Boolean.FALSE is passed as the fallback, so input lacking the key yields the same flag
        // as empty().
        boolean gdprApplies = jsonObject.getBoolean("consentGdprApplies", Boolean.FALSE);
        return new GdprConsent(gdprApplies);
    }

    @Override
    @Contract(pure = true)
    public boolean gdprApplies() {
        return gdprApplies;
    }

    @NonNull
    @Contract(pure = true)
    public JSONObject toJson() {
        JsonObject2 jsonObject2 = JsonObjectWrapper.create();
        // The flag is the only entry put into the wrapper before it is converted to a JSONObject.
        jsonObject2.putBoolean("consentGdprApplies", gdprApplies);
        return jsonObject2.toJSONObject();
    }
}
