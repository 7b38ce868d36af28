/*
 * Holds singleton converters that read an entire response body as text and turn it into a String,
 * a boxed primitive or a single character. Each converter keeps no state, so one shared instance
 * per type can be reused. Number parse failures surface as NumberFormatException, and a
 * wrong-length body for a character surfaces as an IOException.
 */
package retrofit2.y.b;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class b {

  private b() {
    // No instances.
  }

  static final class i_2 implements Converter<ResponseBody, String> {
    static final i_2 a = new i_2();

    @Override
    public String convert(ResponseBody value) throws IOException {
      return value.string();
    }
  }

  static final class a implements Converter<ResponseBody, Boolean> {
    static final a a = new a();

    @Override
    public Boolean convert(ResponseBody value) throws IOException {
      // Boolean.valueOf never throws: only "true", in any letter case, gives true, and any other
      // text, including "1" or " true", gives false.
      return Boolean.valueOf(value.string());
    }
  }

  static final class b_2 implements Converter<ResponseBody, Byte> {
    static final b_2 a = new b_2();

    @Override
    public Byte convert(ResponseBody value) throws IOException {
      // Byte.valueOf rejects text outside -128..127, so a body of "200" throws
      // NumberFormatException; surrounding whitespace also fails.
      return Byte.valueOf(value.string());
    }
  }

  static final class c implements Converter<ResponseBody, Character> {
    static final c a = new c();

    @Override
    public Character convert(ResponseBody value) throws IOException {
      String body = value.string();
      // The whole body must be exactly one char. A body of "a" gives 'a', while an empty body or
      // "ab" throws with the actual length.
      if (body.length() != 1) {
        throw new IOException("Expected body of length 1 for Character conversion but was "
            + body.length());
      }
      return body.charAt(0);
    }
  }

  static final class d implements Converter<ResponseBody, Double> {
    static final d a = new d();

    @Override
    public Double convert(ResponseBody value) throws IOException {
      // Unlike the integer parsers, Double.valueOf ignores leading and trailing whitespace, so "
      // 1.5\n" parses.
      return Double.valueOf(value.string());
    }
  }

  static final class e_2 implements Converter<ResponseBody, Float> {
    static final e_2 a = new e_2();

    @Override
    public Float convert(ResponseBody value) throws IOException {
      return Float.valueOf(value.string());
    }
  }

  static final class f implements Converter<ResponseBody, Integer> {
    static final f a = new f();

    @Override
    public Integer convert(ResponseBody value) throws IOException {
      return Integer.valueOf(value.string());
    }
  }

  static final class g_2 implements Converter<ResponseBody, Long> {
    static final g_2 a = new g_2();

    @Override
    public Long convert(ResponseBody value) throws IOException {
      return Long.valueOf(value.string());
    }
  }

  static final class h_2 implements Converter<ResponseBody, Short> {
    static final h_2 a = new h_2();

    @Override
    public Short convert(ResponseBody value) throws IOException {
      return Short.valueOf(value.string());
    }
  }
}
