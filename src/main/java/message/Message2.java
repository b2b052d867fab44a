/*
 * Describes a message as a JSON payload, a destination name and a JSON form of the whole message.
 */
package message;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import org.json.JSONObject;

@AnyThread
public interface Message2 {
    
    @NonNull
    JSONObject getData();
    
    @NonNull
    String getDestination();
    
    @NonNull
    JSONObject toJson();
}
