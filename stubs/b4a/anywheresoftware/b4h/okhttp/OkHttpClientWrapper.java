// Stands in for the anywheresoftware.b4h.okhttp library: a small working replacement over OkHttp 4.
package anywheresoftware.b4h.okhttp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.BA;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * An HTTP client. Requests run on OkHttp's threads; prefix_ResponseSuccess(response, taskId) or
 * prefix_ResponseError(response, reason, statusCode, taskId) is raised on the main thread.
 */
public class OkHttpClientWrapper {
    private OkHttpClient client;
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
        client = new OkHttpClient();
    }

    public boolean IsInitialized() {
        return client != null;
    }

    public void Execute(BA ba, OkHttpRequest request, int taskId) {
        execute(ba, request.build(null), taskId);
    }

    public void ExecuteCredentials(BA ba, OkHttpRequest request, int taskId, String user, String password) {
        execute(ba, request.build(Credentials.basic(user, password)), taskId);
    }

    private void execute(final BA ba, Request request, final int taskId) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String reason = e.getMessage() != null ? e.getMessage() : e.toString();
                ba.raiseEventFromDifferentThread(OkHttpClientWrapper.this, null, taskId, eventName + "_responseerror",
                        false, new Object[]{new OkHttpResponse(), reason, -1, taskId});
            }

            @Override
            public void onResponse(Call call, Response response) {
                OkHttpResponse r = new OkHttpResponse();
                r.response = response;
                if (response.isSuccessful()) {
                    ba.raiseEventFromDifferentThread(OkHttpClientWrapper.this, null, taskId,
                            eventName + "_responsesuccess", false, new Object[]{r, taskId});
                    return;
                }
                try {
                    r.errorResponse = response.body().string();
                } catch (IOException e) {
                    r.errorResponse = "";
                } finally {
                    response.close();
                }
                String reason = response.message().isEmpty() ? "HTTP " + response.code() : response.message();
                ba.raiseEventFromDifferentThread(OkHttpClientWrapper.this, null, taskId, eventName + "_responseerror",
                        false, new Object[]{r, reason, response.code(), taskId});
            }
        });
    }

    /** A request to build: the method, URL, body and headers. */
    public static class OkHttpRequest {
        private final Request.Builder builder = new Request.Builder();
        private String method = "GET";
        private byte[] body;
        private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");

        /**
         * Only GET, and POST with a byte body sent with a fixed form content type, can be built
         * here; B4A's OkHttpRequest also has SetHeader, SetContentType and other initializers such
         * as InitializePut.
         */
        public void InitializeGet(String url) {
            builder.url(url);
            method = "GET";
        }

        public void InitializePost2(String url, byte[] data) {
            builder.url(url);
            method = "POST";
            body = data;
        }

        Request build(String authorization) {
            if (authorization != null) {
                builder.header("Authorization", authorization);
            }
            RequestBody requestBody = body == null ? null : RequestBody.create(body, FORM);
            return builder.method(method, requestBody).build();
        }
    }

    /** The answer to a request. */
    public static class OkHttpResponse {
        /**
         * This response offers only the error text, Release and GetAsynchronously; B4A's
         * OkHttpResponse also has members such as StatusCode and GetHeaders.
         */
        Response response;
        String errorResponse = "";

        /** The body of an HTTP error, as text; "" otherwise. */
        public String getErrorResponse() {
            return errorResponse;
        }

        public void Release() {
            if (response != null) {
                response.close();
            }
        }

        /** Copies the body into out off the main thread, then raises eventName_StreamFinish(success, taskId). */
        public void GetAsynchronously(final BA ba, String eventName, final OutputStream out, final boolean close,
                final int taskId) {
            final String event = eventName.toLowerCase(BA.cul) + "_streamfinish";
            new Thread(() -> {
                Exception error = null;
                try (InputStream in = response.body().byteStream()) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    if (close) {
                        out.close();
                    }
                } catch (Exception e) {
                    error = e;
                    closeQuietly(close ? out : null);
                } finally {
                    response.close();
                }
                final Exception failure = error;
                BA.handler.post(() -> {
                    if (failure != null) {
                        ba.setLastException(failure);
                    }
                    ba.raiseEvent(OkHttpResponse.this, event, failure == null, taskId);
                });
            }).start();
        }

        private static void closeQuietly(OutputStream out) {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
                // the copy has already failed; that error is the one reported
            }
        }
    }
}
