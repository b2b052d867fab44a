/*
 * Adds a playDate to RadioItemBean; java.util.Date is mutable, so beans sharing one instance share
 * its changes.
 */
package com.music.youngradiopro.data.bean;

import java.util.Date;
import java.util.List;
import java.io.Serializable;

public class RadioDataBean extends RadioItemBean implements Serializable {
    public Date playDate;
}
