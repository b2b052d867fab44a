/*
 * Element-less runtime qualifier that most annotations in this package name in their f0_2 or x_2
 * meta-annotation; its own f0_2 list is empty.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

import z9.d_2;
import z9.f0_2;
import z9.g0_2;

/**
 * d_2 lists local and resource variables, and g0_2 lists explicit lower and upper bounds.
 */
@d_2({TypeUseLocation.LOCAL_VARIABLE, TypeUseLocation.RESOURCE_VARIABLE})
@f0_2({})
@g0_2({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface RepeatableTypes {
}
