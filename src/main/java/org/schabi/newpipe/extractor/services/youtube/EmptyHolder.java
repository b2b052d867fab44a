/*
 * Declares a final class with no members beyond the default constructor.
 */
package org.schabi.newpipe.extractor.services.youtube;

public final class EmptyHolder {
}
