/*
 * Base RxJava 1 subscriber that sorts out a failed network call's error before subclasses see it.
 * onError takes one exception from the cause chain and does one of two things. For an expired
 * token, it posts a retry event on RxBus. For anything else, it wraps the error in an
 * HttpCommonTimeException and passes it to handleError. handleError reports any attached
 * ReportError through EMUtil and then calls onFailure, so subclasses only supply onNext and
 * onFailure.
 */
package com.zenbetra.protectlovehomenurse.utils;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.zenbetra.common.retrofit.base.RetryRequest;
import com.zenbetra.common.retrofit.exception.HttpCommonTimeException;
import com.zenbetra.common.retrofit.exception.HttpTokenExpireException;
import com.zenbetra.common.retrofit.exception.ReportError;
import com.zenbetra.common.utils.DefaultEvent;
import com.zenbetra.common.utils.RxBus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;

import org.json.JSONException;

import retrofit2.HttpException;

import rx.Subscriber;

/**
 * 封装特殊网络错误处理的订阅者
 */
public abstract class NetWorkSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // 取异常链中最内层原因的上一层
        Throwable cause = e;
        // Stops one step short of the innermost cause. For A caused by B caused by C, e ends as B
        // and cause as C. An exception with no cause is kept as it is.
        while(cause.getCause()!=null){
            e = cause;
            cause = cause.getCause();
        }
        if(e instanceof HttpException){
            HttpException httpException = (HttpException) e;
            // Keeps the HTTP status code together with the original exception.
            HttpCommonTimeException httpCommonTimeException = new HttpCommonTimeException(e,httpException.code());
            handleError(httpCommonTimeException);
        }else if(e instanceof HttpTokenExpireException){
            Request request = ((HttpTokenExpireException) e).getRetryRequest();

            // A raw subclass (new NetWorkSubscriber(){...}) names no type argument: its answer type is Object.
            Type superType = getClass().getGenericSuperclass();
            Type type = superType instanceof ParameterizedType ? ((ParameterizedType) superType).getActualTypeArguments()[0] : Object.class;

            // The expired-token path calls neither handleError nor onFailure. Instead, the
            // request, this subscriber and its answer type travel as the payload of event 4096.
            RetryRequest retryRequest = new RetryRequest(request, this, type, new RetryRequest.RetryUrl(request.url().toString(), request.method()));

            RxBus.getInstance().post(new DefaultEvent(4096, retryRequest));
        }else if(e instanceof HttpCommonTimeException){
            HttpCommonTimeException timeException = (HttpCommonTimeException) e;
            // Only this exact reason string posts event 2457, and the error still reaches
            // handleError either way.
            if("Request expiration".equals(timeException.getReason())){
                RxBus.getInstance().post(new DefaultEvent(2457));
            }
            handleError(timeException);
        }else if(e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            HttpCommonTimeException httpCommonTimeException = new HttpCommonTimeException(e);
            handleError(httpCommonTimeException);
        }else {
            HttpCommonTimeException httpCommonTimeException = new HttpCommonTimeException(e);
            handleError(httpCommonTimeException);
        }
    }

    /**
     * Reporting comes before onFailure, so a report is made even if the subclass's handler throws.
     * Without a ReportError, only onFailure runs.
     */
    public void handleError(HttpCommonTimeException httpException){
        ReportError reportError = httpException.getReportError();
        if(reportError != null) {
            switch (reportError.reportType) {
                case THROWABLE:
                    EMUtil.reportError(reportError.throwable);
                    break;
                case NET_REQUEST:
                    EMUtil.reportRequest(reportError.code, reportError.result, reportError.original);
                    break;
            }
        }
        onFailure(httpException);
    }

    protected abstract void onFailure(HttpCommonTimeException e);
}
