/*
 * Implements the SkipCallbackExecutor annotation as a plain object so it can be added at runtime.
 * Its shared instance is prepended to annotation arrays that lack one.
 */
package retrofit2;

import java.lang.annotation.Annotation;

final class b0 implements SkipCallbackExecutor {
  private static final SkipCallbackExecutor I = new b0();

  /**
   * Adds a {@link SkipCallbackExecutor} to the array if it isn't already there. Returns the
   * resulting array.
   */
  static Annotation[] a(Annotation[] annotations) {
    if (Utils.isAnnotationPresent(annotations, SkipCallbackExecutor.class)) return annotations;

    // The new array is one longer, with the marker first and the originals after it in order; two
    // annotations become three.
    Annotation[] newAnnotations = new Annotation[annotations.length + 1];
    newAnnotations[0] = I;
    System.arraycopy(annotations, 0, newAnnotations, 1, annotations.length);
    return newAnnotations;
  }

  @Override
  public Class<? extends Annotation> annotationType() {
    return SkipCallbackExecutor.class;
  }

  @Override
  public boolean equals(Object o) {
    // Equal to any SkipCallbackExecutor; with no members, the annotation hash rule gives 0,
    // matching hashCode.
    return o instanceof SkipCallbackExecutor;
  }

  @Override
  public String toString() {
    return "@" + SkipCallbackExecutor.class.getName() + "()";
  }

  @Override
  public int hashCode() {
    return 0;
  }
}
