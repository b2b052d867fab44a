/*
 * Retrofit converter factory that supplies the built-in converters. RequestBody parameters pass
 * through unchanged. A ResponseBody result is either buffered into memory or streamed, depending
 * on the Streaming annotation. Void and Kotlin Unit results discard the body by closing it. Each
 * converter is a stateless singleton, and any other type gets null, so Retrofit moves on to the
 * next factory.
 */
package retrofit2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import kotlin.Unit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

final class a_2 extends Converter.Factory {
  static final class d_2 implements Converter<Object, String> {
    static final d_2 a = new d_2();

    @Override
    public String convert(Object value) {
      return value.toString();
    }
  }

  static final class f_2 implements Converter<ResponseBody, Void> {
    static final f_2 a = new f_2();

    @Override
    public Void convert(ResponseBody value) {
      // The content is discarded, so the body is closed to release it; null is the only value a
      // Void can hold.
      value.close();
      return null;
    }
  }

  static final class e_2 implements Converter<ResponseBody, Unit> {
    static final e_2 a = new e_2();

    @Override
    public Unit convert(ResponseBody value) {
      value.close();
      return Unit.INSTANCE;
    }
  }

  static final class a_3 implements Converter<ResponseBody, ResponseBody> {
    static final a_3 a = new a_3();

    @Override
    public ResponseBody convert(ResponseBody value) throws IOException {
      try {
        // The whole body is read into memory before the original is closed, so the returned copy
        // stays readable afterwards.
        return Utils.buffer(value);
      } finally {
        value.close();
      }
    }
  }

  static final class b_2 implements Converter<RequestBody, RequestBody> {
    static final b_2 a = new b_2();

    @Override
    public RequestBody convert(RequestBody value) {
      return value;
    }
  }

  static final class c_2 implements Converter<ResponseBody, ResponseBody> {
    static final c_2 a = new c_2();

    @Override
    public ResponseBody convert(ResponseBody value) {
      // Streaming keeps the live body open, so closing it is left to whoever receives it.
      return value;
    }
  }

  private boolean a = true;

  @Override
  @Nullable
  public Converter<?, RequestBody> requestBodyConverter(
      Type type,
      Annotation[] parameterAnnotations,
      Annotation[] methodAnnotations,
      Retrofit retrofit) {
    // isAssignableFrom also accepts subtypes of RequestBody, unlike the exact type checks in
    // responseBodyConverter.
    if (RequestBody.class.isAssignableFrom(Utils.getRawType(type))) {
      return b_2.a;
    }

    return null;
  }

  @Override
  @Nullable
  public Converter<ResponseBody, ?> responseBodyConverter(
      Type type, Annotation[] annotations, Retrofit retrofit) {
    // Only the exact ResponseBody type matches, and the Streaming annotation selects the
    // unbuffered converter.
    if (type == ResponseBody.class) {
      return Utils.isAnnotationPresent(annotations, retrofit2.http.Streaming.class)
          ? c_2.a
          : a_3.a;
    }
    if (type == Void.class) {
      return f_2.a;
    }

    // Kotlin's Unit may be missing at runtime; stop looking for it after the first failure.
    if (a) {
      try {
        if (type == Unit.class) {
          return e_2.a;
        }
      } catch (NoClassDefFoundError ignored) {
        a = false;
      }
    }
    // Null tells Retrofit this factory does not handle the type.
    return null;
  }
}
