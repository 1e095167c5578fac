package app.sync;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

import org.junit.Test;

public class RxUtilsTest {

    @Test
    public void retriesUntilTheErrorCameMaxRetriesTimes() throws Exception {
        final AtomicInteger subscriptions = new AtomicInteger();
        Observable<String> failing = Observable.defer(new Callable<Observable<String>>() {
            @Override
            public Observable<String> call() {
                subscriptions.incrementAndGet();
                return Observable.error(new IOException("offline"));
            }
        });
        failing.retryWhen(new RxUtils.RetryWithDelay(3, 1)).test()
                .awaitDone(5, TimeUnit.SECONDS)
                .assertError(IOException.class);
        assertEquals(3, subscriptions.get());
    }
}
