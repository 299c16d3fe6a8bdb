/*
 * List adapter for vouchers. addData appends a batch and records which kind of list it is, and
 * clearData empties the list; each triggers a redraw. getView inflates item_voucher by name
 * through ResourceUtil, fills the row and wires its button to the listener with that row's url and
 * money. djjType covers all rows, so the last addData call sets every button's label.
 */
package com.dradevel.sdk.milusdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradevel.sdk.milusdk.bean.VouchersInfo;
import com.dradevel.sdk.milusdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Voucher rows: name, money, end time and a button, 领取 for all vouchers (type 1) and 使用 for
 * the user's own (type 2), that fires onItemClick.
 */
public class VoucherAdapter extends BaseAdapter {
    private Context mContext;
    private List<VouchersInfo.Voucher> list = new ArrayList<>();
    /**
     * Starts at 1; a single value for the whole list.
     */
    private int djjType = 1;
    private setOnItemClickListener listener;

    public interface setOnItemClickListener {
        void onItemClick(String voucherUrl, String voucherMoney);
    }

    public VoucherAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickLitener(setOnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Appends rather than replaces, so a later page goes after the earlier rows; call clearData
     * first to start over.
     */
    public void addData(List<VouchersInfo.Voucher> data, int djjType) {
        this.djjType = djjType;
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused views skip inflation; every text and the click handler are set again below, so a
        // recycled row shows nothing stale.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId(mContext, "item_voucher"), parent, false);
        }
        // Final so the click handler keeps this row's voucher, even after the view is reused for
        // another row.
        final VouchersInfo.Voucher voucher = list.get(position);
        ((TextView) convertView.findViewById(ResourceUtil.getId(mContext, "tv_name"))).setText(voucher.name);
        ((TextView) convertView.findViewById(ResourceUtil.getId(mContext, "tv_money"))).setText("¥" + voucher.money);
        ((TextView) convertView.findViewById(ResourceUtil.getId(mContext, "tv_time"))).setText("有效期至 " + voucher.endTime);
        TextView use = convertView.findViewById(ResourceUtil.getId(mContext, "tv_use"));
        // Any type other than 1, e.g. 2, gets 使用.
        use.setText(djjType == 1 ? "领取" : "使用");
        use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click made before a listener is set does nothing.
                if (listener != null) {
                    listener.onItemClick(voucher.url, voucher.money);
                }
            }
        });
        return convertView;
    }
}
