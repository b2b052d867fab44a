/*
 * Runtime-visible type-use annotation carrying a Class value that defaults to Object.class, itself
 * annotated with DefaultQualifierFor naming LocalVarTypeUse.
 */
package app.typeuse;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.qualifier.DefaultQualifierFor;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@DefaultQualifierFor(LocalVarTypeUse.class)
public @interface ClassTypeUse {
    Class<?> value() default Object.class;
}
