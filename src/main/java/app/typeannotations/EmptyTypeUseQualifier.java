/*
 * Documented type-use annotation kept at runtime; its f0_2 list is empty, and TypeUseQualifier
 * names it in its own f0_2.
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
@f0_2({})
@Retention(RetentionPolicy.RUNTIME)
public @interface EmptyTypeUseQualifier {
}
