/*
 * Element-less runtime marker for type uses and type parameters, naming RepeatableTypes in x_2
 * rather than in the f0_2 its siblings use.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import z9.x_2;

@x_2(value = RepeatableTypes.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface ArrayType {
}
