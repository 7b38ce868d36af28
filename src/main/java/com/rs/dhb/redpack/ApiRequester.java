/*
 * A process-wide singleton that wraps one loopj AsyncHttpClient, configured without URL encoding
 * and with a 60-second timeout. Both POST paths send the caller's JSON as a single form field
 * named "request". postRequest blocks on a fresh Apache HttpClient and returns the body as a UTF-8
 * string, unzipping it when its first two bytes are the gzip magic. postRequestAsync hands the
 * same field to the shared client. fetch issues a GET whose result reaches only the handler passed
 * in.
 */
package com.rs.dhb.redpack;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class ApiRequester {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares this one client and its settings.
     */
    private static ApiRequester instance = new ApiRequester();
    private com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();

    private ApiRequester() {
        // With URL encoding turned off, URLs given to fetch are sent as they are passed in.
        client.setURLEncodingEnabled(false);
        client.setTimeout(60 * 1000);
    }

    public static ApiRequester getInstance() {
        return instance;
    }


    /**
     * Reads the first two bytes and pushes them back, so the caller can still read the whole
     * stream; the stream needs a pushback buffer of at least 2. The bytes are combined
     * little-endian, so 0x1f then 0x8b gives 0x8b1f, which equals GZIP_MAGIC. A read of fewer than
     * two bytes counts as not gzip.
     */
    private boolean isGzipStream(PushbackInputStream pb) throws IOException {
        if (pb == null)
            return false;
        byte[] header = new byte[2];
        int result = pb.read(header);
        pb.unread(header);
        int headers = ((header[0] & 0x000000FF) | ((header[1] << 8) & 0x0000FF00));
        if (result == 2 && GZIPInputStream.GZIP_MAGIC == headers) {
            return true;
        } else {
            return false;
        }
    }

    // 使原生httpclient 获取服务端返回数据
    private String postRequest(String url, String jsonString, AsyncHttpResponseHandler handler) {

        // A null JSON body is reported to the handler as a failure with status 0 and all other
        // arguments null.
        if (jsonString == null && handler != null) {
            handler.onFailure(0, null, null, null);
        }
        HttpClient mHttpClient = new DefaultHttpClient();
        HttpPost post = new HttpPost(url);
        post.setHeader("Connection", "Keep-Alive");
        // Because gzip is accepted, the body below is checked for the gzip header rather than
        // assumed to be plain.
        post.addHeader("Accept-Encoding", "gzip");
        List<NameValuePair> nvps;
        nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("request", jsonString));
        try {
            // The pair list is form-encoded as UTF-8, so the server receives request=<url-encoded
            // JSON>.
            post.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
            HttpResponse response = mHttpClient.execute(post);
            HttpEntity entity = response.getEntity();

            if (entity != null) {

                InputStream content = entity.getContent();
                // A capacity of 2 matches the two bytes that isGzipStream unreads.
                PushbackInputStream pb = new PushbackInputStream(content, 2);
                InputStream is;
                if (isGzipStream(pb)) {
                    is = new GZIPInputStream(pb);
                } else {
                    is = pb;
                }
                // Copies the body in 1 KB chunks until read returns -1 and decodes it as UTF-8
                // only at the end, so multibyte characters split across chunks stay intact.
                byte[] buffer = new byte[1024];
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int I = -1;
                while ((I = is.read(buffer)) != -1) {
                    out.write(buffer, 0, I);
                }
                String data = out.toString("UTF-8");
                out.close();
                is.close();
                content.close();
                pb.close();
                return data;
            }

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return null;
    }

    // 使asyn httpclient 获取服务端返回的数据
    private void postRequestAsync(String url, String jsonString, AsyncHttpResponseHandler handler) {
        if (jsonString == null && handler != null) {
            handler.onFailure(0, null, null, null);
        }
        // Uses the same field name as the blocking path, but the response reaches only the
        // handler, through the shared client.
        RequestParams params = new RequestParams("request", jsonString);
        client.post(url, params, handler);
    }

    /**
     * Sends a GET through the shared client with its 60-second timeout; results and errors reach
     * only responseHandler.
     */
    public void fetch(String url, RedPackResponseHandler responseHandler) {
        client.get(url, responseHandler);
    }
}
