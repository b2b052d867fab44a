/*
 * Declares a serializable class that holds no fields or methods.
 */
package com.music.youngradiopro.data.bean;

import java.io.Serializable;

public class IasConfigBean implements Serializable {
}
