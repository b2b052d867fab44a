/*
 * Element-less runtime marker for type uses and type parameters, whose f0_2 meta-annotation names
 * RepeatableTypes.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import z9.f0_2;

@f0_2(RepeatableTypes.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface FieldType {
}
