/*
 * Declares a serializable class with no fields or methods.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class GuideImageBean implements Serializable {
}
