package schedulers;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The threads of the app's Rx chains: the work on the io scheduler, the result on the main
 * thread.
 */
public final class RxSchedulers {
    private RxSchedulers() {
    }

    public static <T> Observable<T> applySchedulers(Observable<T> upstream) {
        // subscribeOn sets where the chain starts, so upstream work runs on io; observeOn moves
        // only what follows to the main thread.
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
