/*
 * Holds a list of strings in stream and a separate single string in streams, and nothing keeps the
 * two in step.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;
import java.util.List;

public class StreamBean implements Serializable {
    public List<String> stream;
    public String streams;
}
