/*
 * Has no members besides its nested Data type, which holds six member Strings: uid, name, mail,
 * signup, master and face, each with a getter and no setter. MailListBean keeps a list of these
 * Data entries, so changing a field here changes that list's contents too.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class MemberListBean implements Serializable {

    public static class Data implements Serializable {
        public String uid;
        public String name;
        public String mail;
        public String signup;
        public String master;
        public String face;

        public String getFace() {
            return face;
        }

        public String getMaster() {
            return master;
        }

        public String getSignup() {
            return signup;
        }

        public String getMail() {
            return mail;
        }

        public String getName() {
            return name;
        }

        public String getUid() {
            return uid;
        }
    }
}
