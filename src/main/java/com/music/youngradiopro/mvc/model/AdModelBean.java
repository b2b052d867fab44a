/*
 * Declares no fields or methods; it only marks a Serializable model type.
 */
package com.music.youngradiopro.mvc.model;

import java.io.Serializable;

public class AdModelBean implements Serializable {
}
