/*
 * Runtime-visible type-use annotation with no elements, whose meta-annotations tie it to explicit
 * lower and upper bounds and to the null literal kind. Its DefaultQualifierFor list names
 * ClassTypeUse and ImplicitBoundType, and each of those in turn names LocalVarTypeUse.
 */
package app.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.LiteralKind;
import org.checkerframework.framework.qual.TypeUseLocation;

import app.qualifier.DefaultQualifierFor;
import app.qualifier.LiteralsFor;
import app.qualifier.TargetLocations;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@TargetLocations({TypeUseLocation.EXPLICIT_LOWER_BOUND, TypeUseLocation.EXPLICIT_UPPER_BOUND})
@LiteralsFor(literals = LiteralKind.NULL)
@DefaultQualifierFor({ClassTypeUse.class, ImplicitBoundType.class})
public @interface NullableTypeUse {}
