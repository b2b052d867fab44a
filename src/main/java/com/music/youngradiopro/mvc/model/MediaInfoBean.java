/*
 * Declares no fields or methods; only a Serializable type.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class MediaInfoBean implements Serializable {
}
