/*
 * Holds the current log entries and a list of listeners held through weak references, so
 * registration alone does not keep a listener alive. updateEntries replaces the whole list and
 * then notifies every live listener. addListener delivers the current entries to a newly added
 * listener. The listener list and the entry list each have their own lock. Listeners receive
 * snapshot copies, and the callbacks are run through j_2 rather than inside either lock.
 */
package app.log2;

import com.belrivia.atom.sdk.models.LogEntry;
import com.belrivia.atom.sdk.utils.j_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LogStore {
    private final List<WeakReference<LogListener>> listeners = new ArrayList<>();
    private final List<LogEntry> entries = new ArrayList<>();

    private void notifyListeners() {
        // Live listeners are collected under the lock, and cleared references are pruned on the
        // way, so the callbacks later run without holding it.
        List<LogListener> activeListeners = new ArrayList<>();

        synchronized (listeners) {
            Iterator<WeakReference<LogListener>> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                WeakReference<LogListener> ref = iterator.next();
                LogListener listener = ref.get();
                if (listener != null) {
                    activeListeners.add(listener);
                } else {
                    iterator.remove();
                }
            }
        }

        final List<LogEntry> entriesCopy;
        synchronized (entries) {
            // Listeners receive a copy, so a later updateEntries cannot change a list they are
            // still reading.
            entriesCopy = new ArrayList<>(entries);
        }

        j_2.l(() -> {
            for (LogListener listener : activeListeners) {
                listener.onEntriesChanged(entriesCopy);
            }
        });
    }

    public void addListener(final LogListener listener) {
        synchronized (listeners) {
            for (WeakReference<LogListener> ref : listeners) {
                LogListener existing = ref.get();
                // Matching is by identity, so registering the same listener twice is a no-op with
                // no second initial delivery.
                if (existing != null && existing == listener) {
                    return;
                }
            }
            listeners.add(new WeakReference<>(listener));

            // The snapshot is taken inside the task and not at registration time, and it goes
            // through j_2.k where updates use j_2.l.
            j_2.k(() -> {
                final List<LogEntry> entriesCopy;
                synchronized (entries) {
                    entriesCopy = new ArrayList<>(entries);
                }
                listener.onEntriesChanged(entriesCopy);
            });
        }
    }

    public void removeListener(LogListener listener) {
        synchronized (listeners) {
            Iterator<WeakReference<LogListener>> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                LogListener existing = iterator.next().get();
                // Cleared references are dropped in the same pass as the matching listener.
                if (existing == null || existing == listener) {
                    iterator.remove();
                }
            }
        }
    }

    public void updateEntries(List<LogEntry> newEntries) {
        synchronized (entries) {
            entries.clear();
            entries.addAll(newEntries);
        }
        notifyListeners();
    }
}
