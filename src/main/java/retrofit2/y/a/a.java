package retrofit2.y.a;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A {@linkplain Converter.Factory converter factory} which uses Gson for JSON.
 * <p>
 * This converter assumes that it can handle all types.
 */
public final class a extends Converter.Factory {
    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static a f() {
        return g(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    @SuppressWarnings("ConstantConditions")
    public static a g(Gson gson) {
        // Rejecting null here makes a missing Gson fail when the factory is built, not at the
        // first conversion.
        if (gson == null) throw new NullPointerException("gson == null");
        return new a(gson);
    }

    private final Gson a_4;

    private a(Gson gson) {
        this.a_4 = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // This never returns null, so Retrofit stops at this factory for every type. Register it
        // after any factory meant to handle narrower types.
        TypeAdapter<?> adapter = a_4.getAdapter(TypeToken.get(type));
        return new b<>(a_4, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up once per type and reused by the converter for every response.
        TypeAdapter<?> adapter = a_4.getAdapter(TypeToken.get(type));
        return new c<>(a_4, adapter);
    }
}
