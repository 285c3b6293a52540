// Stand-in for OkGo (not served by any registry): only the members this app calls, doing the
// work through OkHttp.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private OkGo() {
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<T>(url);
    }

    public static OkHttpClient getClient() {
        return CLIENT;
    }
}
