/*
 * Declares a Kotlin opt-in marker for byte string declarations that can corrupt stored data. It is
 * kept in binaries and included in generated documentation.
 */
package app.bytestring;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.RequiresOptIn;
import kotlin.annotation.AnnotationRetention;

import app.meta.KotlinRetention;
import app.meta.MustBeDocumented;

@Documented
@KotlinRetention(AnnotationRetention.BINARY)
@Retention(RetentionPolicy.CLASS)
@RequiresOptIn(
    level = RequiresOptIn.Level.ERROR,
    message = "This is a unsafe API and its use may corrupt the data stored in a byte string. Make sure you fully read and understand documentation of the declaration that is marked as an unsafe API."
)
@MustBeDocumented
public @interface ByteStringUnsafe {
}
