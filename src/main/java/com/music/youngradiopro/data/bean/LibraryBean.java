/*
 * Declares no members; it only implements Serializable.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class LibraryBean implements Serializable {
}
