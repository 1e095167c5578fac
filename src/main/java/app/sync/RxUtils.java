package app.sync;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * RxJava helpers for the network calls.
 */
public class RxUtils {

    /**
     * For retryWhen: resubscribes after each error, waiting the delay first, until the error has
     * come maxRetries times; that error then ends the stream. Example: (2, 2000) tries once more,
     * two seconds after the first failure. One instance counts across its stream only.
     */
    public static class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {

        private final int maxRetries;
        private final long delayMillis;
        private int retryCount;

        public RetryWithDelay(int maxRetries, long delayMillis) {
            this.maxRetries = maxRetries;
            this.delayMillis = delayMillis;
        }

        @Override
        public ObservableSource<?> apply(Observable<Throwable> errors) {
            return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
                @Override
                public ObservableSource<?> apply(Throwable error) {
                    if (++retryCount < maxRetries) {
                        return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
                    }
                    return Observable.error(error);
                }
            });
        }
    }
}
