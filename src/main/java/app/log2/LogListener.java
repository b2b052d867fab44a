/*
 * Callback that receives a complete list of log entries.
 */
package app.log2;

import com.belrivia.atom.sdk.models.LogEntry;

import java.util.List;

public interface LogListener {
    void onEntriesChanged(List<LogEntry> entries);
}
