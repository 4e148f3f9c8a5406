/*
 * Makes one blocking HTTP call through a single shared OkHttp client. Callers fill an Options with
 * the URL, method and body and set its headers, then call execute on the thread they want to
 * block. The reply body is read fully into memory while the OkHttp response is open, then handed
 * back as a stream in a Response with the status code.
 */
package httpclient;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/** A blocking HTTP call for the reporting SDK. */
public class Request {
    /**
     * Shared by every call; connecting and reading each give up after 10 seconds.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    /**
     * Blocks the calling thread; connection failures and timeouts surface as IOException.
     */
    public Response execute(Options options) throws IOException {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(options.url);
        for (Map.Entry<String, String> header : options.headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        if (options.method == 1) {
            // A POST with no body still sends an empty JSON-typed body.
            byte[] body = options.body == null ? new byte[0] : options.body;
            builder.post(RequestBody.create(body, MediaType.parse("application/json; charset=utf-8")));
        }
        // try-with-resources closes the OkHttp response before returning, so the body must be read
        // into bytes first.
        try (okhttp3.Response response = client.newCall(builder.build()).execute()) {
            Response result = new Response();
            result.statusCode = response.code();
            // A reply without a body gives an empty stream rather than null.
            result.inputStream = new ByteArrayInputStream(response.body() == null ? new byte[0] : response.body().bytes());
            return result;
        }
    }

    public static class Options {
        public String url;
        /** 0 GET, 1 POST */
        public int method;
        public byte[] body;
        /**
         * Filled only through setHeaders; execute adds each entry as a request header.
         */
        final Map<String, String> headers = new HashMap<>();

        /**
         * Replaces all earlier headers; null leaves none.
         */
        public void setHeaders(Map<String, String> headers) {
            this.headers.clear();
            if (headers != null) this.headers.putAll(headers);
        }
    }

    public static class Response {
        public int statusCode;
        public InputStream inputStream;
    }
}
