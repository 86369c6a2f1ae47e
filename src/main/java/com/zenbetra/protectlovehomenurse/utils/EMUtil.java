/*
 * Sends error reports through MobclickAgent.reportError. reportRequest turns a failed OkHttp
 * request into key = value lines, and reportError turns a Throwable into its stack trace text.
 * Both start the report with the class name of the top activity when App's lifecycle handler has
 * one. An exception raised while building either report is caught and sent as an exception report
 * instead.
 */
package com.zenbetra.protectlovehomenurse.utils;

import android.app.Activity;

import com.zenbetra.protectlovehomenurse.App;
import com.umeng.analytics.MobclickAgent;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

public class EMUtil {

    private EMUtil() {
    }

    /**
     * Builds a plain-text report of a failed request and sends it through MobclickAgent.reportError. A null
     * request sends nothing. Any exception while building the report goes to MobclickAgent.reportError and
     * is not rethrown.
     */
    public static void reportRequest(int errorCode, String errorStr, Request request) {
        //请求信息处理
        if (request != null) {
            try {
                StringBuilder sb = new StringBuilder();
                // App's lifecycle handler supplies the foreground activity; when it returns null
                // the activity line is left out and the report starts at code.
                Activity topActivity = App.getInstance().getLifecycleHandler().getTopActivity();
                if (topActivity != null) {
                    sb.append("activity = " + topActivity.getClass().getName() + "\n");
                }
                sb.append("code = " + errorCode + "\n");
                sb.append("result = " + errorStr + "\n");
                sb.append("url = " + request.url() + "\n");
                sb.append("method = " + request.method() + "\n");
                Headers headers = request.headers();
                // The header block is written only when headers.size() returns more than zero.
                if (headers != null && headers.size() > 0) {
                    sb.append("heads = { \n");
                    Set<String> names = headers.names();
                    for (String name : names) {
                        // headers.names() yields each distinct name once and headers.get returns
                        // the last value for that name, so a header sent twice shows only its last
                        // value.
                        sb.append("\t").append(name).append("=").append(headers.get(name) + "\n");
                    }
                    sb.append(" } \n");
                }

                okhttp3.RequestBody requestBody = request.body();
                if (requestBody != null) {
                    // The body is written into an in-memory okio Buffer and read back whole as
                    // UTF-8 text; if writing throws IOException, the catch below reports that
                    // exception instead of this text.
                    Buffer buffer = new Buffer();
                    requestBody.writeTo(buffer);
                    String bodyStr = buffer.readString(Charset.forName("UTF-8"));
                    sb.append("body = { ").append(bodyStr).append(" }\n");
                }
                // Example for a POST with no top activity: code = 500, result = the error text,
                // url = the request URL, method = POST, then the heads and body blocks, one item
                // per line.
                MobclickAgent.reportError(App.getInstance(), sb.toString());
            } catch (Exception ex) {
                MobclickAgent.reportError(App.getInstance(), ex);
            }
        }
    }

    /**
     * Sends the top activity name, a blank line and the stack trace text. Failures while building
     * the report go to MobclickAgent.reportError.
     */
    public static void reportError(Throwable e) {
        try {
            StringBuilder sb = new StringBuilder();
            Activity topActivity = App.getInstance().getLifecycleHandler().getTopActivity();
            if (topActivity != null) {
                sb.append("activity = " + topActivity.getClass().getName() + "\n\n");
            }
            sb.append(stackTraceToString(e) + "\n");
            MobclickAgent.reportError(App.getInstance(), sb.toString());
        } catch (Exception ex) {
            MobclickAgent.reportError(App.getInstance(), ex);
        }
    }


    /**
     * trace记录转换String
     */
    private static String stackTraceToString(Throwable tr) {
        Writer writer = null;
        PrintWriter printWriter = null;
        Throwable throwable = null;
        // Returned when printing throws; a null tr fails inside the try and also yields this
        // value, so the result is never null.
        String stackTrace = "not result";
        try {
            writer = new StringWriter();
            printWriter = new PrintWriter(writer);
            tr.printStackTrace(printWriter);
            // After tr's own trace, the loop follows getCause one link at a time and prints each
            // cause's trace into the same writer until getCause returns null.
            throwable = tr.getCause();
            while (throwable != null) {
                throwable.printStackTrace(printWriter);
                throwable = throwable.getCause();
            }
            stackTrace = writer.toString();
            writer.close();
            printWriter.close();
        } catch (Exception e) {
            MobclickAgent.reportError(App.getInstance(), e);
        }
        return stackTrace;
    }


}
