/*
 * Runtime-retained qualifier for type uses and type parameters whose f0_2 names
 * TypeParamBoundQualifier, which in turn lists no classes in its f0_2.
 */
package app.typeannotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import z9.f0_2;

@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@f0_2(TypeParamBoundQualifier.class)
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeUseOrParamQualifier {
}
