/*
 * Holds one list of strings, which getKws returns as stored, possibly null.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class HotWordInfo implements Serializable {
    public List<String> kws;

    public List<String> getKws() {
        return kws;
    }
}
