/*
 * Decides whether a user belongs to an ML cohort by scoring feature data with a downloaded model
 * and comparing the score to a threshold. checkCohort first consults a process-wide cooldown map
 * keyed by the space-stripped model name. computeThreshold then resolves the model URL and, for
 * each model config, either loads one feature map from a direct statement or queries generic
 * records. The model loads asynchronously, an input buffer is built, and runPrediction scores it
 * on a background executor. Scores flow back through ThresholdCallback to the BooleanCallback, and
 * most failure paths report a score of 0 instead of throwing.
 */
package com.belrivia.atom.sdk.rules.matchers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.belrivia.atom.sdk.AtomLogger;
import com.belrivia.atom.sdk.database.FeatureDatabase;
import com.belrivia.atom.sdk.ml.Interpreter;
import com.belrivia.atom.sdk.ml.ModelInputs;
import com.belrivia.atom.sdk.ml.ModelLoader;
import com.belrivia.atom.sdk.ml.filemanager.ModelFileResolver;
import com.belrivia.atom.sdk.models.cohorts.mlmodel.MlModelConfig;
import com.belrivia.atom.sdk.models.cohorts.mlmodel.MlModelFeature;
import com.belrivia.atom.sdk.models.cohorts.mlmodel.MlModelFeatures;
import com.belrivia.atom.sdk.utils.AsyncExecutor;

import j$.util.concurrent.ConcurrentHashMap;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@AutoValue.CopyAnnotations
@AutoValue
public abstract class MlThresholdMatcher {
    public interface BooleanCallback {
        void onResult(boolean in);
    }
    public interface ThresholdCallback {
        void onThreshold(float th);
    }
    /**
     * Receives one scaled score per output row, so a single prediction may call it several times.
     */
    public interface ScoreCallback {
        void onScore(float score);
    }

    /**
     * Holds, for each model name, the epoch-millisecond time of the last check that was allowed;
     * it is static, so every matcher instance shares it for the life of the process.
     */
    @NonNull
    private static final Map<String, Long> lastCheckMillis = new ConcurrentHashMap<>();

    /**
     * Returns true when the model has never been checked or its cooldown has elapsed, and records
     * the current time in either case; a null cooldown always yields false. Example: 29,740 ms
     * since the last check becomes 2974, stays 2974 after rounding, then 29.74 s; against a 30 s
     * cooldown the 0.26 s gap is within the 0.5 s tolerance, so the check is due.
     */
    public static boolean isCheckDue(String modelName, Integer cooldownSeconds) {
        long now = System.currentTimeMillis();

        if (!lastCheckMillis.containsKey(modelName)) {
            // putIfAbsent makes the first check atomic: when two threads race, only the one that
            // inserts returns true here, and the other falls through to the elapsed-time test.
            if (cooldownSeconds != null && lastCheckMillis.putIfAbsent(modelName, now) == null) {
                return true;
            }
        }

        Long last = lastCheckMillis.get(modelName);
        if (last != null) {
            // Converts milliseconds to seconds rounded to two decimals: divide by 10 for
            // hundredths, round, then divide by 100.
            double diffSec = (now - last) / 10.0;
            diffSec = Math.round(diffSec);
            diffSec = diffSec / 100.0;

            if (cooldownSeconds != null) {
                // A check up to half a second early counts as due, and storing the current time
                // restarts the cooldown.
                if (Math.abs(diffSec - cooldownSeconds) <= 0.5 || diffSec >= cooldownSeconds) {
                    lastCheckMillis.put(modelName, now);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * AutoValue generates this builder; build() fails when a required property such as modelName
     * or cooldownSeconds was never set.
     */
    @AutoValue.Builder
    public static abstract class Builder {
        @NonNull
        public abstract Builder modelName(@NonNull String value);

        @NonNull
        public abstract Builder modelVersion(@NonNull String value);

        @NonNull
        public abstract Builder modelUrl(@NonNull String value);

        @NonNull
        public abstract Builder slotIndexes(@NonNull List<Integer> value);

        @NonNull
        public abstract Builder directStatement(@NonNull String value);

        @NonNull
        public abstract Builder modelConfigs(@NonNull List<MlModelConfig> value);

        @NonNull
        public abstract Builder cooldownSeconds(int value);

        @NonNull
        public abstract MlThresholdMatcher build();
    }

    @NonNull
    public abstract String getModelName();

    @NonNull
    public abstract String getModelVersion();

    @NonNull
    public abstract String getModelUrl();

    @NonNull
    public abstract List<Integer> getSlotIndexes();

    @NonNull
    public abstract List<MlModelConfig> getModelConfigs();
    @NonNull
    public abstract String getDirectStatement();

    /**
     * This is a primitive, so checkCohort always passes a non-null boxed value and the null
     * branches in isCheckDue are never taken from there.
     */
    @NonNull
    public abstract int getCooldownSeconds();

    @NonNull
    public static Builder builder() {
        return new AutoValue_MlThresholdMatcher.Builder();
    }

    /**
     * Copies every property into a new builder and removes spaces from the model name, matching
     * the key used for the cooldown map and the model file lookup.
     */
    public Builder toBuilder() {
        return builder()
                .modelName(getModelName().replaceAll(" ", ""))
                .modelVersion(getModelVersion())
                .modelUrl(getModelUrl())
                .directStatement(getDirectStatement())
                .slotIndexes(getSlotIndexes())
                .modelConfigs(getModelConfigs())
                .cooldownSeconds(getCooldownSeconds());
    }

    /**
     * Runs the model on a background executor while holding the interpreter's monitor, so runs on
     * one interpreter do not interleave. It closes the interpreter afterwards, so each loaded
     * interpreter serves one prediction. outputArray must have at least expectedOutputs rows, and
     * each of those rows is reported separately.
     */
    private void runPrediction(
            ByteBuffer inputBuffer,
            float[][] outputArray,
            int expectedOutputs,
            ScoreCallback callback,
            Interpreter interpreter,
            String loadedModelName) {
        AsyncExecutor.execute(() -> {
            synchronized (interpreter) {
                try {
                    try {
                        interpreter.run(inputBuffer, outputArray);

                        // Checked after run because the interpreter writes into outputArray; an
                        // empty array is reported as one score of 0.
                        if (outputArray == null || outputArray.length == 0) {
                            AtomLogger.error(
                                    MlThresholdMatcher.class.getSimpleName(),
                                    "Error during model interpretation/prediction of " + loadedModelName);
                            callback.onScore(0.0f);
                            return;
                        }

                        for (int i = 0; i < expectedOutputs; i++) {
                            boolean higherThanZero = outputArray[i][0] > 0.0f;
                            AtomLogger.debug(
                                    MlThresholdMatcher.class.getSimpleName(),
                                    "Output for " + loadedModelName + " is greater ?" + higherThanZero
                            );
                            // Scale to 0–100 and drop the fractional part
                            float predictedValue;
                            // Example: a raw output of 0.734 becomes 73.4 and is truncated to
                            // 73.0; zero or negative outputs map to 0.
                            if (outputArray[i][0] > 0.0f) {
                                predictedValue = (int) (outputArray[i][0] * 100);
                            } else {
                                predictedValue = 0.0f;
                            }
                            AtomLogger.debug(
                                    MlThresholdMatcher.class.getSimpleName(),
                                    "Record " + i + " : " + outputArray[i][0] + " output: " + predictedValue);
                            callback.onScore(predictedValue);
                        }
                    } catch (Exception e) {
                        AtomLogger.error(MlThresholdMatcher.class.getSimpleName(),
                                "Error during model interpretation/prediction for " + loadedModelName + ". Error:" + e.getMessage());
                        // Any failure in run or in the loop reports one score of 0, possibly after
                        // earlier rows were already reported.
                        callback.onScore(0);
                    }
                } finally {
                    try {
                        // Closed even after a failure, so this interpreter cannot be used for a
                        // later run.
                        interpreter.close();
                    } catch (Exception e) {
                        AtomLogger.error(MlThresholdMatcher.class.getSimpleName(), "Unable to close ML interpreter: " + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Resolves the model file, then starts one scoring path per model config, so the callback can
     * fire once per config and once per output row within each. Configs with no features and no
     * conditions use their statement as a direct feature query; the others query generic records
     * with the listed features. With no configs the top-level direct statement is used, and if
     * that statement is empty the callback is never called. A malformed model URL throws before
     * any scoring starts.
     */
    private void computeThreshold(Context context, ThresholdCallback callback) throws MalformedURLException {
        URL loadedModelUrl = ModelFileResolver.resolveModelUrl(
                context,
                getModelName().replaceAll(" ", ""),
                getModelVersion(),
                new URL(getModelUrl())
        );
        // A null resolved URL means there is no usable model file, and it is reported as a score
        // of 0.
        if (loadedModelUrl != null) {
            try {
                if (!getModelConfigs().isEmpty()) {
                    for (int configIndex = 0; configIndex < getModelConfigs().size(); configIndex++) {
                        if (getModelConfigs().get(configIndex).getFeatures().isEmpty()
                                && (getModelConfigs().get(configIndex).getConditions() == null || getModelConfigs().get(configIndex).getConditions().isEmpty())) {
                            processDirectStatement(
                                    getModelConfigs().get(configIndex).getStatement(),
                                    context,
                                    loadedModelUrl.toString(),
                                    callback
                            );
                        } else {
                            processGenericRecords(
                                    getModelConfigs().get(configIndex).getStatement(),
                                    getModelConfigs().get(configIndex).getFeatures(),
                                    context,
                                    loadedModelUrl.toString(),
                                    callback
                            );
                        }
                    }
                } else {
                    if (!getDirectStatement().isEmpty()) {
                        processDirectStatement(getDirectStatement(), context, loadedModelUrl.toString(), callback);
                    }
                }
            } catch (Exception e) {
                AtomLogger.error(MlThresholdMatcher.class.getSimpleName(), "Failed to get ML threshold check. Error: " + e.getMessage());
                callback.onThreshold(0.0f);
            }
        } else {
            callback.onThreshold(0.0f);
        }
    }

    /**
     * Copies every key and value from the query result into one feature map; a null result leaves
     * the map empty.
     */
    private MlModelFeatures loadFeatures(String statement) {
        MlModelFeatures feat = new MlModelFeatures();
        FeatureDatabase.queryStatement(statement, records -> {
            if (records != null){
                for (Map.Entry<String, Object> entry : records.entrySet()) {
                    feat.put(entry.getKey(), entry.getValue());
                }
            }
        });
        return feat;
    }

    /**
     * Scores a single feature map. The model gets a one-element input list with no extra feature
     * definitions and a 1x1 output array, so a successful run produces exactly one score. A null
     * or empty statement, a failed model load or a null input buffer each report 0.
     */
    private void processDirectStatement(String statement, Context context, String loadedModelUrl, ThresholdCallback callback) {
        try {
            if (statement != null && !statement.isEmpty()) {
                // Wrap the statement's features into a single-element list
                MlModelFeatures f = loadFeatures(statement);

                List<MlModelFeatures> features = Collections.singletonList(f);
                ModelLoader.loadModelAsync(context, loadedModelUrl,
                        new ModelLoader.ModelLoadCallback() {
                            @Override
                            public void onModelLoaded(Interpreter interpreter, String loadedModelName) {
                                try {
                                    ByteBuffer inputBuffer = ModelInputs.buildInputBuffer(
                                            interpreter,
                                            features,
                                            Collections.emptyList()
                                    );

                                    if (inputBuffer == null) {
                                        AtomLogger.error(MlThresholdMatcher.class.getSimpleName(), "Failed to build input buffer.");
                                        callback.onThreshold(0f);
                                        return;
                                    }

                                    // One row and one column, matching the expectedOutputs value
                                    // of 1 passed below.
                                    float[][] outputArray = new float[1][1];

                                    if (loadedModelUrl != null) {
                                        dispatchPrediction(
                                                MlThresholdMatcher.this,
                                                inputBuffer,
                                                outputArray,
                                                1,
                                                callback::onThreshold,
                                                interpreter,
                                                loadedModelName
                                        );
                                    } else {
                                        AtomLogger.error(MlThresholdMatcher.class.getSimpleName(), "Failed to find ML model " + loadedModelName);
                                        callback.onThreshold(0.0f);
                                    }
                                } catch (Exception e) {
                                    AtomLogger.error(MlThresholdMatcher.class.getSimpleName(), "Failed to loadModelAsync for processDirectStatement: " + e.getMessage());
                                    callback.onThreshold(0f);
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                AtomLogger.error(MlThresholdMatcher.class.getSimpleName(), "Failed to load ML model Error: " + e.getMessage());
                                callback.onThreshold(0f);
                            }
                        });
            } else {
                AtomLogger.error(MlThresholdMatcher.class.getSimpleName(), "Empty statement in provider");
                callback.onThreshold(0f);
            }
        } catch (Exception e) {
            AtomLogger.error(MlThresholdMatcher.class.getSimpleName(), "Failed to process direct statement for model " + loadedModelUrl + ": " + e.getMessage());
            callback.onThreshold(0f);
        }
    }

    /**
     * Queries records for the statement and features. ModelLoadListener scores a non-empty result,
     * one output per record, while a null or empty result reports 0.
     */
    private void processGenericRecords(String statement, List<MlModelFeature> mlModelFeatures, Context context, String loadedModelUrl, ThresholdCallback callback) {
        FeatureDatabase.queryRecords(statement, mlModelFeatures, records -> {
            if (records != null && !records.isEmpty()) {
                ModelLoader.loadModelAsync(context, loadedModelUrl,
                                new ModelLoadListener(this, records, mlModelFeatures, callback, loadedModelUrl));
                } else {
                    AtomLogger.error(MlThresholdMatcher.class.getSimpleName(), "Queried generic ML record is empty in DB on App install. Attempting recheck on next attempt");
                    callback.onThreshold(0f);
                }
            }
        );
    }

    /**
     * Static entry point that lets ModelLoadListener, a separate class in this package, reach the
     * given matcher's private runPrediction.
     */
    static void dispatchPrediction(
            MlThresholdMatcher thisObj,
            ByteBuffer inputBuffer,
            float[][] outputArray,
            int expectedOutputs,
            ScoreCallback callback,
            Interpreter interpreter,
            String loadedModelName
    ) {
        thisObj.runPrediction(inputBuffer, outputArray, expectedOutputs, callback, interpreter, loadedModelName);
    }

    /**
     * Reports false without scoring when the cooldown has not elapsed. Otherwise every score from
     * computeThreshold, on the 0–100 scale, is compared inclusively with threshold, so the
     * callback may be called several times; for example, a score of 73 against a threshold of 70
     * gives true. Failures report a score of 0, so a threshold of 0 or less turns them into true.
     * Exceptions are logged without calling the callback, and a null callback is tolerated.
     */
    public void checkCohort(Context context, float threshold, BooleanCallback callback) {
        try {
            if (isCheckDue(getModelName().replaceAll(" ", ""), getCooldownSeconds())) {
                computeThreshold(context, score -> {
                    if (callback != null) {
                        AtomLogger.debug("Threshold to check: ", "" + threshold + " Calculated Threshold : " + score + " calculated " + (score >= threshold));
                        callback.onResult(score >= threshold);
                    }
                });
            } else {
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        } catch (Exception e) {
            AtomLogger.error(MlThresholdMatcher.class.getSimpleName(), "Failed to calculate ML cohort. Error: " + e.getMessage());
        }
    }
}
