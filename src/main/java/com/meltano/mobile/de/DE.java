/*
 * Runs each server command as a URL-encoded form POST on a new background thread and delivers the
 * outcome on the main thread through a JSONHandler. The root URL is read from NetConfig on every
 * call, so NetConfig.setServerRootUrl must have run before any command is sent. Exactly one
 * handler callback fires per call, and exceptions never reach the caller; they arrive as a failure
 * with code -1.
 */
package com.meltano.mobile.de;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.meltano.mobile.de.config.NetConfig;
import com.meltano.mobile.de.net.handler.JSONHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Client of the app's server: each command is a form POST to serverRootUrl + cmd, answered in
 * JSON.
 */
public class DE {

    /**
     * Sends the command on a background thread and hands the answer to the handler on the main
     * thread: a Map or List for 200 with JSON, else the status and body, or -1 with the reason.
     */
    public static void serverCMD(final String cmd, final Map<String, String> params, final JSONHandler handler) {
        // Created on the calling thread but bound to the main looper, so callbacks land on the UI
        // thread whichever thread called serverCMD.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                Object answer;
                try {
                    StringBuilder form = new StringBuilder();
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        // A null value is sent as an empty field, not skipped, so a null userId
                        // becomes "userId=".
                        String value = param.getValue() == null ? "" : param.getValue();
                        // The "&" goes only before the second and later pairs, and URLEncoder
                        // turns a space into "+": {a:"1", b:"x y"} gives "a=1&b=x+y", in map
                        // order.
                        form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                                .append('=').append(URLEncoder.encode(value, "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(NetConfig.serverRootUrl() + cmd).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    code = connection.getResponseCode();
                    // For statuses of 400 and up the body comes from the error stream, which can
                    // be null; that case reads as an empty body.
                    InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    // Only a 200 is parsed; any other status, such as 204 or 404, keeps its raw
                    // body and goes to onJSONFailure.
                    answer = code == 200 ? JSON.parse(body) : body;
                    // A 200 whose body parses to null is turned by this throw into code -1 with
                    // the reason "java.io.IOException: empty answer".
                    if (answer == null) {
                        throw new IOException("empty answer");
                    }
                } catch (Exception e) {
                    // A malformed URL, a refused connection or a JSON syntax error all end here,
                    // reported with the exception's toString.
                    code = -1;
                    answer = e.toString();
                }
                final int status = code;
                final Object result = answer;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (status == 200) {
                            handler.onJSONSuccess(result);
                        } else {
                            // Results that are not 200 are always Strings, either a raw body or an
                            // exception text, so this cast holds.
                            handler.onJSONFailure(status, (String) result);
                        }
                    }
                });
            }
        }).start();
    }
}
