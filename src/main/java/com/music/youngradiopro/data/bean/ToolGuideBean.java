/*
 * Defines two record shapes: ToolGuideData holds a single gif string plus t1, t3 and t4, and
 * ToolGuideData2 holds a list of gif strings plus only t1. Both expose getters only, so values are
 * set by direct field assignment.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class ToolGuideBean implements Serializable {

    public static class ToolGuideData implements Serializable {
        public String gif;
        public String t4;
        public String t3;
        public String t1;

        public String getT1() {
            return t1;
        }

        public String getT3() {
            return t3;
        }

        public String getT4() {
            return t4;
        }

        public String getGif() {
            return gif;
        }
    }

    public static class ToolGuideData2 implements Serializable {
        public List<String> gif;
        public String t1;

        public String getT1() {
            return t1;
        }

        /**
         * Returns the stored list itself, so callers share it, and it is null when gif was never
         * assigned.
         */
        public List<String> getGif() {
            return gif;
        }
    }
}
