package com.dradevel.sdk.milusdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dradevel.sdk.milusdk.Manager.MaiySDKManager;
import com.dradevel.sdk.milusdk.net.BaseActivity;
import com.dradevel.sdk.milusdk.util.ResourceUtil;

/**
 * The pay page: the product and money of the order in its extras, a pay and a close button.
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {
    TextView tv_product;
    TextView tv_money;
    TextView tv_pay;
    TextView tv_close;

    public static void startAction(Activity activity, Bundle order) {
        activity.startActivity(new Intent(activity, PayActivity.class).putExtras(order));
    }

    @Override
    protected void createContentView(Bundle savedInstanceState) {
        setContentView(ResourceUtil.getLayoutId(this, "activity_pay"));
    }

    @Override
    public void initView() {
        tv_product = findViewById(ResourceUtil.getId(this, "tv_product"));
        tv_money = findViewById(ResourceUtil.getId(this, "tv_money"));
        tv_pay = findViewById(ResourceUtil.getId(this, "tv_pay"));
        tv_close = findViewById(ResourceUtil.getId(this, "tv_close"));
        tv_product.setText(getIntent().getStringExtra("product_name"));
        tv_money.setText(getIntent().getStringExtra("money") + " 元");
        tv_pay.setOnClickListener(this);
        tv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == tv_pay.getId()) {
            MaiySDKManager.getInstance(this).pay(this, getIntent().getExtras());
        } else if (v.getId() == tv_close.getId()) {
            MaiySDKManager.getInstance(this).closePay(this);
        }
    }
}
