package com.dradevel.sdk.milusdk.net;

import android.content.Context;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BasePresenter<V> {
    public Context mContext;
    public V mView;
    public RxManager mRxManage = new RxManager();

    /**
     * Makes the presenter named by the owner's type argument and gives it the context and the
     * owner as its view; null when the owner's class is raw.
     */
    @SuppressWarnings("unchecked")
    static <T extends BasePresenter> T create(Object owner, Context context) {
        // Only the direct superclass is read: a subclass of a class that fixed T sees a raw type
        // here and gets null.
        Type type = owner.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        try {
            // The first type argument must be a class with a public no-argument constructor;
            // otherwise this throws IllegalStateException.
            T presenter = ((Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0]).newInstance();
            presenter.mContext = context;
            // The owner is not checked against V.
            presenter.mView = owner;
            return presenter;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void onDestroy() {
        mRxManage.clear();
    }
}
