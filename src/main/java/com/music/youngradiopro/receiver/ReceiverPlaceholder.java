/*
 * A final class with no members, holding no state or behavior.
 */
package com.music.youngradiopro.receiver;

public final class ReceiverPlaceholder {
}
