package retrofit2.y.b;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

/** Request body of a string or primitive: its text as text/plain. */
final class a<T> implements Converter<T, RequestBody> {
    static final a<Object> a = new a<>();
    private static final MediaType MEDIA_TYPE = MediaType.get("text/plain; charset=UTF-8");

    private a() {
    }

    @Override
    public RequestBody convert(T value) {
        return RequestBody.create(MEDIA_TYPE, String.valueOf(value));
    }
}
