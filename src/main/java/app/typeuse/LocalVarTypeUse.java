/*
 * Runtime-visible type-use annotation carrying a Class value that defaults to Object.class, marked
 * for local and resource variables. Its DefaultQualifierFor list is empty, while ClassTypeUse and
 * ImplicitBoundType each name this type in theirs.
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

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@ApplicableLocations({TypeUseLocation.LOCAL_VARIABLE, TypeUseLocation.RESOURCE_VARIABLE})
@DefaultQualifierFor({})
public @interface LocalVarTypeUse {
    Class<?> value() default Object.class;
}
