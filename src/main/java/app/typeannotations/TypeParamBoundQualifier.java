/*
 * Runtime-retained qualifier for type parameters and type uses; d_2 is given the upper and lower
 * bound locations, r_2 the null literal kind and the Void type name, and f0_2 an empty list.
 */
package app.typeannotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.LiteralKind;
import org.checkerframework.framework.qual.TypeUseLocation;

import z9.d_2;
import z9.f0_2;
import z9.g;
import z9.r_2;

@Documented
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
@d_2({TypeUseLocation.UPPER_BOUND, TypeUseLocation.LOWER_BOUND})
@f0_2({})
@g
@r_2(literals = LiteralKind.NULL, typeNames = Void.class)
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeParamBoundQualifier {
}
