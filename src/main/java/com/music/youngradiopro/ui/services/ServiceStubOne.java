/*
 * Declares an empty final class with no declared fields or methods.
 */
package com.music.youngradiopro.ui.services;

public final class ServiceStubOne {
}
