/*
 * Kotlin opt-in marker for classes and functions: using a marked declaration without opting in
 * draws a warning, it applies from Kotlin 2.0, and CLASS retention keeps it in bytecode but not
 * for runtime reflection.
 */
package app.annotations.experimental;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.RequiresOptIn;
import kotlin.SinceKotlin;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Documented
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
@n7.a_2
@n7.c_2(AnnotationRetention.BINARY)
@n7.d_2(allowedTargets = {AnnotationTarget.CLASS, AnnotationTarget.FUNCTION})
@RequiresOptIn(
        level = RequiresOptIn.Level.WARNING
)
@SinceKotlin(version = "2.0")
public @interface ExperimentalApi {

}
