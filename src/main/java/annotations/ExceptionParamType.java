/*
 * Runtime qualifier with no elements that lists exception parameters in d_2 and names
 * RepeatableTypes in f0_2.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.TypeUseLocation;

import z9.d_2;
import z9.f0_2;
import z9.g;

@d_2({TypeUseLocation.EXCEPTION_PARAMETER})
@f0_2(value = RepeatableTypes.class)
@Documented
@g
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface ExceptionParamType {
}
