/*
 * Empty common parent type for several model beans, with no fields or behaviour.
 */
package com.music.youngradiopro.mvc.model;

public class BaseBean {
}
