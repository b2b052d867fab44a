/*
 * Declares an empty final class with no fields or methods.
 */
package org.schabi.newpipe.extractor.services.youtube.extractors;

public final class z {}
