/*
 * Declares an empty final class with no members.
 */
package com.belrivia.atom.sdk.rules.matchers;

public final class PlaceholderMatcherA {}
