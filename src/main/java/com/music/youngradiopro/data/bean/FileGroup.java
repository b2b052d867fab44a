/*
 * Pairs a name with a list of File objects; the setters store the given references without copying
 * or checks.
 */
package com.music.youngradiopro.data.bean;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class FileGroup implements Serializable {
    public String name;
    public List<File> files;

    public void setName(String name) {
        this.name = name;
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }
}
