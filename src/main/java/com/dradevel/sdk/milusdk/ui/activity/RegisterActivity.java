package com.dradevel.sdk.milusdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dradevel.sdk.milusdk.DataBase.DBHelper;
import com.dradevel.sdk.milusdk.net.BaseActivity;
import com.dradevel.sdk.milusdk.net.SPUtils;
import com.dradevel.sdk.milusdk.ui.activity.contract.RegisterContract;
import com.dradevel.sdk.milusdk.ui.activity.presenter.RegisterPresenter;
import com.dradevel.sdk.milusdk.util.ResourceUtil;

import de.greenrobot.event.EventBus;

/**
 * Registration by phone number and the code sent to it.
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View, View.OnClickListener {
    View back_img;
    EditText ed_phone;
    EditText ed_code;
    EditText ed_password;
    TextView tv_get_code;
    TextView tv_register;

    /**
     * Only phone registration (isPhone true) is written.
     */
    public static void startAction(Context context, boolean isPhone) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void createContentView(Bundle savedInstanceState) {
        setContentView(ResourceUtil.getLayoutId(this, "activity_register"));
    }

    @Override
    public void initView() {
        back_img = findViewById(ResourceUtil.getId(this, "back_img"));
        ed_phone = findViewById(ResourceUtil.getId(this, "ed_phone"));
        ed_code = findViewById(ResourceUtil.getId(this, "ed_code"));
        ed_password = findViewById(ResourceUtil.getId(this, "ed_password"));
        tv_get_code = findViewById(ResourceUtil.getId(this, "tv_get_code"));
        tv_register = findViewById(ResourceUtil.getId(this, "tv_register"));
        back_img.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        tv_register.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == back_img.getId()) {
            finish();
        } else if (v.getId() == tv_get_code.getId()) {
            mPresenter.getVerifyCode(ed_phone.getText().toString().trim());
        } else if (v.getId() == tv_register.getId()) {
            mPresenter.register("2", ed_password.getText().toString().trim(), ed_phone.getText().toString().trim(),
                    ed_code.getText().toString().trim());
        }
    }

    @Override
    public void getVerifyCode() {
    }

    @Override
    public void getVerifyCodeSuccess() {
        Toast.makeText(mContext, "验证码已发送", Toast.LENGTH_SHORT).show();
    }

    /**
     * Keeps the account as the current one in t_person and sp_key_string_username, and has
     * LoginActivity sign it in.
     */
    @Override
    public void registerSuccess() {
        String phone = ed_phone.getText().toString().trim();
        new DBHelper(this).keepRegistered(phone, ed_password.getText().toString().trim());
        SPUtils.setSharedStringData(mContext, "sp_key_string_username", phone);
        EventBus.getDefault().post("zhucechenggong");
        finish();
    }

    @Override
    public void registerFail() {
    }

    @Override
    public void forgetPwdCode() {
    }

    @Override
    public void forgetPwdSuccess() {
    }
}
