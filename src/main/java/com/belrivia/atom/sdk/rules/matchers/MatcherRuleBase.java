/*
 * Abstract value type for a rule made of config entries, min count, threshold, max count and
 * interval seconds, created through an abstract builder. Private helpers count and locate runs of
 * entries using ConfigEntry equality. evaluate reports false for a rule without entries. Otherwise
 * it copies the entries and, on a non-collection call, reports false at most once per instance.
 */
package com.belrivia.atom.sdk.rules.matchers;

import android.content.Context;

import androidx.annotation.NonNull;

import annotation.ValueType;

import callback.ResultCallback;

import com.belrivia.atom.sdk.models.config.ConfigEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ValueType.Copies
@ValueType
public abstract class MatcherRuleBase {
    @NonNull
    public abstract List<ConfigEntry> getEntries();

    public abstract int getMinCount();

    public abstract int getThreshold();

    public abstract int getMaxCount();

    public abstract int getIntervalSeconds();

    /**
     * Once true, later non-collection evaluations on this instance no longer invoke the callback;
     * nothing resets it.
     */
    private boolean dispatched = false;

    public MatcherRuleBase() {
    }

    @ValueType.BuilderOf
    public abstract static class Builder {
        @NonNull
        public abstract MatcherRuleBase build();

        @NonNull
        public abstract Builder setEntries(@NonNull List<ConfigEntry> entries);

        @NonNull
        public abstract Builder setMinCount(int minCount);

        @NonNull
        public abstract Builder setThreshold(int threshold);

        @NonNull
        public abstract Builder setMaxCount(int maxCount);

        @NonNull
        public abstract Builder setIntervalSeconds(int intervalSeconds);
    }

    /**
     * Creates a MatcherRuleBaseImpl.Builder; the abstract Builder above only fixes the setter
     * names.
     */
    @NonNull
    public static Builder builder() {
        return new MatcherRuleBaseImpl.Builder();
    }

    /**
     * Reports a count of 0 whenever a callback is given, without reading entries.
     */
    private void notifyEmpty(List<ConfigEntry> entries, ResultCallback<Integer> callback) {
        if (callback != null) {
            callback.accept(0);
        }
    }

    /**
     * Rebuilds each entry from its key and value through ConfigEntry.builder. Null or empty input
     * gives a new empty list, never null.
     */
    private List<ConfigEntry> copyEntries(List<ConfigEntry> entries) {
        List<ConfigEntry> copiedEntries = new ArrayList<>();
        if (entries != null && !entries.isEmpty()) {
            for (ConfigEntry entry : entries) {
                ConfigEntry.Builder builder = ConfigEntry.builder();
                builder.setValue(entry.getValue());
                builder.setKey(entry.getKey());
                copiedEntries.add(builder.build());
            }
        }
        return copiedEntries;
    }

    /**
     * Keeps keys in input order, duplicates included.
     */
    private List<String> extractNames(List<ConfigEntry> entries) {
        List<String> entryNames = new ArrayList<>();
        for (ConfigEntry entry : entries) {
            entryNames.add(entry.getKey());
        }
        return entryNames;
    }

    /**
     * Entries with a null value are skipped, so the positions in the result need not line up with
     * extractNames.
     */
    private List<String> extractValues(List<ConfigEntry> entries) {
        List<String> values = new ArrayList<>();
        for (ConfigEntry entry : entries) {
            if (entry.getValue() != null) {
                values.add(String.valueOf(entry.getValue()));
            }
        }
        return values;
    }

    /**
     * Counts each entry of arrayList, then returns the smallest count among sequence's entries.
     * For arrayList [a, b, a] and sequence [a, b], the counts are a=2 and b=1, giving 1. A
     * sequence entry missing from arrayList gives 0, and an empty sequence also gives 0 through
     * the MAX_VALUE check.
     */
    private int minOccurrences(List<ConfigEntry> arrayList, List<ConfigEntry> sequence) {
        Map<ConfigEntry, Integer> sequenceOccurrences = new HashMap<>();
        for (ConfigEntry entry : arrayList) {
            Integer count = sequenceOccurrences.get(entry);
            sequenceOccurrences.put(entry, (count == null) ? 1 : count + 1);
        }

        int minOccurrences = Integer.MAX_VALUE;
        for (ConfigEntry entry : sequence) {
            Integer count = sequenceOccurrences.get(entry);
            int occurrences = (count == null) ? 0 : count;

            minOccurrences = Math.min(occurrences, minOccurrences);
        }

        return (minOccurrences == Integer.MAX_VALUE) ? 0 : minOccurrences;
    }


    /**
     * Finds back-to-back runs equal to sequence and returns the entries of every complete run,
     * joined in order. For arrayList [a, a, b] and sequence [a, b], the second a restarts the run
     * and b completes it, giving [a, b]. A partial run at the end is dropped. sequence must be
     * non-empty whenever arrayList is not, because get(j) is read for each entry.
     */
    private List<ConfigEntry> collectMatchingSequences(List<ConfigEntry> arrayList, List<ConfigEntry> sequence) {
        List<ConfigEntry> allMatchingSequences = new ArrayList<>();
        List<ConfigEntry> currentSequence = new ArrayList<>();
        int j = 0;
        for (ConfigEntry entry : arrayList) {
            if (entry.equals(sequence.get(j))) {
                currentSequence.add(entry);
                j++;
                if (j == sequence.size()) {
                    allMatchingSequences.addAll(currentSequence);
                    currentSequence.clear();
                    j = 0;
                }
            } else if (entry.equals(sequence.get(0))) {
                currentSequence.clear();
                currentSequence.add(entry);
                j = 1; // Restart if the first set element is found again
            } else {
                currentSequence.clear();
                j = 0; // Reset the match position if mismatch occurs
            }
        }
        return allMatchingSequences;
    }


    /**
     * Copies the entries and the four int settings.
     */
    public Builder toBuilder() {
        return MatcherRuleBase.builder()
                .setEntries(getEntries())
                .setIntervalSeconds(getIntervalSeconds())
                .setThreshold(getThreshold())
                .setMaxCount(getMaxCount())
                .setMinCount(getMinCount());
    }

    public void evaluate(boolean isCollection, ResultCallback<Boolean> callback, Context context) {
        // A null or empty entry list reports false at once; later steps assume entries exist.
        if (getEntries() == null || getEntries().isEmpty()) {
            if (callback != null) {
                callback.accept(false);
            }
        } else {
            final List<ConfigEntry> entries = copyEntries(getEntries());

            notifyEmpty(entries, new ResultCallback<Integer>() {
                boolean notified = false;
                @Override
                public void accept(Integer configCounter) {
                }
            });

            // dispatched limits this false result to one call per instance.
            if (!isCollection && callback != null && !dispatched) {
                callback.accept(false);
                dispatched = true;
            }
        }
    }
}
