/*
 * An empty @Target means it cannot be written directly on any program element; it is
 * runtime-retained and names TypeUseQualifier in f0_2.
 */
package app.typeannotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import z9.f0_2;
import z9.g;
import z9.t_2;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
@f0_2(TypeUseQualifier.class)
@g
@t_2
public @interface NoTargetQualifier {}
