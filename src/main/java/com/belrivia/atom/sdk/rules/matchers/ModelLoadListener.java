/*
 * Finishes the generic-records scoring path once the model is loaded. It builds the input buffer
 * from the queried records and the feature definitions, allocates one output row per record, and
 * hands everything to MlThresholdMatcher.dispatchPrediction, which calls the threshold callback
 * once per record. A null input buffer, a null modelName, an exception or a load error each report
 * a score of 0.
 */
package com.belrivia.atom.sdk.rules.matchers;

import com.belrivia.atom.sdk.AtomLogger;
import com.belrivia.atom.sdk.ml.Interpreter;
import com.belrivia.atom.sdk.ml.ModelInputs;
import com.belrivia.atom.sdk.ml.ModelLoader;

import java.nio.ByteBuffer;
import java.util.List;

class ModelLoadListener implements ModelLoader.ModelLoadCallback {

    final MlThresholdMatcher matcher;
    final List records;
    final List features;
    final MlThresholdMatcher.ThresholdCallback callback;
    /**
     * Receives the resolved model URL string from processGenericRecords and is only checked for
     * null.
     */
    final String modelName;

    ModelLoadListener(MlThresholdMatcher matcher, List records, List features, MlThresholdMatcher.ThresholdCallback callback, String modelName) {
        this.matcher = matcher;
        this.records = records;
        this.features = features;
        this.callback = callback;
        this.modelName = modelName;
    }

    @Override
    public void onModelLoaded(Interpreter interpreter, String loadedModelName) {
        try {
            ByteBuffer inputBuffer = ModelInputs.buildInputBuffer(
                    interpreter,
                    records,
                    features
            );
            if (inputBuffer == null) {
                AtomLogger.error(MlThresholdMatcher.class.getSimpleName(), "Failed to build input buffer.");
                callback.onThreshold(0f);
                return;
            }
            // The row count equals records.size(), and the same count is passed as
            // expectedOutputs, so every row is reported; 3 records give a 3x1 array and three
            // scores.
            float[][] outputArray = new float[records.size()][1];

            if (modelName != null) {
                MlThresholdMatcher.dispatchPrediction(
                        matcher,
                        inputBuffer,
                        outputArray,
                        records.size(),
                        callback::onThreshold,
                        interpreter,
                        loadedModelName
                );
            } else {
                AtomLogger.error(MlThresholdMatcher.class.getSimpleName(), "Failed to load compiled model.");
                callback.onThreshold(0.0f);
            }

        } catch (Exception e) {
            AtomLogger.error(MlThresholdMatcher.class.getSimpleName(), "Failed to loadModelAsync." + e.getMessage());
            callback.onThreshold(0f);
        }
    }

    @Override
    public void onError(Exception e) {
        AtomLogger.error(MlThresholdMatcher.class.getSimpleName(), "Failed to load ML model. Error: " + e.getMessage());
        callback.onThreshold(0f);
    }
}
