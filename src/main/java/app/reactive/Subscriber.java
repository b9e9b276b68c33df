/*
 * Declares the callbacks a consumer of T items gets: a Reactive Streams subscription, each item,
 * an error, and completion.
 */
package app.reactive;

import org.reactivestreams.Subscription;

public interface Subscriber<T> {
    void onError(Throwable throwable);

    void onSubscribe(Subscription subscription);

    void onNext(T item);

    void onComplete();
}
