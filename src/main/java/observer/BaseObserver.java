package observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.EndConsumerHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Base of the app's request callbacks: an RxJava observer that can be disposed. Subclasses handle
 * onNext and onError, and may use onStart, which runs when the request has completed, after its
 * data (the callbacks' onStartRequest hooks finish the work their onData began).
 */
public abstract class BaseObserver<T> implements Observer<T>, Disposable {

    private final AtomicReference<Disposable> upstream = new AtomicReference<>();

    @Override
    public final void onSubscribe(Disposable d) {
        EndConsumerHelper.setOnce(upstream, d, getClass());
    }

    protected void onStart() {
    }

    @Override
    public void onComplete() {
        onStart();
    }

    @Override
    public final boolean isDisposed() {
        return upstream.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(upstream);
    }
}
