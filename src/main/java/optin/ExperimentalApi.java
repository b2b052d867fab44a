/*
 * Marks API that Kotlin callers must opt into, with a warning rather than a build error when they
 * do not. The annotation is retained in class files but is not visible at runtime.
 */
package optin;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.RequiresOptIn;
import kotlin.annotation.AnnotationRetention;

import annotations.KotlinDocumented;
import annotations.KotlinRetention;

@Documented
@Retention(RetentionPolicy.CLASS)
@KotlinDocumented
@KotlinRetention(AnnotationRetention.BINARY)
@RequiresOptIn(
        level = RequiresOptIn.Level.WARNING
)
public @interface ExperimentalApi {
}
