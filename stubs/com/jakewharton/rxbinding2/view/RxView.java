// Stand-in for RxBinding's view clicks (library not served): emits each click of the view.
package com.jakewharton.rxbinding2.view;

import android.view.View;

import io.reactivex.Observable;

public final class RxView {

    public static Observable<Object> clicks(View view) {
        return Observable.create(emitter -> {
            view.setOnClickListener(v -> emitter.onNext(v));
            emitter.setCancellable(() -> view.setOnClickListener(null));
        });
    }
}
