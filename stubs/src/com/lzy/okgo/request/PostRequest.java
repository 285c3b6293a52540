// Stand-in for OkGo's PostRequest (not served by any registry): only the members this app calls,
// doing the work through OkHttp.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final String url;
    private final HttpParams params = new HttpParams();
    private final HttpHeaders headers = new HttpHeaders();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest<T> params(String key, File file) {
        params.put(key, file);
        return this;
    }

    public PostRequest<T> headers(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public void execute(final AbsCallback<T> callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        callback.onStart();
        Request request;
        try {
            request = buildRequest();
        } catch (Throwable t) {
            // A bad URL or a null value can't be sent; report it like a failed call.
            postError(mainHandler, callback, t);
            return;
        }
        OkGo.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(mainHandler, callback, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    final T body = callback.convertResponse(response);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(new Response<T>(body, null));
                            callback.onFinish();
                        }
                    });
                } catch (Throwable t) {
                    postError(mainHandler, callback, t);
                } finally {
                    response.close();
                }
            }
        });
    }

    private Request buildRequest() {
        RequestBody body;
        Map<String, List<File>> fileParams = params.getFileParams();
        if (fileParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.getUrlParams().entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.getUrlParams().entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, List<File>> e : fileParams.entrySet()) {
                for (File file : e.getValue()) {
                    // Each file part is sent as application/octet-stream whatever its name,
                    // whereas OkGo guesses the content type from the file name.
                    multipart.addFormDataPart(e.getKey(), file.getName(),
                            RequestBody.create(OCTET_STREAM, file));
                }
            }
            body = multipart.build();
        }
        Request.Builder builder = new Request.Builder().url(url).post(body);
        for (Map.Entry<String, String> e : headers.getHeaders().entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    private void postError(Handler mainHandler, final AbsCallback<T> callback, final Throwable t) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(new Response<T>(null, t));
                callback.onFinish();
            }
        });
    }
}
