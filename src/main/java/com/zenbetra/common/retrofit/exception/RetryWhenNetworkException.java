/*
 * Supplies the function for retryWhen. It maps each upstream error to either a delayed signal,
 * which makes retryWhen subscribe again, or an error, which ends the retries.
 */
package com.zenbetra.common.retrofit.exception;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * For retryWhen: a request that failed for want of network (no connection, timeout, unknown
 * host) is sent again up to 3 times, 2 s apart. Any other error, and the last network one, is
 * passed on.
 */
public class RetryWhenNetworkException implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private static final int MAX_RETRIES = 3;
    private static final long RETRY_INTERVAL_MS = 2000;

    @Override
    public Observable<?> call(Observable<? extends Throwable> errors) {
        return errors.flatMap(new Func1<Throwable, Observable<?>>() {
            // One counter per call of call(), that is per retryWhen subscription, so separate
            // requests never share their retry counts.
            private int retries;

            @Override
            public Observable<?> call(Throwable throwable) {
                // The increment runs only for network errors because && short-circuits. The fourth
                // network error makes retries 4, which exceeds 3, so that error is passed on.
                if ((throwable instanceof ConnectException || throwable instanceof SocketTimeoutException
                        || throwable instanceof UnknownHostException) && ++retries <= MAX_RETRIES) {
                    return Observable.timer(RETRY_INTERVAL_MS, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
