/*
 * Declares a serializable class with no fields or methods.
 */
package com.music.youngradiopro.data.bean.comment;

import java.io.Serializable;

public class CommentBaseBean implements Serializable {
}
