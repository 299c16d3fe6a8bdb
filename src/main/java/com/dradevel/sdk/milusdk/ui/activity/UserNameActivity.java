/*
 * Lets a user register an account with a typed or server-supplied username and a password, then
 * saves the result on the device. initView binds views and listeners, and onClick routes each tap.
 * The register button goes through a storage-permission check, then insertData, then checkInput,
 * then the presenter's register call. On success the presenter calls registerSuccess, which reads
 * the phonenumber and password fields that insertData filled. Those fields must therefore be set
 * before the request is sent. The yuedu flag mirrors the agreement checkbox and gates submission.
 */
package com.dradevel.sdk.milusdk.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradevel.sdk.milusdk.DataBase.DBHelper;
import com.dradevel.sdk.milusdk.bean.MemberInfo;
import com.dradevel.sdk.milusdk.net.BaseActivity;
import com.dradevel.sdk.milusdk.net.DataUtil;
import com.dradevel.sdk.milusdk.net.SPUtils;
import com.dradevel.sdk.milusdk.ui.activity.contract.RegisterContract;
import com.dradevel.sdk.milusdk.ui.activity.interfaces.MemberInfoCallBack;
import com.dradevel.sdk.milusdk.ui.activity.presenter.RegisterPresenter;
import com.dradevel.sdk.milusdk.util.DataRequestUtil;
import com.dradevel.sdk.milusdk.util.DeviceUtil;
import com.dradevel.sdk.milusdk.util.ImageLoaderUtils;
import com.dradevel.sdk.milusdk.util.ResourceUtil;

import de.greenrobot.event.EventBus;

public class UserNameActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View, View.OnClickListener {
    LinearLayout backImg;
    LinearLayout llServer;
    TextView tvTitles;
    TextView tvServer;
    TextView tv_appname;
    TextView tvPhoneRegis;
    RelativeLayout titleLayout;
    EditText phone;
    EditText edMima;
    CheckBox cbServer;
    Button zhuce;
    private DBHelper mHelper;
    TextView tv_sj, phone1, ed_mima1;

    /**
     * Opens the screen from any Context. NEW_TASK lets a non-activity context start it, and
     * CLEAR_TOP clears any activities above an existing instance in the task.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, UserNameActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void createContentView(Bundle savedInstanceState) {
        SetStatusBarColor(Color.parseColor("#FFFFFF"));
        // Layout and view ids are resolved by name through ResourceUtil, so every name used here
        // must match a resource shipped with the SDK.
        setContentView(ResourceUtil.getLayoutId(this, "activity_user_name"));
    }

    @Override
    public void initView() {
        mHelper = new DBHelper(this);
        backImg = findViewById(ResourceUtil.getId(this, "back_img"));
        llServer = findViewById(ResourceUtil.getId(this, "ll_server"));
        tvTitles = findViewById(ResourceUtil.getId(this, "tv_titles"));
        tvServer = findViewById(ResourceUtil.getId(this, "tv_server"));
        tv_sj = findViewById(ResourceUtil.getId(this, "tv_sj"));
        phone1 = findViewById(ResourceUtil.getId(this, "phone1"));
        ed_mima1 = findViewById(ResourceUtil.getId(this, "ed_mima1"));
        tvPhoneRegis = findViewById(ResourceUtil.getId(this, "tv_phone_regis"));
        tv_appname = findViewById(ResourceUtil.getId(this, "tv_appname"));
        titleLayout = findViewById(ResourceUtil.getId(this, "title_layout"));
        phone = findViewById(ResourceUtil.getId(this, "phone"));
        edMima = findViewById(ResourceUtil.getId(this, "ed_mima"));
        cbServer = findViewById(ResourceUtil.getId(this, "cb_server"));
        zhuce = findViewById(ResourceUtil.getId(this, "zhuce"));
        ll_jietu1 = findViewById(ResourceUtil.getId(this, "ll_jietu1"));
        rlEye = findViewById(ResourceUtil.getId(this, "rl_eye"));
        ivEye = findViewById(ResourceUtil.getId(this, "iv_eye"));
        iv_logo = findViewById(ResourceUtil.getId(this, "iv_logo"));
        backImg.setOnClickListener(this);
        llServer.setOnClickListener(this);
        tvTitles.setOnClickListener(this);
        tvServer.setOnClickListener(this);
        tvPhoneRegis.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
        phone.setOnClickListener(this);
        edMima.setOnClickListener(this);
        cbServer.setOnClickListener(this);
        zhuce.setOnClickListener(this);
        tv_sj.setOnClickListener(this);
        rlEye.setOnClickListener(this);
        iv_logo.setOnClickListener(this);
        // yuedu starts as "1" (agreed) before any checkbox change is seen. checkInput accepts a
        // submission only while it is "1".
        yuedu = "1";
        cbServer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each change also persists the checkbox state under the sp_key_register_server
                // preference key.
                if (isChecked) {
                    yuedu = "1";
                    SPUtils.setSharedBooleanData(mContext, "sp_key_register_server", isChecked);
                } else {
                    yuedu = "0";
                    SPUtils.setSharedBooleanData(mContext, "sp_key_register_server", isChecked);
                }
            }
        });
        // Logo URL and app name are read from DataUtil's general config each time the views are
        // set up.
        ImageLoaderUtils.displayRound(mContext, iv_logo, DataUtil.getGeneral(mContext).getLogo(), ResourceUtil.getMipmapId(this, "milu_icon"));
        tv_appname.setText("下载并打开“" + DataUtil.getGeneral(mContext).getAppName() + "”App，可获得更多游戏福利噢");

    }

    private String phonenumber;
    private String password;
    private String yuedu;

    @Override
    public void onClick(View v) {
        // Branches compare view ids. The checkbox is handled by its change listener in initView,
        // so its click branch does nothing.
        if (v.getId() == backImg.getId()) {
            this.finish();
        } else if (v.getId() == rlEye.getId()) {//查看密码
            // Only the exact TEXT plus PASSWORD combination counts as masked. Any other input type
            // counts as visible, so the next tap masks it.
            if (edMima.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                ivEye.setBackgroundResource(ResourceUtil.getMipmapId(this, "see"));//密码隐藏，换成明文的按钮
                edMima.setInputType(InputType.TYPE_CLASS_TEXT);//设置内容可见
            } else {
                ivEye.setBackgroundResource(ResourceUtil.getMipmapId(this, "notsee"));//这里应该换成密码隐藏的 按钮
                edMima.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//设置内容不可见
            }
            // Puts the cursor back at the end of the current text after the input type changes.
            edMima.setSelection(edMima.getText().toString().length());
        } else if (v.getId() == cbServer.getId()) {

        } else if (v.getId() == tvServer.getId()) {
            AdWebViewsActivity.startAction(mContext, DataUtil.getGeneral(mContext).getContractUrl(), "服务条款");
        } else if (v.getId() == llServer.getId()) {

        } else if (v.getId() == zhuce.getId()) {
            // Registration later writes an image to storage. Without the grant, this tap only
            // requests the permission with request code 100 and submits nothing.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        100);
            } else {
                Log.d("milu", "requestMyPermissions: 有写SD权限");
                insertData();
            }
        } else if (v.getId() == tvPhoneRegis.getId()) {
            // Switches to the phone-registration screen and closes this one.
            RegisterActivity.startAction(mContext, true);
            finish();
        } else if (v.getId() == tv_sj.getId()) {
            // Fetches a random username asynchronously. A null result leaves the username field as
            // it was.
            DataRequestUtil.getInstance(mContext).getRandUsername(new MemberInfoCallBack() {
                @Override
                public void getCallBack(MemberInfo memberInfo) {
                    if (memberInfo != null) {
                        phone.setText(memberInfo.getUsername());
                    }
                }
            });
        }
    }

    /**
     * Input is trimmed, so a value made only of spaces becomes empty and fails checkInput.
     */
    private void insertData() {
        phonenumber = phone.getText().toString().trim();
        password = edMima.getText().toString().trim();
        if (!checkInput(phonenumber, password, yuedu)) {
            return;
        }
        // The values are copied into phone1 and ed_mima1, and kept in fields, before the request
        // because registerSuccess reads them afterwards.
        phone1.setText(phonenumber);
        ed_mima1.setText(password);
        mPresenter.register("1", password, phonenumber, "");
    }

    /**
     * 检测输入框是否符合规则
     */
    private boolean checkInput(String phoneNo, String ed_mima_str, String yuedu) {
        // 检测空
        if (TextUtils.isEmpty(phoneNo)) {
            // Checks run in the order username, password, agreement, and only the first failure is
            // reported. For example, with both fields empty only the username message appears.
            Toast.makeText(mContext, "请输入用户名", Toast.LENGTH_SHORT).show();
            return false;
        } else if ("".equals(ed_mima_str) || TextUtils.isEmpty(ed_mima_str)) {
            Toast.makeText(mContext, "请输入新密码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!"1".equals(yuedu)) {
            Toast.makeText(mContext, "请阅读服务条款", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Container that registerSuccess draws into a bitmap and saves to the gallery.
     */
    LinearLayout ll_jietu1;

    /**
     * The verification-code and forgot-password callbacks of the register contract have no effect
     * on this screen.
     */
    @Override
    public void getVerifyCode() {

    }

    @Override
    public void getVerifyCodeSuccess() {

    }

    @Override
    public void registerSuccess() {
        // The capture happens before finish, while the activity and ll_jietu1 are still showing.
        Toast.makeText(mContext, "注册成功，您的账号密码已保存至相册", Toast.LENGTH_SHORT).show();
        Bitmap bitmap = DeviceUtil.getCacheBitmapFromView(mContext,ll_jietu1);
        DeviceUtil.saveImageToGallery(this,bitmap);

        // The credentials saved by insertData go into the local DBHelper store and the username
        // into shared preferences. Then the string event zhucechenggong is posted on the default
        // EventBus for any subscriber.
        mHelper.keepRegistered(phonenumber, password);
        SPUtils.setSharedStringData(mContext, "sp_key_string_username", phonenumber);
        EventBus.getDefault().post("zhucechenggong");
        finish();
    }

    /**
     * On failure the screen stays open with the entered values.
     */
    @Override
    public void registerFail() {

    }

    @Override
    public void forgetPwdCode() {

    }

    @Override
    public void forgetPwdSuccess() {

    }

    /**
     * Eye toggle and logo views, bound in initView.
     */
    RelativeLayout rlEye;
    ImageView ivEye,iv_logo;

}
