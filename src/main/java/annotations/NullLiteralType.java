/*
 * Element-less runtime qualifier for type uses and type parameters that leaves f0_2 empty and
 * names RepeatableTypes nowhere.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.LiteralKind;
import org.checkerframework.framework.qual.TypeUseLocation;

import z9.d_2;
import z9.f0_2;
import z9.g0_2;
import z9.r_2;

/**
 * d_2 lists lower bounds, and g0_2 lists explicit lower and upper bounds, the same pair
 * RepeatableTypes gives.
 */
@d_2({TypeUseLocation.LOWER_BOUND})
@f0_2({})
@g0_2({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@r_2(literals = {LiteralKind.NULL}, typeNames = {Void.class})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface NullLiteralType {
}
