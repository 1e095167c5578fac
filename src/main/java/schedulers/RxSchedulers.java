package schedulers;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The RxJava schedulers the app's requests subscribe and observe on. Each one hands on to
 * RxJava's own Schedulers (or RxAndroid's main thread).
 */
public class RxSchedulers {

    /** The pool for network and disk work. */
    public static Scheduler io() {
        return Schedulers.io();
    }

    /** Same as io(). */
    public static Scheduler background() {
        return Schedulers.io();
    }

    /** Same as io(). */
    public static Scheduler scheduler() {
        return Schedulers.io();
    }

    /** The pool sized to the processor count, for CPU-bound work. */
    public static Scheduler computation() {
        return Schedulers.computation();
    }

    /** A new thread for each unit of work. */
    public static Scheduler newThread() {
        return Schedulers.newThread();
    }

    /** The Android main (UI) thread. */
    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
