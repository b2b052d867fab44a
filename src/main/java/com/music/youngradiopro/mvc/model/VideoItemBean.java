/*
 * Empty Serializable class that declares no fields or methods of its own.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class VideoItemBean implements Serializable {
}
