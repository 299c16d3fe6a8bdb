package com.dradevel.sdk.milusdk.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import rx.Subscriber;

/**
 * Hands an answer whose status says success to _onNext; a failure status or a network error goes
 * to _onError with the message. A loading dialog shows while showDialog is true.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    private ProgressDialog dialog;

    public RxSubscriber(Context context, boolean showDialog) {
        // A dialog appears only for an Activity that is not finishing; any other context gets
        // none.
        if (showDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = ProgressDialog.show(context, null, "加载中...");
        }
    }

    @Override
    public void onCompleted() {
        // Only completion or an error closes the dialog; onNext leaves it open.
        dismiss();
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        // Network errors get code -1 and the message prefixed with 网络错误：.
        _onError(-1, "网络错误：" + e.getMessage());
    }

    @Override
    public void onNext(T t) {
        // An answer that is not a BaseResponse always goes to _onNext.
        if (t instanceof BaseResponse && !((BaseResponse) t).isOk()) {
            _onError(((BaseResponse) t).code, ((BaseResponse) t).msg);
        } else {
            _onNext(t);
        }
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);

    /**
     * The failure with the server's code, or -1 for a network error.
     */
    protected void _onError(int code, String message) {
        _onError(message);
    }
}
