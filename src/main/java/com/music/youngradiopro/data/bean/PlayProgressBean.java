/*
 * Holds a record of string identifiers, an int ctime and a long atime. Each setter stores its
 * argument unchanged and nothing is validated, so callers must supply consistent values
 * themselves.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class PlayProgressBean implements Serializable {
    public String st;
    public String et;
    public String eid;
    public String sid;
    public int ctime;
    public long atime;
    public String id;

    public void setId(String id) {
        this.id = id;
    }

    public void setAtime(long atime) {
        this.atime = atime;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public void setSt(String st) {
        this.st = st;
    }
}
