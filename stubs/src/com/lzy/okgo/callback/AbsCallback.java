// Stand-in for OkGo's AbsCallback (not served by any registry): only the members this app calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {

    /** Runs on the worker thread; turns the OkHttp response into the body. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public void onStart() {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
        Throwable exception = response.getException();
        if (exception != null) {
            exception.printStackTrace();
        }
    }

    public void onFinish() {
    }
}
