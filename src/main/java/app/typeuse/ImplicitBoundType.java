/*
 * Runtime-visible type-use annotation with no elements, tagged with three Checker Framework
 * locations: implicit upper bounds, implicit lower bounds and exception parameters. It also
 * carries MarkerType and a DefaultQualifierFor naming LocalVarTypeUse.
 */
package app.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

import app.qualifier.ApplicableLocations;
import app.qualifier.DefaultQualifierFor;
import app.qualifier.MarkerType;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@ApplicableLocations(
  {
      TypeUseLocation.IMPLICIT_UPPER_BOUND,
      TypeUseLocation.IMPLICIT_LOWER_BOUND,
      TypeUseLocation.EXCEPTION_PARAMETER
  }
)
@DefaultQualifierFor(LocalVarTypeUse.class)
@MarkerType
public @interface ImplicitBoundType {}
