package mainthread;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The scheduler of the Android main (UI) thread, where request results are observed so views can
 * be updated. It hands on to RxAndroid's AndroidSchedulers.
 */
public class MainThreadScheduler {

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    /** Same as mainThread(). */
    public static Scheduler get() {
        return AndroidSchedulers.mainThread();
    }

    /** Same as mainThread(). */
    public static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }
}
