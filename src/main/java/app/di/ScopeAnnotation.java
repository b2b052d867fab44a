/*
 * javax.inject scope annotation, kept at runtime so injectors can find it by reflection.
 */
package app.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Documented
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ScopeAnnotation {
}
