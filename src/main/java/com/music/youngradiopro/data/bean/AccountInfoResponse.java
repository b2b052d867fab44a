/*
 * Serializable response wrapper whose data field carries one PersonInfo object.
 */
package com.music.youngradiopro.data.bean;

import com.music.youngradiopro.mvc.model.PersonInfo;

import java.io.Serializable;

public class AccountInfoResponse implements Serializable {
    public PersonInfo data;
}
