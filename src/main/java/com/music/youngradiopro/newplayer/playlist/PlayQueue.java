/*
 * Keeps the ordered items of a player queue together with the playing index, an optional shuffle
 * backup, and a PublishSubject that announces each change as a PlayQueueEvent. Mutating methods
 * are synchronized; they keep the index on a sensible item, mirror additions and removals into the
 * backup while shuffled, and then broadcast. Events reach subscribers only between init or
 * getBroadcastReceiver and dispose.
 */
package com.music.youngradiopro.newplayer.playlist;

import com.music.youngradiopro.newplayer.playlist.events.AppendEvent;
import com.music.youngradiopro.newplayer.playlist.events.ErrorEvent;
import com.music.youngradiopro.newplayer.playlist.events.MoveEvent;
import com.music.youngradiopro.newplayer.playlist.events.PlayQueueEvent;
import com.music.youngradiopro.newplayer.playlist.events.PlayerStatus;
import com.music.youngradiopro.newplayer.playlist.events.RemoveEvent;
import com.music.youngradiopro.newplayer.playlist.events.SelectEvent;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The online play queue: its items, the playing index, shuffle, and the events the player and the queue view follow. */
public abstract class PlayQueue implements Serializable {
    private final List<PlayQueueItem> streams;
    /**
     * Non-null only while shuffled: the order from before the shuffle, kept in step with appends
     * and removals but not with moves.
     */
    private List<PlayQueueItem> backup;
    private int index;
    /**
     * Transient, so a deserialized queue has no subject and broadcasts nothing until one is
     * created.
     */
    private transient PublishSubject<PlayQueueEvent> eventBroadcast;

    public PlayQueue(final int index, final List<PlayQueueItem> startWith) {
        this.streams = new ArrayList<>(startWith);
        // An out-of-range start falls back to 0: index 5 with three items becomes 0.
        this.index = index < 0 || index >= streams.size() ? 0 : index;
    }

    public void init() {
        eventBroadcast = PublishSubject.create();
    }

    public void dispose() {
        // Completing ends each subscriber's stream; later changes are dropped until a new subject
        // is made.
        if (eventBroadcast != null) eventBroadcast.onComplete();
        eventBroadcast = null;
    }

    public abstract boolean isComplete();

    public abstract void fetch();

    public int getIndex() {
        return index;
    }

    public PlayQueueItem getItem() {
        return getItem(index);
    }

    public PlayQueueItem getItem(int index) {
        // Null rather than an exception for any index outside the queue, including every index on
        // an empty queue.
        if (index < 0 || index >= streams.size()) return null;
        return streams.get(index);
    }

    public int indexOf(final PlayQueueItem item) {
        return streams.indexOf(item);
    }

    public int size() {
        return streams.size();
    }

    public boolean isEmpty() {
        return streams.isEmpty();
    }

    public boolean isShuffled() {
        return backup != null;
    }

    public List<PlayQueueItem> getStreams() {
        // A read-only view, so later queue changes show through it.
        return Collections.unmodifiableList(streams);
    }

    public Flowable<PlayQueueEvent> getBroadcastReceiver() {
        if (eventBroadcast == null) init();
        // Each subscriber first gets an INIT event; BUFFER keeps the events a slow subscriber has
        // not consumed yet.
        return eventBroadcast.toFlowable(BackpressureStrategy.BUFFER).startWith(new PlayQueueEvent(PlayerStatus.INIT));
    }

    /** Selects the item at index; an index past either end wraps round the queue. */
    public synchronized void setIndex(final int index) {
        if (streams.isEmpty()) return;
        final int oldIndex = this.index;
        // Java's remainder keeps the sign, so negatives are fixed up next: with four items, 5
        // becomes 1 and -1 becomes 3.
        int newIndex = index % streams.size();
        if (newIndex < 0) newIndex += streams.size();
        this.index = newIndex;
        broadcast(new SelectEvent(oldIndex, newIndex));
    }

    public synchronized void offsetIndex(final int offset) {
        // Relies on the wrap in setIndex: at index 3 of four items, an offset of +1 selects 0.
        setIndex(index + offset);
    }

    public synchronized void setRecovery(final int index, final long position) {
        if (index < 0 || index >= streams.size()) return;
        streams.get(index).setRecoveryPosition(position);
        broadcast(new PlayQueueEvent(PlayerStatus.RECOVERY));
    }

    public synchronized void unsetRecovery(final int index) {
        setRecovery(index, PlayQueueItem.NO_POSITION);
    }

    public synchronized void append(final List<PlayQueueItem> items) {
        // Appended items go to the end of both lists, so unshuffle keeps them.
        if (backup != null) backup.addAll(items);
        streams.addAll(items);
        broadcast(new AppendEvent(items.size()));
    }

    public synchronized void remove(final int index) {
        if (index < 0 || index >= streams.size()) return;
        final PlayQueueItem removed = streams.remove(index);
        if (backup != null) backup.remove(removed);
        // Keeps the index on the same item: at index 3 of five, removing 1 gives 2; at index 4,
        // removing 4 gives 3; removing the playing item mid-queue leaves the index on its
        // successor.
        if (this.index > index || this.index >= streams.size()) this.index = Math.max(0, this.index - 1);
        broadcast(new RemoveEvent(index, this.index));
    }

    /** Marks the playing item as failed: a skippable one is passed over, another is taken out of the queue. */
    public synchronized void error(final boolean skippable) {
        final int errorIndex = index;
        if (skippable) {
            // A skippable failure moves on with a wrap: index 2 of three items goes to 0.
            index = streams.isEmpty() ? 0 : (index + 1) % streams.size();
        } else {
            final PlayQueueItem removed = streams.remove(errorIndex);
            if (backup != null) backup.remove(removed);
            // The failed item is removed and its successor takes its index; if it was the last
            // item, selection wraps to 0.
            if (index >= streams.size()) index = 0;
        }
        broadcast(new ErrorEvent(errorIndex, index, skippable));
    }

    public synchronized void move(final int source, final int target) {
        if (source < 0 || target < 0 || source >= streams.size() || target >= streams.size()) return;
        streams.add(target, streams.remove(source));
        // The index follows the playing item: at index 2, moving 0 to 3 gives 1, and moving 4 to 1
        // gives 3.
        if (index == source) {
            index = target;
        } else if (source < index && target >= index) {
            index--;
        } else if (source > index && target <= index) {
            index++;
        }
        broadcast(new MoveEvent(source, target));
    }

    /** Shuffles the queue; the playing item goes first and the order before is kept to return to. */
    public synchronized void shuffle() {
        if (streams.isEmpty()) return;
        // The backup is taken only on the first shuffle, so reshuffling still returns to the
        // original order.
        if (backup == null) backup = new ArrayList<>(streams);
        final PlayQueueItem current = streams.remove(index);
        Collections.shuffle(streams);
        // The playing item is put back at the front, so it stays selected, now at index 0.
        streams.add(0, current);
        index = 0;
        broadcast(new PlayQueueEvent(PlayerStatus.REORDER));
    }

    public synchronized void unshuffle() {
        if (backup == null) return;
        final PlayQueueItem current = getItem();
        streams.clear();
        streams.addAll(backup);
        backup = null;
        // indexOf gives -1 when the item is absent, as after every item has been removed, and max
        // turns that into 0.
        index = Math.max(0, streams.indexOf(current));
        broadcast(new PlayQueueEvent(PlayerStatus.REORDER));
    }

    private void broadcast(final PlayQueueEvent event) {
        // With no subject the event is dropped, so changes made before init or after dispose are
        // not announced.
        if (eventBroadcast != null) eventBroadcast.onNext(event);
    }
}
