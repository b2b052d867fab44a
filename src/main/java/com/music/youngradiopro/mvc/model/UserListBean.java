/*
 * Response holding a page of users: a status, a current count, a message, a remaining count and a
 * list of Data entries, each with face, mail, master, name, signup and uid strings. All fields are
 * private and reached only through plain accessors that assign and return references with no
 * validation.
 */
package com.music.youngradiopro.mvc.model;

import java.util.List;

public class UserListBean {

    /**
     * A String here, while most other response beans in this package keep status as an int.
     */
    private String status;
    private int cur_cnts;
    private String msg;
    /**
     * Stays null until setData runs, and getData returns it as is, so callers must handle null.
     */
    private List<Data> data;
    private int remain;

    public int getCur_cnts() {
        return cur_cnts;
    }

    public List<Data> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getRemain() {
        return remain;
    }

    public String getStatus() {
        return status;
    }

    public void setCur_cnts(int cur_cnts) {
        this.cur_cnts = cur_cnts;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * A static nested class, so entries can be created without a UserListBean instance, unlike the
     * inner DataBean classes elsewhere in this package.
     */
    public static class Data {
        private String face;
        private String mail;
        private String master;
        private String name;
        private String signup;
        private String uid;

        public String getFace() {
            return face;
        }

        public String getMail() {
            return mail;
        }

        public String getMaster() {
            return master;
        }

        public String getName() {
            return name;
        }

        public String getSignup() {
            return signup;
        }

        public String getUid() {
            return uid;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public void setMaster(String master) {
            this.master = master;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSignup(String signup) {
            this.signup = signup;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

    }
}
