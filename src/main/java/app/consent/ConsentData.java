/*
 * Read-only consent view, marked callable from any thread, exposing GDPR applicability and a JSON
 * form.
 */
package app.consent;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import org.json.JSONObject;

@AnyThread
public interface ConsentData {

    boolean gdprApplies();

    @NonNull
    JSONObject toJson();
}
