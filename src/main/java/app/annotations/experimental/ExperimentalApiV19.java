package app.annotations.experimental;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.RequiresOptIn;
import kotlin.SinceKotlin;
import kotlin.annotation.AnnotationRetention;

/**
 * Marks a declaration that requires opt-in; unmarked usage is reported as a warning.
 */
@RequiresOptIn(
        level = RequiresOptIn.Level.WARNING
)
@SinceKotlin(version = "1.9")
@Documented
@Retention(RetentionPolicy.CLASS)
@n7.a_2
@n7.c_2(AnnotationRetention.BINARY)
public @interface ExperimentalApiV19 {

}
