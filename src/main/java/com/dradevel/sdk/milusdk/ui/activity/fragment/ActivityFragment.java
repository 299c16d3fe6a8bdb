package com.dradevel.sdk.milusdk.ui.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.dradevel.sdk.milusdk.bean.RebatedInfo;
import com.dradevel.sdk.milusdk.net.BasesFragment;
import com.dradevel.sdk.milusdk.net.Pagination;
import com.dradevel.sdk.milusdk.ui.activity.contract.FlsqAlreadyViewContract;
import com.dradevel.sdk.milusdk.ui.activity.presenter.FlsqAlreadyViewPresenter;
import com.dradevel.sdk.milusdk.util.ResourceUtil;
import com.dradevel.sdk.milusdk.util.StringUtil;
import com.dradevel.sdk.milusdk.util.layout.api.RefreshLayout;
import com.dradevel.sdk.milusdk.util.layout.listener.OnLoadMoreListener;
import com.dradevel.sdk.milusdk.util.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 返利申请记录, paged like the voucher list.
 */
public class ActivityFragment extends BasesFragment<FlsqAlreadyViewPresenter> implements FlsqAlreadyViewContract.View {
    View view;
    Pagination pagination;
    RefreshLayout refreshLayout;
    ListView listView;
    LinearLayout noDataView;
    LinearLayout ll_bottom;
    RebatedInfo rebatedInfo;
    List<Map<String, String>> rows = new ArrayList<>();
    SimpleAdapter adapter;

    @Override
    protected View instantiateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "fragment_allthebags"), null, false);
        return view;
    }

    @Override
    protected void initView() {
        pagination = new Pagination(1, 20);
        refreshLayout = view.findViewById(ResourceUtil.getId(mContext, "refreshLayout"));
        listView = view.findViewById(ResourceUtil.getId(mContext, "newListView"));
        noDataView = view.findViewById(ResourceUtil.getId(mContext, "no_data_view"));
        ll_bottom = view.findViewById(ResourceUtil.getId(mContext, "ll_bottom"));
        adapter = new SimpleAdapter(mContext, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "detail"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pagination.page = 1;
                mPresenter.getFlsqList(pagination);
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (rebatedInfo == null) {
                    refreshlayout.finishLoadMore(false);
                    return;
                }
                // The next page follows the last one that arrived, so a failed request is asked again.
                RebatedInfo.Page page = rebatedInfo.getPagination();
                if (page.getCurrentPage() * page.getPerPage() >= page.getTotalCount()) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                    ll_bottom.setVisibility(View.VISIBLE);
                } else {
                    pagination.page = page.getCurrentPage() + 1;
                    mPresenter.getFlsqList(pagination);
                    refreshlayout.finishLoadMore(true);
                }
            }
        });
        mPresenter.getFlsqList(pagination);
    }

    @Override
    public void getFlsqListSuccess(RebatedInfo rebatedInfo) {
        this.rebatedInfo = rebatedInfo;
        if (pagination.page == 1) {
            rows.clear();
            ll_bottom.setVisibility(View.GONE);
        }
        for (RebatedInfo.Rebate rebate : rebatedInfo.getList()) {
            Map<String, String> row = new HashMap<>();
            row.put("title", rebate.gameName + "  " + rebate.roleName);
            row.put("detail", "返利 " + rebate.money + "  " + rebate.status + "  " + rebate.time);
            rows.add(row);
        }
        adapter.notifyDataSetChanged();
        StringUtil.setListViewHeightBasedOnChildren(listView);
        noDataView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A failure changes nothing: the rows and the page stay as they were.
     */
    @Override
    public void getFlsqListFail() {
    }
}
