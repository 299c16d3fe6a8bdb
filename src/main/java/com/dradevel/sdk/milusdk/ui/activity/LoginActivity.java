package com.dradevel.sdk.milusdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dradevel.sdk.milusdk.DataBase.DBHelper;
import com.dradevel.sdk.milusdk.Manager.MaiySDKManager;
import com.dradevel.sdk.milusdk.net.BaseActivity;
import com.dradevel.sdk.milusdk.net.SPUtils;
import com.dradevel.sdk.milusdk.util.ResourceUtil;

import de.greenrobot.event.EventBus;

/**
 * The native login screen; a registration posts "zhucechenggong" and the new account is signed in.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    EditText ed_username;
    EditText ed_password;
    TextView tv_login;
    TextView tv_register;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void createContentView(Bundle savedInstanceState) {
        setContentView(ResourceUtil.getLayoutId(this, "activity_login"));
    }

    @Override
    public void initView() {
        ed_username = findViewById(ResourceUtil.getId(this, "ed_username"));
        ed_password = findViewById(ResourceUtil.getId(this, "ed_password"));
        tv_login = findViewById(ResourceUtil.getId(this, "tv_login"));
        tv_register = findViewById(ResourceUtil.getId(this, "tv_register"));
        tv_login.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == tv_login.getId()) {
            String username = ed_username.getText().toString().trim();
            String password = ed_password.getText().toString().trim();
            if (TextUtils.isEmpty(username)) {
                Toast.makeText(mContext, "请输入用户名", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(password)) {
                Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
            } else {
                MaiySDKManager.getInstance(this).login(this, username, password);
            }
        } else if (v.getId() == tv_register.getId()) {
            UserNameActivity.startAction(this);
        }
    }

    public void onEventMainThread(String event) {
        if ("zhucechenggong".equals(event)) {
            String username = SPUtils.getSharedStringData(mContext, "sp_key_string_username");
            Cursor cursor = new DBHelper(this).getReadableDatabase().rawQuery(
                    "SELECT password FROM t_person WHERE username = ?", new String[]{username});
            if (cursor.moveToFirst()) {
                MaiySDKManager.getInstance(this).login(this, username, cursor.getString(0));
            }
            cursor.close();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
