/*
 * Builds the request for one page of vouchers and passes the result back to the view. getvouchers
 * puts the page info, the expired and used filters and a type derived from djjTypes into a JSON
 * body. It posts the body through Api.getDefault().getVoucherList under mRxManage; success hands
 * response.data to getvouchersSuccess and any error calls getreceivedVouchersFail.
 */
package com.dradevel.sdk.milusdk.ui.activity.presenter;

import com.dradevel.sdk.milusdk.bean.VouchersInfo;
import com.dradevel.sdk.milusdk.net.Api;
import com.dradevel.sdk.milusdk.net.BaseResponse;
import com.dradevel.sdk.milusdk.net.Pagination;
import com.dradevel.sdk.milusdk.net.RxSubscriber;
import com.dradevel.sdk.milusdk.ui.activity.contract.VoucherContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class VoucherPresenter extends VoucherContract.Presenter {
    @Override
    public void getvouchers(String is_expired, String is_used, int djjTypes, Pagination pagination) {
        JSONObject params = new JSONObject();
        try {
            // The page info and the expired and used filters go with every type, so the server can
            // tell which vouchers and page to return; any type other than 1 or 2 sends them alone.
            params.put("pagination", pagination.getPageInfo());
            params.put("is_expired", is_expired);
            params.put("is_used", is_used);
            // Type 1 is sent as "voucher" and type 2 as "myvoucher".
            switch (djjTypes) {
                case 1:
                    params.put("type", "voucher");
                    break;
                case 2:
                    params.put("type", "myvoucher");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON object is sent as UTF-8 JSON text in the request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        mRxManage.addSubscription(Api.getDefault().getVoucherList(body),
                new RxSubscriber<BaseResponse<VouchersInfo>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<VouchersInfo> response) {
                        mView.getvouchersSuccess(response.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getreceivedVouchersFail();
                    }
                });
    }


}
