package observer;

import io.reactivex.observers.DisposableObserver;

/**
 * Base of the app's request callbacks: an RxJava observer that can be disposed, whose completion
 * does nothing unless a subclass overrides it. Subclasses handle onNext and onError, and may use
 * onStart, which runs when the request is subscribed.
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {

    @Override
    public void onComplete() {
    }
}
