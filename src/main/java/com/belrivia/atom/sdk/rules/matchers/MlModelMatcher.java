/*
 * Holds one ML model's name, version, URL, configs, preprocessing string, slot indexes and
 * cooldown. These are exposed through MlThresholdMatcher accessors under different names; for
 * example, getDirectStatement returns preprocessing and getSlotIndexes returns featureUUIDs.
 * Instances come only from the nested Builder, whose setters reject nulls and whose build checks
 * that every property was supplied. equals compares through the accessors against any
 * MlThresholdMatcher, and hashCode mixes the same seven properties in the same order.
 */
package com.belrivia.atom.sdk.rules.matchers;

import androidx.annotation.NonNull;

import com.belrivia.atom.sdk.models.cohorts.mlmodel.MlModelConfig;

import java.util.List;

final class MlModelMatcher extends MlThresholdMatcher {
    private final String name;
    private final String version;
    private final String url;
    private final List<MlModelConfig> mlModelProvider;
    private final String preprocessing;
    private final List<Integer> featureUUIDs;
    /**
     * Stored as given with no range check, so zero or negative cooldowns pass through.
     */
    private final int calculationIntervalInSeconds;
    private MlModelMatcher(String name,
                           String version,
                           String url,
                           List<MlModelConfig> mlModelProvider,
                           String preprocessing,
                           List<Integer> featureUUIDs,
                           int calculationIntervalInSeconds) {
        this.name = name;
        this.version = version;
        this.url = url;
        this.mlModelProvider = mlModelProvider;
        this.preprocessing = preprocessing;
        this.featureUUIDs = featureUUIDs;
        this.calculationIntervalInSeconds = calculationIntervalInSeconds;
    }

    /**
     * Matches any MlThresholdMatcher with equal accessor values, not only MlModelMatcher, so the
     * other side is read through its getters. getCooldownSeconds is compared with == because it is
     * an int.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MlThresholdMatcher) {
            MlThresholdMatcher that = (MlThresholdMatcher) o;
            return (this.name.equals(that.getModelName()))
                    && (this.version.equals(that.getModelVersion()))
                    && (this.url.equals(that.getModelUrl()))
                    && (this.mlModelProvider.equals(that.getModelConfigs()))
                    && (this.preprocessing.equals(that.getDirectStatement()))
                    && (this.featureUUIDs.equals(that.getSlotIndexes()))
                    && (this.calculationIntervalInSeconds == that.getCooldownSeconds());
        }
        return false;
    }

    /**
     * Multiplies by 1000003 and XORs in each property in the same order that equals checks them,
     * with int overflow wrapping. Objects that equals treats as equal therefore get the same hash.
     */
    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= name.hashCode();
        h$ *= 1000003;
        h$ ^= version.hashCode();
        h$ *= 1000003;
        h$ ^= url.hashCode();
        h$ *= 1000003;
        h$ ^= mlModelProvider.hashCode();
        h$ *= 1000003;
        h$ ^= preprocessing.hashCode();
        h$ *= 1000003;
        h$ ^= featureUUIDs.hashCode();
        h$ *= 1000003;
        h$ ^= calculationIntervalInSeconds;
        return h$;
    }

    @NonNull
    @Override
    public int getCooldownSeconds() {
        return calculationIntervalInSeconds;
    }

    @NonNull
    @Override
    public List<Integer> getSlotIndexes() {
        return featureUUIDs;
    }

    @NonNull
    @Override
    public List<MlModelConfig> getModelConfigs() {
        return mlModelProvider;
    }

    @NonNull
    @Override
    public String getModelName() {
        return name;
    }

    @NonNull
    @Override
    public String getDirectStatement() {
        return preprocessing;
    }

    @NonNull
    @Override
    public String getModelUrl() {
        return url;
    }

    /**
     * Labels values with the internal field names, not the accessor names.
     */
    @Override
    public String toString() {
        return "MlModelMatcher{"
                + "name="
                + name
                + ", version="
                + version
                + ", url="
                + url
                + ", mlModelProvider="
                + mlModelProvider
                + ", preprocessing="
                + preprocessing
                + ", featureUUIDs="
                + featureUUIDs
                + ", calculationIntervalInSeconds="
                + calculationIntervalInSeconds
                + "}";
    }

    @NonNull
    @Override
    public String getModelVersion() {
        return version;
    }

    /**
     * Collects the seven properties. The object setters check for null. The int cooldown is
     * tracked in bit 1 of setFlags, because a plain int cannot show whether it was set.
     */
    static final class Builder extends MlThresholdMatcher.Builder {
        private String name;
        private String version;
        private String url;
        private List<MlModelConfig> mlModelProvider;
        private String preprocessing;
        private List<Integer> featureUUIDs;
        private int calculationIntervalInSeconds;
        private byte setFlags;
        Builder() {
        }

        @Override
        public MlThresholdMatcher build() {
            // No other bit is used, so setFlags == 1 means cooldownSeconds was called. All six
            // object fields must also be non-null.
            if (this.setFlags == 1
                    && this.name != null
                    && this.version != null
                    && this.url != null
                    && this.mlModelProvider != null
                    && this.preprocessing != null
                    && this.featureUUIDs != null) {
                return new MlModelMatcher(
                        this.name,
                        this.version,
                        this.url,
                        this.mlModelProvider,
                        this.preprocessing,
                        this.featureUUIDs,
                        this.calculationIntervalInSeconds);
            }
            // Names each missing property by field name. A builder given only modelName and
            // modelVersion fails with "Missing required properties: url mlModelProvider
            // preprocessing featureUUIDs calculationIntervalInSeconds".
            StringBuilder missing = new StringBuilder();
            if (this.name == null) {
                missing.append(" name");
            }
            if (this.version == null) {
                missing.append(" version");
            }
            if (this.url == null) {
                missing.append(" url");
            }
            if (this.mlModelProvider == null) {
                missing.append(" mlModelProvider");
            }
            if (this.preprocessing == null) {
                missing.append(" preprocessing");
            }
            if (this.featureUUIDs == null) {
                missing.append(" featureUUIDs");
            }
            if ((1 & this.setFlags) == 0) {
                missing.append(" calculationIntervalInSeconds");
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }

        /**
         * Any int, including 0, counts as set, and calling this again overwrites the value.
         */
        @Override
        public MlThresholdMatcher.Builder cooldownSeconds(int cooldownSeconds) {
            this.calculationIntervalInSeconds = cooldownSeconds;
            this.setFlags = (byte) (this.setFlags | 1);
            return this;
        }

        /**
         * Each object setter throws NullPointerException at once on null, naming the field it
         * fills, so a null passed in is rejected before build.
         */
        @Override
        public MlThresholdMatcher.Builder slotIndexes(List<Integer> slotIndexes) {
            if (slotIndexes == null) {
                throw new NullPointerException("Null featureUUIDs");
            }
            this.featureUUIDs = slotIndexes;
            return this;
        }

        @Override
        public MlThresholdMatcher.Builder modelConfigs(List<MlModelConfig> modelConfigs) {
            if (modelConfigs == null) {
                throw new NullPointerException("Null mlModelProvider");
            }
            this.mlModelProvider = modelConfigs;
            return this;
        }

        @Override
        public MlThresholdMatcher.Builder modelName(String modelName) {
            if (modelName == null) {
                throw new NullPointerException("Null name");
            }
            this.name = modelName;
            return this;
        }

        @Override
        public MlThresholdMatcher.Builder directStatement(String directStatement) {
            if (directStatement == null) {
                throw new NullPointerException("Null preprocessing");
            }
            this.preprocessing = directStatement;
            return this;
        }

        @Override
        public MlThresholdMatcher.Builder modelUrl(String modelUrl) {
            if (modelUrl == null) {
                throw new NullPointerException("Null url");
            }
            this.url = modelUrl;
            return this;
        }

        @Override
        public MlThresholdMatcher.Builder modelVersion(String modelVersion) {
            if (modelVersion == null) {
                throw new NullPointerException("Null version");
            }
            this.version = modelVersion;
            return this;
        }

    }
}
