/*
 * Runs one HTTP request per instance off the main thread and delivers the parsed result on the
 * main thread. doInBackground posts the request's signed query as a form body and reads the whole
 * reply as UTF-8 JSON into the response object the subclass creates. Any exception becomes a
 * stored Error with a null result. onPostExecute then picks the Presenter method. As with any
 * AsyncTask, each instance can be started only once.
 */
package com.dorvolin.sdk.model;

import android.os.AsyncTask;

import com.dorvolin.sdk.entity.Error;
import com.dorvolin.sdk.entity.request.BaseRequest;
import com.dorvolin.sdk.entity.response.BaseResponse;
import com.dorvolin.sdk.presenter.Presenter;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 接口任务：在后台POST请求的签名参数，在主线程把应答交给Presenter。
 * 不带标签的任务：state为"1"交给onModelSuccess，其余交给onModelFail；
 * 带标签的任务：每个应答都交给onModelSuccesses(response, tag)。网络失败都交给onModelFail。
 */
public abstract class ApiTask extends AsyncTask<Void, Void, BaseResponse> {
    /**
     * Prefix that resolveUrl swaps out; a request URL must contain exactly this text for the
     * override to apply.
     */
    private static final String SERVER = "https://user.sdk.example";

    protected Presenter presenter;
    protected BaseRequest request;
    /**
     * Written on the background thread and read in onPostExecute; AsyncTask orders those two
     * steps, so no extra synchronisation is used.
     */
    private Error error;

    public ApiTask(Presenter presenter, BaseRequest request) {
        this.presenter = presenter;
        this.request = request;
    }

    protected abstract BaseResponse createResponse();

    /**
     * @return 应答的标签，null表示按state分发
     */
    protected String getTag() {
        return null;
    }

    public void start() {
        // execute uses AsyncTask's default serial executor, so started tasks run one after
        // another.
        execute();
    }

    public void cancel() {
        // Interrupts a running request. A cancelled task skips onPostExecute, so the presenter
        // hears nothing.
        cancel(true);
    }

    /**
     * 系统属性sdk.server设置时，用它替换请求地址中的服务器
     */
    static String resolveUrl(String url) {
        String server = System.getProperty("sdk.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        // Every occurrence is replaced, so only the scheme and host part changes while the path
        // and query stay the same.
        return url.replace(SERVER, server);
    }

    @Override
    protected BaseResponse doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        try {
            // The signed query is the whole POST body, encoded as UTF-8 and sent with the form
            // content type set below.
            byte[] body = request.buildSignedQuery().getBytes("utf-8");
            connection = (HttpURLConnection) new URL(resolveUrl(request.getUrl())).openConnection();
            connection.setRequestMethod(request.getMethod());
            // Ten seconds each for connecting and reading. A timeout throws and becomes the
            // network error below.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            // getInputStream throws for HTTP error statuses, so a 4xx or 5xx reply also ends in
            // the network error.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] bytes = new byte[4096];
            int n;
            while ((n = in.read(bytes)) != -1) {
                buffer.write(bytes, 0, n);
            }
            in.close();
            BaseResponse response = createResponse();
            // A body that is not a JSON object throws here and is also treated as a network error.
            response.parse(new JSONObject(buffer.toString("utf-8")));
            return response;
        } catch (Exception e) {
            // Error(String) gives code 0, and the message is fixed, so callers cannot tell
            // timeouts, HTTP errors and bad JSON apart.
            error = new Error("网络异常，请稍后重试");
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                // Runs on every path, including after an exception.
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(BaseResponse response) {
        if (response == null) {
            presenter.onModelFail(error);
        } else if (getTag() != null) {
            presenter.onModelSuccesses(response, getTag());
        } else if ("1".equals(response.getState())) {
            // The subclass hook runs before the presenter, so its side effects are in place when
            // the presenter reacts.
            onSuccess(response);
            presenter.onModelSuccess(response);
        } else {
            // The server's msg becomes a code-0 Error. For example, a reply with state "0" and msg
            // "wrong code" reaches onModelFail with that text.
            presenter.onModelFail(new Error(response.getMsg()));
        }
    }

    /**
     * state为"1"的应答交给Presenter之前调用
     */
    protected void onSuccess(BaseResponse response) {
    }
}
