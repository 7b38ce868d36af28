// Stand-in for hongyang okhttputils (not served by any registry): form-encoded POST request.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;

/**
 * There is no addFile here, so the body is always form-encoded; the library's PostFormBuilder
 * switches to a multipart body once files are added.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    @Override
    public RequestCall build() {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        return new RequestCall(RequestCall.prepare(url, tag, headers).post(form.build()).build(), id);
    }
}
