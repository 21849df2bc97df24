// Stand-in for OkGo 3.x's PostRequest (com.lzy.net:okgo, not served here): a form post (multipart once a
// file is added) with the common headers, retried on network failure, answered on the main thread.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Only the common headers and retry count apply here; OkGo's request also has its own headers,
 * retryCount and tag setters.
 */
public class PostRequest<T> {
    private final String url;
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    private final LinkedHashMap<String, File> files = new LinkedHashMap<>();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> params(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                params(e.getKey(), e.getValue());
            }
        }
        return this;
    }

    public PostRequest<T> params(String key, String value) {
        if (key != null && value != null) {
            this.params.put(key, value);
        }
        return this;
    }

    public PostRequest<T> params(String key, File file) {
        if (key != null && file != null) {
            files.put(key, file);
        }
        return this;
    }

    // Accepted: see OkGo.setCacheMode.
    public PostRequest<T> cacheMode(CacheMode cacheMode) {
        return this;
    }

    public void execute(AbsCallback<T> callback) {
        OkGo okGo = OkGo.getInstance();
        Request request;
        try {
            Request.Builder builder = new Request.Builder().url(url).post(body());
            for (String name : okGo.getCommonHeaders().getNames()) {
                builder.header(name, okGo.getCommonHeaders().get(name));
            }
            request = builder.build();
        } catch (IllegalArgumentException e) {
            deliver(callback, new Response<>(null, e, -1), false);
            return;
        }
        send(okGo.getOkHttpClient().newCall(request), okGo.getRetryCount(), callback);
    }

    private RequestBody body() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            multipart.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            multipart.addFormDataPart(e.getKey(), e.getValue().getName(),
                    RequestBody.create(e.getValue(), MediaType.parse("application/octet-stream")));
        }
        return multipart.build();
    }

    private void send(Call call, int retriesLeft, AbsCallback<T> callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                // Any IOException on a call that was not canceled is retried here; OkGo retries
                // only on SocketTimeoutException.
                if (retriesLeft > 0 && !failed.isCanceled()) {
                    send(failed.clone(), retriesLeft - 1, callback);
                } else {
                    deliver(callback, new Response<>(null, e, -1), false);
                }
            }

            @Override
            public void onResponse(Call ok, okhttp3.Response raw) {
                int code = raw.code();
                try (okhttp3.Response response = raw) {
                    if (code == 404 || code >= 500) {
                        // The failure carries a plain IOException here, while OkGo passes its
                        // HttpException for these codes.
                        deliver(callback, new Response<>(null, new IOException("HTTP " + code), code), false);
                    } else {
                        deliver(callback, new Response<>(callback.convertResponse(response), null, code), true);
                    }
                } catch (Throwable t) {
                    deliver(callback, new Response<>(null, t, code), false);
                }
            }
        });
    }

    private static <T> void deliver(AbsCallback<T> callback, Response<T> response, boolean success) {
        OkGo.getInstance().getDelivery().post(() -> {
            if (success) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
        });
    }
}
