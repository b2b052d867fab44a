/*
 * Declares a class-file-retained annotation for types whose single value element names an enum
 * class.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface EnumTypeMarker {

    Class<? extends Enum<?>> value();
}
