/*
 * Shows a paged, pull-to-refresh list of vouchers, either all vouchers or the user's own, chosen
 * by djjTypes. initView looks up the views, adds a header for the current type, sends the first
 * request and wires the adapter and refresh listeners. Every load goes through loadData, which
 * asks VoucherPresenter for the page held in the shared pagination object. The presenter answers
 * through getvouchersSuccess, which replaces rows on page 1 and appends them on later pages. The
 * load-more listener reads the last response's pagination to decide whether another page exists,
 * and setDjjType must wait until initView has created pagination.
 */
package com.dradevel.sdk.milusdk.ui.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dradevel.sdk.milusdk.adapter.VoucherAdapter;
import com.dradevel.sdk.milusdk.bean.VouchersInfo;
import com.dradevel.sdk.milusdk.net.BasesFragment;
import com.dradevel.sdk.milusdk.net.Pagination;
import com.dradevel.sdk.milusdk.ui.activity.contract.VoucherContract;
import com.dradevel.sdk.milusdk.ui.activity.presenter.VoucherPresenter;
import com.dradevel.sdk.milusdk.util.FileUtil;
import com.dradevel.sdk.milusdk.util.ResourceUtil;
import com.dradevel.sdk.milusdk.util.StringUtil;
import com.dradevel.sdk.milusdk.util.layout.api.RefreshLayout;
import com.dradevel.sdk.milusdk.util.layout.listener.OnLoadMoreListener;
import com.dradevel.sdk.milusdk.util.layout.listener.OnRefreshListener;
import com.dradevel.sdk.milusdk.widget.ExpandListView;

/**
 * 代金券列表
 */
public class VouchersFragment extends BasesFragment<VoucherPresenter> implements VoucherContract.View{

    /**
     * Root view from instantiateView; initView reads its children from it, so instantiateView has
     * to run first.
     */
    View view;
    // 当前的分页
    Pagination pagination;
    // 刷新样式
    private RefreshLayout refreshLayout;
    ExpandListView voucherListView;
    VoucherAdapter voucherAdapter;
    /**
     * Last response received; it stays null until the first success, and load-more reads its
     * pagination.
     */
    VouchersInfo vouchersInfo;
    LinearLayout noDataView;
    RelativeLayout content_parent;
    /**
     * Footer shown once load-more finds no further page, and hidden on an empty result or after
     * asking for the next page.
     */
    LinearLayout ll_bottom;
    /**
     * Set before the view is made to build the header for that type, or later via setDjjType;
     * loadData sends a request only for 1 or 2, any other value loads nothing.
     */
    public int djjTypes = 1; // 1,全部代金券 ，2我的代金券

    /**
     * Changing the type reloads the list from page 1, as a pull-down does; the header stays as
     * built for the type active in initView.
     */
    public void setDjjType(int type) {
        djjTypes = type;
        pagination.page = 1;
        loadData();
    }

    @Override
    protected View instantiateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent given, the root's XML layout parameters are not applied here; the
        // fragment host attaches the returned view.
        view = inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "fragment_allthebags"), null, false);
        return view;
    }

    @Override
    protected void initView() {
        // Starts at page 1 with 20 items per page; refresh and a row's button reset page to 1 and
        // load-more increments it.
        pagination = new Pagination(1, 20);
        refreshLayout = view.findViewById(ResourceUtil.getId(mContext, "refreshLayout"));
        voucherListView = view.findViewById(ResourceUtil.getId(mContext, "newListView"));
        noDataView = view.findViewById(ResourceUtil.getId(mContext, "no_data_view"));
        ll_bottom = view.findViewById(ResourceUtil.getId(mContext, "ll_bottom"));
        initHeaderView();
        loadData();
        voucherAdapter = new VoucherAdapter(mContext);
        voucherListView.setAdapter(voucherAdapter);
        ToRefresh();

        // The clicked voucher's url and amount are not used; a click only asks for page 1 again,
        // so the next success clears the old rows before adding the new ones.
        voucherAdapter.setOnItemClickLitener(new VoucherAdapter.setOnItemClickListener() {
            @Override
            public void onItemClick(String voucherUrl, String voucherMoney) {
                pagination.page = 1;
                loadData();
            }
        });
    }

    private void loadData() {
        // Both types ask for non-expired vouchers with is_expired "0"; type 1 passes "0" as
        // is_used and type 2 passes "1", and the type goes along so the presenter can pick the
        // request type.
        switch (djjTypes) {
            case 1:
                mPresenter.getvouchers("0", "0", djjTypes,pagination);
                break;
            case 2:
                mPresenter.getvouchers("0", "1", djjTypes, pagination);
                break;
        }
    }

    /**
     * 设置头部的数据
     */
    private void initHeaderView(){
        View headerView = LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId(getActivity(),"item_yueka"),null);
        RelativeLayout ll_yueka = headerView.findViewById(ResourceUtil.getId(mContext, "ll_yueka"));
        switch (djjTypes) {
            case 1:
                ll_yueka.setPadding(0, -ll_yueka.getHeight(), 0, 0);
                headerView.setVisibility(View.VISIBLE);
                // Only type 1 leaves the header tappable; a tap passes a page address under key
                // url and the value 2 under key type to FileUtil.intOtherAppWithBundle, while type
                // 2 hides the inner layout instead.
                ll_yueka.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FileUtil.intOtherAppWithBundle(getActivity(), "com.gznb.game.ui.manager.activity.NewFuliWebViewActivity", "url", "http://sys.gamehub.example/home/monthCard/index_v2103", "type", 2, "", "");
                    }
                });
                break;
            case 2:
                ll_yueka.setVisibility(View.GONE);
                ll_yueka.setPadding(0, -ll_yueka.getHeight(), 0, 0);
                break;
        }
        voucherListView.addHeaderView(headerView);
    }

    /**
     * 代金券列表的数据
     * @param vouchersInfo 代金券列表及分页数据
     */
    @Override
    public void getvouchersSuccess(VouchersInfo vouchersInfo) {
        this.vouchersInfo = vouchersInfo;
        // A null response, or one whose list or pagination is null, throws into the catch, which
        // leaves the list as it was; this.vouchersInfo is already replaced by then.
        try{
            // Any of the three empty signs clears the adapter whatever page was asked for, so an
            // empty page 2 also removes the rows of page 1.
            if(vouchersInfo.getList()==null||vouchersInfo.getList().size()==0|| "0".equals(vouchersInfo.getPagination().getTotalCount())){
                voucherAdapter.clearData();
                noDataView.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.GONE);
            }else{
                // Page 1 replaces the rows and later pages append them, e.g. a refresh shows 20
                // fresh rows, and a load-more at page 2 adds 20 after them.
                if(pagination.page==1){
                    voucherAdapter.clearData();
                }
                voucherAdapter.addData(vouchersInfo.getList(),djjTypes);
                StringUtil.setListViewHeightBasedOnChildren(voucherListView);
                noDataView.setVisibility(View.GONE);
            }
        }catch (Exception e){
        }
    }

    /**
     * A failed request changes nothing: rows, the no-data view and the footer keep their last
     * state.
     */
    @Override
    public void getreceivedVouchersFail() {

    }

    // 刷新和加载更多
    public void ToRefresh(){
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh sets page 1, sends the request and ends the refresh animation at
                // once, without waiting for the response.
                pagination.page = 1;
                loadData();
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                try{
                    // Paging stops once currentPage times perPage reaches the total, e.g. page 3 ×
                    // 20 = 60 ≥ 55. Before the first response vouchersInfo is null, so the catch ends
                    // loading as failed.
                    if(vouchersInfo.getPagination().getCurrentPage() * vouchersInfo.getPagination().getPerPage() >=
                            vouchersInfo.getPagination().getTotalCount()){
                        refreshlayout.finishLoadMoreWithNoMoreData();
                        ll_bottom.setVisibility(View.VISIBLE);
                    }else{
                        // The page is advanced before loadData reads it, and finishLoadMore(true)
                        // is reported right away, before the next page arrives.
                        pagination.page++;
                        loadData();
                        refreshlayout.finishLoadMore(true);
                        ll_bottom.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    refreshlayout.finishLoadMore(false);
                }
            }
        });
    }
}
