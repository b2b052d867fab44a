/*
 * Runtime-visible annotation naming a scheduler by string, placeable on types, methods and
 * constructors. The constants offer ready values: RxJava scheduler identifiers plus none and
 * custom.
 */
package app.scheduler;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.CONSTRUCTOR, ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface SchedulerName {

    String IO = "io.reactivex:io";

    String NONE = "none";
    String CUSTOM = "custom";
    String TRAMPOLINE = "io.reactivex:trampoline";
    String SINGLE = "io.reactivex:single";
    String COMPUTATION = "io.reactivex:computation";
    String NEW_THREAD = "io.reactivex:new-thread";

    String value();
}
