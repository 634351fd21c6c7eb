/*
 * Process-wide publish/subscribe channel. post wraps a payload together with an integer code, and
 * toObservable filters the stream by code and by payload type. No past events are kept, so a
 * subscriber sees only posts made after it subscribes.
 */
package cn.garnetro.library.mvvmbase.bus.rx;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App-wide event bus. Each post carries a code; subscribers get, on the posting thread, the
 * objects posted with their code that are of their type.
 */
public class RxBus {
    private static volatile RxBus defaultInstance;

    /**
     * Serialized, so posts from several threads reach subscribers one at a time.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.<Object>create());

    /**
     * Double-checked locking; volatile makes the newly created bus visible to other threads.
     */
    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public void post(int code, Object o) {
        bus.onNext(new Event(code, o));
    }

    /**
     * Example: after post(1, "a"), toObservable(1, String.class) emits "a", while code 2 or
     * Integer.class emit nothing. A null payload never passes isInstance and is never delivered.
     */
    public <T> Observable<T> toObservable(final int code, final Class<T> type) {
        return bus.ofType(Event.class)
                .filter(new Func1<Event, Boolean>() {
                    @Override
                    public Boolean call(Event event) {
                        return event.code == code && type.isInstance(event.object);
                    }
                })
                .map(new Func1<Event, T>() {
                    @Override
                    public T call(Event event) {
                        return type.cast(event.object);
                    }
                });
    }

    private static final class Event {
        final int code;
        final Object object;

        Event(int code, Object object) {
            this.code = code;
            this.object = object;
        }
    }
}
