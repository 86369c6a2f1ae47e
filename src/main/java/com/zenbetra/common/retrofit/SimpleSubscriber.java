/*
 * RxJava 1 subscriber base that does nothing on error or completion, so subclasses only have to
 * implement onNext.
 */
package com.zenbetra.common.retrofit;

import rx.Subscriber;

public abstract class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onCompleted() {
    }
}
