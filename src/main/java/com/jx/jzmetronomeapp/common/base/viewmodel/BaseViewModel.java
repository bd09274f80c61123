/*
 * Base ViewModel that collects Rx subscriptions and hands out one-shot events by string key,
 * releasing both in onCleared. getEvent creates an event lazily on first request, so senders and
 * observers using the same key share one instance.
 */
package com.jx.jzmetronomeapp.common.base.viewmodel;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseViewModel extends ViewModel {
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final Map<String, SingleLiveEvent<Object>> eventMap = new HashMap<>();

    protected void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    /**
     * The cast is unchecked: the caller picks T, so reading one key as different types fails only
     * where the value is used.
     */
    @SuppressWarnings("unchecked")
    public <T> SingleLiveEvent<T> getEvent(String key) {
        if (!eventMap.containsKey(key)) {
            eventMap.put(key, new SingleLiveEvent<>());
        }
        return (SingleLiveEvent<T>) eventMap.get(key);
    }

    protected void handleError(Throwable throwable) {
        getEvent("error").setValue(throwable);
    }

    @Override
    protected void onCleared() {
        compositeDisposable.clear();
        eventMap.clear();
        super.onCleared();
    }
}
