/*
 * Runtime-retained type-use qualifier whose f0_2 names EmptyTypeUseQualifier; NoTargetQualifier in
 * turn names this one in its f0_2.
 */
package app.typeannotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import z9.f0_2;

@Documented
@Target(ElementType.TYPE_USE)
@f0_2(EmptyTypeUseQualifier.class)
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeUseQualifier {
}
