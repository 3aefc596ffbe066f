/*
 * Supplies the Rx transformer that every presenter composes onto HttpApi calls.
 */
package com.pelvavia.www.model.http;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public class MyRxUtils {

    /**
     * Runs the request on the io scheduler and hands its payload to the main thread. An error
     * code never gets here: CustomGsonResponseBodyConverter has turned it into an ApiException.
     */
    public static <T> FlowableTransformer<HttpResult<T>, T> handResult() {
        // Each call builds a new stateless transformer; call sites name T explicitly, as in
        // MyRxUtils.<ChannelBean>handResult().
        return new FlowableTransformer<HttpResult<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<HttpResult<T>> upstream) {
                // subscribeOn moves the request and its parsing off the main thread; observeOn
                // puts map and the subscriber's onNext on the main thread, so views may be touched
                // there.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Function<HttpResult<T>, T>() {
                            @Override
                            public T apply(HttpResult<T> result) {
                                // Only the payload goes on; the code is dropped.
                                return result.getBody();
                            }
                        });
            }
        };
    }
}
