package retrofit2.y.b;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Supports converting strings and primitives to request bodies and from response bodies.
 *
 * <p>Supported types:
 *
 * <ul>
 *   <li>{@code boolean} and {@link Boolean}
 *   <li>{@code byte} and {@link Byte}
 *   <li>{@code char} and {@link Character}
 *   <li>{@code double} and {@link Double}
 *   <li>{@code float} and {@link Float}
 *   <li>{@code int} and {@link Integer}
 *   <li>{@code long} and {@link Long}
 *   <li>{@code short} and {@link Short}
 *   <li>{@link String}
 * </ul>
 */
public final class c extends Converter.Factory {
    /** Create an instance. */
    public static c f() {
        // Holds no state, so separate instances behave identically.
        return new c();
    }

    private c() {}

    @Override @Nullable
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {

        // Compares by identity with raw Class objects. Parameterized or wildcard types never
        // match, and the method returns null for them.
        if (type == String.class
                || type == boolean.class
                || type == Boolean.class
                || type == byte.class
                || type == Byte.class
                || type == char.class
                || type == Character.class
                || type == double.class
                || type == Double.class
                || type == float.class
                || type == Float.class
                || type == int.class
                || type == Integer.class
                || type == long.class
                || type == Long.class
                || type == short.class
                || type == Short.class) {
            // Every listed type, primitive or boxed, gets the same instance a.a.
            return a.a;
        }

        // Null tells Retrofit to ask the next factory.
        return null;
    }

    @Override @Nullable
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Each primitive and its boxed class must both be tested, since int.class !=
        // Integer.class.
        if (type == String.class) {
            return b.i_2.a;
        }
        if (type == Boolean.class || type == boolean.class) {
            return b.a.a;
        }
        if (type == Byte.class || type == byte.class) {
            return b.b_2.a;
        }
        if (type == Character.class || type == char.class) {
            return b.c.a;
        }
        if (type == Double.class || type == double.class) {
            return b.d.a;
        }
        if (type == Float.class || type == float.class) {
            return b.e_2.a;
        }
        if (type == Integer.class || type == int.class) {
            return b.f.a;
        }
        if (type == Long.class || type == long.class) {
            return b.g_2.a;
        }
        if (type == Short.class || type == short.class) {
            return b.h_2.a;
        }
        // Unmatched types return null, so this factory can sit ahead of a catch-all factory such
        // as the Gson one.
        return null;
    }
}
