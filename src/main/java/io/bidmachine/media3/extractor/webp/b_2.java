/*
 * Declares an empty, package-private interface annotated with i0_2.
 */
package io.bidmachine.media3.extractor.webp;

import io.bidmachine.media3.common.util.i0_2;

@i0_2
interface b_2 {}
