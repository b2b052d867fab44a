/*
 * Declares an empty final class with no fields or methods.
 */
package com.music.youngradiopro.ui.notifications;

public final class NotificationHelperStub {
}
