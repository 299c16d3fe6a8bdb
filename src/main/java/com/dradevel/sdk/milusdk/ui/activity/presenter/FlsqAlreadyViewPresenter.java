/*
 * Requests one page of the user's rebate records and hands the result to the view. getFlsqList
 * builds a JSON body from the page info and a fixed type, posts it through
 * Api.getDefault().getRebateList and registers the subscription with mRxManage. Success passes
 * response.data to getFlsqListSuccess, and an error calls getFlsqListFail.
 */
package com.dradevel.sdk.milusdk.ui.activity.presenter;

import com.dradevel.sdk.milusdk.bean.RebatedInfo;
import com.dradevel.sdk.milusdk.net.Api;
import com.dradevel.sdk.milusdk.net.BaseResponse;
import com.dradevel.sdk.milusdk.net.Pagination;
import com.dradevel.sdk.milusdk.net.RxSubscriber;
import com.dradevel.sdk.milusdk.ui.activity.contract.FlsqAlreadyViewContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FlsqAlreadyViewPresenter extends FlsqAlreadyViewContract.Presenter {

    @Override
    public void getFlsqList(Pagination pagination) {

        JSONObject params = new JSONObject();
        try {
            params.put("pagination", pagination.getPageInfo());
            params.put("type", "myrebate");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        mRxManage.addSubscription(Api.getDefault().getRebateList(body),
                new RxSubscriber<BaseResponse<RebatedInfo>>(mContext, pagination.getPage() == 1) {
                    @Override
                    protected void _onNext(BaseResponse<RebatedInfo> response) {
                        mView.getFlsqListSuccess(response.data);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.getFlsqListFail();
                    }
                });
    }

}
