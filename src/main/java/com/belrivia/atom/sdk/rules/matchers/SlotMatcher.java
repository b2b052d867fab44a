/*
 * Matches session records against a list of slots, read as day-part numbers or day numbers, where
 * -1 accepts any slot, and then delegates to a nested any or all matcher. Slots and the nested
 * matchers come from the JSON keys slots, any and all, and toJson writes them back. matchSession
 * checks one record. matchSessions filters a list by slot, requires every listed slot to be
 * present, applies the inherited range test to aggregated stats and passes the filtered records
 * on. When both nested matchers are set, the any matcher is used.
 */
package com.belrivia.atom.sdk.rules.matchers;

import androidx.annotation.VisibleForTesting;

import com.belrivia.atom.sdk.AtomLogger;
import com.belrivia.atom.sdk.models.SessionRecord;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SlotMatcher extends BaseMatcher {

    private static final String SLOTS_KEY = "slots";
    /**
     * A null list means matchSession applies no slot restriction; an entry of -1 means any slot.
     */
    private List<Integer> slots;
    private AllMatcher allMatcher;
    private AnyMatcher anyMatcher;
    private int slotLimit;
    /**
     * weighted rate
     */
    private double weightedRate = 0;
    /**
     * weighted click rate
     */
    private double weightedClickRate = 0;
    /**
     * Set to true when a listed slot matches no record during filtering; this class never clears
     * it.
     */
    public boolean missingSlot = false;
    public SlotMatcher() {

    }


    @Override
    public JSONObject toJson()throws JSONException {
        JSONObject object = super.toJson();
        if (slots != null) {
            JSONArray slotArray = new JSONArray();
            for (Integer slot : slots) {
                slotArray.put(slot);
            }
            object.put(SLOTS_KEY, slotArray);
        }

        if (anyMatcher != null) {
            object.put("any", anyMatcher.toJson());
        }
        if (allMatcher != null) {
            object.put("all", allMatcher.toJson());
        }

        return object;
    }

    @VisibleForTesting
    List<SessionRecord> filterBySlots(List<SessionRecord> sessionRecords, boolean isDayPart) {
        if (slots.get(0) == -1) {
            return sessionRecords;
        }

        List<SessionRecord> filteredSessions = new ArrayList<>();
        if (sessionRecords != null) {
            for (int slot: slots) {
                if (!(slot >= 0 && slot < sessionRecords.size())) {
                    continue;
                }
                List<SessionRecord> filteredList = filterSessionsBySlot(slot, isDayPart, sessionRecords);
                if (filteredList.isEmpty()) {
                    missingSlot = true;
                } else {
                    filteredSessions.addAll(filteredList);
                }
            }
        }

        return filteredSessions;
    }

    private List<SessionRecord> filterSessionsBySlot(int slot, boolean isDayPart, List<SessionRecord> sessionRecords) {
        List<SessionRecord> filteredSessionRecords = new ArrayList<>();
        for (SessionRecord record: sessionRecords) {
            if (isDayPart) {
                if (record.getDayPart() == slot) {
                    filteredSessionRecords.add(record);
                }
            } else  {
                if (record.getDay() == slot) {
                    filteredSessionRecords.add(record);
                }
            }
        }

        return filteredSessionRecords;
    }

    private static class SessionStats {
        private final int hits;
        private final int totals;
        private final double rateAverage;
        private final double clickAverage;

        public SessionStats(int hits, int totals, double rateAverage, double clickAverage) {
            this.hits = hits;
            this.totals = totals;
            this.rateAverage = rateAverage;
            this.clickAverage = clickAverage;
        }

        public double getClickAverage() {
            return clickAverage;
        }

        public double getRateAverage() {
            return rateAverage;
        }

        public int getTotals() {
            return totals;
        }

        public int getHits() {
            return hits;
        }
    }

    /**
     * Sums hits and totals and averages per-session rates: each record with a positive rate and
     * session count adds rate/sessionCount, and the sum is divided by the number of all records.
     * Example: a rate of 0.6 over 3 sessions plus a rate of 0 gives (0.2 + 0) / 2 = 0.1. An empty
     * list yields NaN averages. The running sums live in fields, so they are reset first.
     */
    private SessionStats summarize(List<SessionRecord> sessionRecords) {
        weightedRate = 0;
        weightedClickRate = 0;

        int hits = 0;
        int totals = 0;

        for (SessionRecord record: sessionRecords) {
            hits += record.getHits();
            totals += record.getTotals();
            AtomLogger.debug(AllMatcher.class.getSimpleName(), "Found session count for day " + record.getDay() + " slot " + record.getSlot());
            if (record.getRate() > 0 && record.getSessionCount() > 0) {
                weightedRate += record.getRate()/ record.getSessionCount();
            }

            if (record.getClickRate() > 0 && record.getSessionCount() > 0) {
                weightedClickRate += record.getClickRate()/ record.getSessionCount();
            }
        }

        return new SessionStats(hits, totals, weightedRate/sessionRecords.size(), weightedClickRate/sessionRecords.size());
    }

    /**
     * A null record gives false. Without slots, the inherited range test alone decides. When a
     * nested matcher exists, it decides and the range and slot results here are not used. Without
     * one, a slot hit returns the range result and a slot miss returns true.
     */
    public synchronized void matchSession(SessionRecord sessionRecord, boolean isDayPart, ResultCallback<Boolean> callback) {
        if (sessionRecord == null) {
            if (callback != null) {
                callback.accept(false);
            }
            return;
        }

        boolean success = isInRange(
                sessionRecord.getHits(), sessionRecord.getTotals(), sessionRecord.getRate(), sessionRecord.getClickRate());
        boolean slotCheck = false;
        if (slots != null) {
            if (isDayPart) {
                AtomLogger.debug(SlotMatcher.class.getSimpleName(), "Range_Matcher: is day part " + isDayPart + " checking " + sessionRecord.getDayPart() + " in slots " + slots);
                if (slots.contains(-1) || slots.contains(sessionRecord.getDayPart())) {
                    slotCheck = true;
                }
            } else {
                AtomLogger.debug(SlotMatcher.class.getSimpleName(), "Range_Matcher: is day part " + isDayPart + " checking " + sessionRecord.getDayPart() + " in slots " + slots);
                if (slots.contains(-1) || slots.contains(sessionRecord.getDay())) {
                    slotCheck = true;
                }
            }
        } else {
            if (callback != null) {
                callback.accept(success);
                return;
            }
        }
        CompositeMatcher baseMatcher = anyMatcher != null ? anyMatcher : allMatcher;
        if (slotCheck && callback != null && baseMatcher == null) {
            callback.accept(success);
            return;
        }
        if (baseMatcher != null) {
            baseMatcher.matchSession(sessionRecord, isDayPart, callback);
        } else {
            if(callback != null && slots != null) {
                callback.accept(true);
            }
        }
    }

    /**
     * Requires a nested any or all matcher and non-null slots, and replaces the isDayPart argument
     * with whether that matcher has day parts. Example: slots [2, 4] with records only for day 2
     * filter to one record, fewer than two slots, so the result is false unless -1 is listed. The
     * range test uses the whole input list, while the nested matcher sees only the filtered
     * records.
     */
    public synchronized void matchSessions(List<SessionRecord> sessionRecordList, boolean isDayPart, ResultCallback<Boolean> callback) {

        CompositeMatcher baseMatcher = anyMatcher != null ? anyMatcher : allMatcher;
        isDayPart = baseMatcher.getDayParts() != null;

        List<SessionRecord> filteredSessions = filterBySlots(sessionRecordList, isDayPart);

        if (allMatcher != null) {
            allMatcher.setMissingSlot(missingSlot);
        }

        if (filteredSessions.size() < slots.size() && !slots.contains(-1)) {
            if (callback != null) {
                callback.accept(false);
                return;
            }
        }

        SessionStats stats = summarize(sessionRecordList);
        boolean success = isInRange(stats.getHits(), stats.getTotals(), stats.getRateAverage(), stats.getClickAverage());
        if (!success) {
            if (callback != null) {
                callback.accept(false);
                return;
            }
        }

        baseMatcher.matchSessions(filteredSessions, isDayPart, callback);
    }

    /**
     * Reads slots as integers; an absent key leaves slots, anyMatcher or allMatcher null, and a
     * non-integer slot entry throws JSONException.
     */
    public SlotMatcher(JSONObject object) throws JSONException {
        super(object);

        if (object.has(SLOTS_KEY)) {
            JSONArray jsonArray = object.getJSONArray(SLOTS_KEY);
            slots = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                slots.add(jsonArray.getInt(i));
            }
        }

        if (object.has("any")) {
            anyMatcher = new AnyMatcher(object.getJSONObject("any"));
        }

        if (object.has("all")) {
            allMatcher = new AllMatcher(object.getJSONObject("all"));
        }
    }

    public List<Integer> getSlots() {
        return slots;
    }

    public AllMatcher getAllMatcher() {
        return allMatcher;
    }

    public AnyMatcher getAnyMatcher() {
        return anyMatcher;
    }

    public void setAllMatcher(AllMatcher allMatcher) {
        this.allMatcher = allMatcher;
    }

    public void setAnyMatcher(AnyMatcher anyMatcher) {
        this.anyMatcher = anyMatcher;
    }

    public void setSlots(List<Integer> slots) {
        this.slots = slots;
    }
}
