/*
 * Adds four public fields, source, pagetype, cardtype and name, to everything it inherits from
 * FolderOptionBean, with no checks on them.
 */
package com.music.youngradiopro.data.bean;

public class SourceInfoBean extends FolderOptionBean {
    public int source;
    public int pagetype;
    public int cardtype;
    public String name;
}
