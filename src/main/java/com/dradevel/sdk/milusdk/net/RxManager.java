package com.dradevel.sdk.milusdk.net;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Runs requests on an io thread, answers on the main thread, and unsubscribes them all on clear.
 */
public class RxManager {
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public <T> void addSubscription(Observable<T> observable, Subscriber<T> subscriber) {
        // Answers arrive on the main thread, so callbacks may touch views. Keeping the
        // subscription lets clear stop it.
        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    public void clear() {
        // Unsubscribes everything added so far; the manager still accepts new subscriptions
        // afterwards.
        mCompositeSubscription.clear();
    }
}
