package com.brivaro.callback;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Response handler that turns the body into a bean of the given class. A body that is not valid
 * JSON for that class arrives as t == null; an HTTP or network failure arrives as a readable
 * message.
 */
public abstract class BaseCallback<T> extends AsyncHttpResponseHandler {

    /**
     * The library's handler holds its callback only weakly while the answer waits for the main
     * thread, so a garbage collection in between would drop the answer. Each callback stays here
     * from its creation until its finish message.
     */
    private static final Set<BaseCallback<?>> PENDING = Collections.synchronizedSet(new HashSet<BaseCallback<?>>());

    private Class<T> clazz;

    public BaseCallback(Class<T> clazz) {
        this.clazz = clazz;
        PENDING.add(this);
    }

    @Override
    public void onFinish() {
        PENDING.remove(this);
    }

    public abstract void onSuccess(int statusCode, Header[] headers, T t);

    public abstract void onFailure(int statusCode, Header[] headers, String msg);

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        T t = null;
        if (responseBody != null) {
            try {
                t = new Gson().fromJson(new String(responseBody, "UTF-8"), clazz);
            } catch (UnsupportedEncodingException e) {
                t = null;
            } catch (RuntimeException e) {
                // Not JSON, or JSON that does not fit the bean.
                t = null;
            }
        }
        onSuccess(statusCode, headers, t);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        String msg;
        if (statusCode == 0) {
            msg = "网络异常，请检查网络";
        } else {
            msg = "网络异常(" + statusCode + ")";
        }
        onFailure(statusCode, headers, msg);
    }
}
