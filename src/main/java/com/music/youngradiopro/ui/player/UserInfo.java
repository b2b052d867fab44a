/*
 * Serializable pair of a user name and a head icon string. VideoListFragment rebuilds one from
 * stored JSON with Gson, and a non-null result counts as user info being present.
 */
package com.music.youngradiopro.ui.player;

import java.io.Serializable;

public class UserInfo implements Serializable {
  private String userName;
  private String googleHeadIc;

  public UserInfo(String userName, String googleHeadIc) {
    this.userName = userName;
    this.googleHeadIc = googleHeadIc;
  }

  public String getGoogleHeadIc() {
    return googleHeadIc;
  }

  public String getUserName() {
    return userName;
  }

  public void setGoogleHeadIc(String googleHeadIc) {
    this.googleHeadIc = googleHeadIc;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }
}
