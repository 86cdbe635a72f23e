package com.lorralio.scaffold4android.util;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * App-wide event bus: every subscriber of asFlowable receives what send publishes after it
 * subscribed. Serialized, so send may be called from any thread.
 */
public class RxBus {

    private final FlowableProcessor<Object> mBus = PublishProcessor.create().toSerialized();

    public void send(Object o) {
        mBus.onNext(o);
    }

    public Flowable<Object> asFlowable() {
        return mBus;
    }
}
