/*
 * Wraps a JSON payload together with a destination string, keeping the destination both in a field
 * and under the payload's own "destination" key. The factories build a message from a payload or
 * from the envelope toJson produces. The private constructor decides which destination is kept.
 */
package message;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jetbrains.annotations.Contract;
import org.json.JSONObject;

import app.json.JsonObject2;
import app.json.JsonObjectWrapper;

@AnyThread
public final class DestinedMessage implements Message2 {
    
    private final String destination;
    private final JsonObject2 raw;
    
    @NonNull
    @Contract("_, _ -> new")
    public static Message2 create(@Nullable JsonObject2 object, @NonNull String destination) {
        // A null payload is replaced with a new empty object, so the constructor is always given a
        // non-null raw.
        return (object != null) ?
                new DestinedMessage(object, destination) :
                new DestinedMessage(JsonObjectWrapper.create(), destination);
    }
    
    @NonNull
    @Contract(" -> new")
    public static Message2 createEmpty() {
        return new DestinedMessage();
    }
    
    @NonNull
    @Contract("_ -> new")
    public static Message2 from(@NonNull JsonObject2 object) {
        // For input {"destination":"a","raw":{"destination":"b"}} the message ends up with
        // destination "b", because the constructor prefers the key already inside raw.
        String destination = object.getString("destination", "");
        JsonObject2 raw = object.getOrCreateJsonObject("raw", true);
        return new DestinedMessage(raw, destination);
    }
    
    @NonNull
    @Override
    @Contract(pure = true)
    public JSONObject getData() {
        return raw.copy().toJSONObject();
    }
    
    @NonNull
    @Override
    @Contract(pure = true)
    public String getDestination() {
        return destination;
    }
    
    @NonNull
    @Override
    public JSONObject toJson() {
        // Writes the "destination" and "raw" keys, which are the ones from reads back.
        JsonObject2 object = JsonObjectWrapper.create();
        object.putString("destination", destination);
        object.putJsonObject("raw", raw);
        return object.toJSONObject();
    }
    
    /**
     * @param raw         Must be Non-Null
     * @param destination Must be Non-Null
     * @see #create(JsonObject2, String)
     */
    private DestinedMessage(JsonObject2 raw, String destination) {
        // A destination already stored in raw wins over the argument; writing it back makes
        // getData's payload and getDestination agree.
        this.destination = raw.getString("destination", destination);
        raw.putString("destination", this.destination);
        this.raw = raw;
    }
    
    private DestinedMessage() {
        destination = "";
        raw = JsonObjectWrapper.create();
        raw.putString("destination", destination);
    }
}
