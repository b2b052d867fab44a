/*
 * Mutable holder for one share request. The handlers join its title and URL into the shared text;
 * message, extra, mode and code are also kept. Until they are set, the string fields are null and
 * the int fields are 0.
 */
package com.music.youngradiopro.share;

public class ShareInfo {
  private String title;
  private String url;
  private String message;
  private String extra;
  private int mode;
  private int code;

  public String getTitle() {
    return title;
  }

  public int getMode() {
    return mode;
  }

  public String getExtra() {
    return extra;
  }

  public String getMessage() {
    return message;
  }

  public int getCode() {
    return code;
  }

  public String getUrl() {
    return url;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  /**
   * The int overload stores the decimal text, so setExtra(5) makes getExtra return "5".
   */
  public void setExtra(int extra) {
    this.extra = "" + extra;
  }

  public void setExtra(String extra) {
    this.extra = extra;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
