/*
 * Decides whether an event record's history satisfies a rule read from JSON. The rule has an OR or
 * an AND list of slot matchers under "dors" or "dands", and count and time rules that are handed
 * to the base class. The constructor parses the JSON once. evaluate runs the inherited threshold
 * check, then walks the chosen list asynchronously, moving to the next matcher from inside the
 * previous one's callback, and reports one boolean. The callbackInvoked field is shared between
 * evaluate and those chained callbacks, so one instance should run one evaluation at a time.
 */
package com.belrivia.atom.sdk.rules.matchers;

import androidx.annotation.Nullable;

import callback.ResultCallback;

import com.belrivia.atom.sdk.AtomLogger;
import com.belrivia.atom.sdk.database.EventRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryMatcher extends BaseMatcher {

    /**
     * Set whenever the JSON has "dors". While non-null it takes precedence over andMatchers in
     * evaluate, even when it is empty.
     */
    @Nullable
    private List<SlotMatcher> orMatchers;

    /**
     * Used by evaluate only while orMatchers is null.
     */
    @Nullable
    private List<SlotMatcher> andMatchers;

    /**
     * Records that the callback already received a result in the current evaluation; evaluate
     * resets it at the start.
     */
    private boolean callbackInvoked = false;

    public HistoryMatcher(JSONObject jsonObject) {
        try {
            // A "dors" value that is not an array yields an empty OR list. Once thresholds pass,
            // evaluation then runs off the end of an empty OR list and reports false.
            if (jsonObject.has("dors")) {
                JSONArray jsonArray = jsonObject.optJSONArray("dors");
                if (jsonArray == null) {
                    jsonArray = new JSONArray();
                }
                this.setOrMatchers(parseOrMatchers(jsonArray));
            }

            // A non-array "dands" value yields an empty AND list, which reports true once
            // thresholds pass, but only when no OR list was set.
            if (jsonObject.has("dands")) {
                JSONArray jsonArray = jsonObject.optJSONArray("dands");
                if (jsonArray == null) {
                    jsonArray = new JSONArray();
                }
                this.setAndMatchers(parseAndMatchers(jsonArray));
            }
            // When both are present, avgCount and avgTime go through the same base-class setters
            // after totalCount and totalTime.
            if (jsonObject.has("totalCount")) {
                setCountRule(jsonObject.optString("totalCount"));
            }
            if (jsonObject.has("totalTime")) {
                setTimeRule(jsonObject.optString("totalTime"));
            }

            if (jsonObject.has("avgCount")) {
                setCountRule(jsonObject.optString("avgCount"));
            }
            if (jsonObject.has("avgTime")) {
                setTimeRule(jsonObject.optString("avgTime"));
            }
        } catch (JSONException e) {
            // A parse failure is logged, and an empty OR list is set when none was parsed, so the
            // rule matches no event. Anything parsed before it stays set.
            AtomLogger.error(HistoryMatcher.class.getSimpleName(),
                    "Error parsing history matcher data");
            if (this.orMatchers == null) {
                this.setOrMatchers(new ArrayList<>());
            }
        }
    }

    private SlotMatcher parseAndMatcher(JSONObject jsonObject) throws JSONException {
        return new SlotMatcher(jsonObject);
    }

    /**
     * Builds one SlotMatcher per element, in array order. optJSONObject gives null for elements
     * that are not objects, and that null is passed to SlotMatcher as is. A JSONException stops
     * the loop and reaches the constructor's catch.
     */
    private List<SlotMatcher> parseAndMatchers(JSONArray jsonArray) throws JSONException {
        List<SlotMatcher> matchers = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            SlotMatcher matcher = parseAndMatcher(jsonObject);
            matchers.add(matcher);
        }

        return matchers;
    }

    private SlotMatcher parseOrMatcher(JSONObject jsonObject) throws JSONException {
        return new SlotMatcher(jsonObject);
    }

    /**
     * Works the same as parseAndMatchers; the caller decides which field receives the list.
     */
    private List<SlotMatcher> parseOrMatchers(JSONArray jsonArray) throws JSONException {
        List<SlotMatcher> matchers = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            SlotMatcher matcher = parseOrMatcher(jsonObject);
            matchers.add(matcher);
        }

        return matchers;
    }

    public void evaluate(EventRecord event, ResultCallback<Boolean> callback) {
        callbackInvoked = false; // Reset the flag at the beginning of evaluation

        // Negative totals are clamped to zero before the threshold check, so a totalCount of -1 is
        // passed as 0. The event's own count and time go through unchanged.
        double totalCount = event.getTotalCount() > 0 ? event.getTotalCount() : 0;
        double totalTime = event.getTotalTime() > 0 ? event.getTotalTime() : 0;
        // When this inherited check fails, no slot matcher is consulted and the result is false.
        boolean checkThreshold = checkThresholds(event.getCount(), event.getTime(), totalCount, totalTime);

        if (checkThreshold) {
            LogicalOperator operator;
            List<SlotMatcher> rangeMatchers;

            // With neither list set, the rule passes, but only when a callback was given.
            if (this.orMatchers != null) {
                operator = LogicalOperator.OR;
                rangeMatchers = this.orMatchers;
            } else if (this.andMatchers != null) {
                operator = LogicalOperator.AND;
                rangeMatchers = this.andMatchers;
            } else if (callback != null) {
                AtomLogger.debug(HistoryMatcher.class.getSimpleName(), "No matcher, return true");
                callback.accept(true);
                return;
            } else {
                return;
            }

            // The result arrives later through the callback, not when this call returns.
            evaluateRange(event, rangeMatchers, operator, 0, callback);
        } else {
            if (callback != null && !callbackInvoked) {
                callback.accept(false);
                callbackInvoked = true;
            }
        }
    }

    /**
     * Checks the matcher at index against the event's sessions and moves on to index + 1 only
     * while the outcome is undecided. OR stops at the first match with true, and AND stops at the
     * first miss with false. Running off the end reports true for AND and false for OR. For
     * example, in an OR list of three where only the second matches, the result is true after two
     * matchSessions calls.
     */
    private void evaluateRange(EventRecord event, List<SlotMatcher> rangeMatchers, LogicalOperator operator, int index, ResultCallback<Boolean> callback) {
        // Also covers an empty list, because index 0 is already past the end.
        if (index >= rangeMatchers.size()) {
            if (callback != null && !callbackInvoked) {
                callback.accept(operator == LogicalOperator.AND);
                callbackInvoked = true;
            }
            return;
        }

        SlotMatcher matcher = rangeMatchers.get(index);
        matcher.matchSessions(event.getSessions(), false, (match) -> {
            AtomLogger.debug(HistoryMatcher.class.getSimpleName(), "Range matcher match: " + match + " OP = " + operator + " has atomConsumer called: " + callbackInvoked);

            // The next step starts inside this callback, so when matchSessions answers
            // synchronously the call depth grows with the list length.
            if (match && operator == LogicalOperator.OR) {
                if (callback != null && !callbackInvoked) {
                    AtomLogger.debug(HistoryMatcher.class.getSimpleName(), "Range matcher match in OR: " + match);
                    callback.accept(true);
                    callbackInvoked = true;
                    return;
                }
            } else if (!match && operator == LogicalOperator.AND) {
                if (callback != null) {
                    AtomLogger.debug(HistoryMatcher.class.getSimpleName(), "Range matcher AND Logic failed");
                    callback.accept(false);
                    callbackInvoked = true;
                    return;
                }
            } else {
                AtomLogger.debug(HistoryMatcher.class.getSimpleName(), "Range matcher evaluateMatchers");
                evaluateRange(event, rangeMatchers, operator, index + 1, callback);
            }
        });
    }

    public void setAndMatchers(@Nullable List<SlotMatcher> andMatchers) {
        this.andMatchers = andMatchers;
    }

    /**
     * Setting a list after construction changes the mode evaluate picks, because OR is chosen
     * whenever its list is non-null.
     */
    public void setOrMatchers(@Nullable List<SlotMatcher> orMatchers) {
        this.orMatchers = orMatchers;
    }
}
