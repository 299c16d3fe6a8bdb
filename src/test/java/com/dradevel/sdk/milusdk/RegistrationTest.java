/*
 * Robolectric tests for the username registration page reached from MainActivity's 登录 and then
 * LoginActivity's 注册, and for the phone registration page it leads to. Each test starts from open,
 * which may grant storage permission, waits for init to store the general info, then walks the
 * buttons to UserNameActivity and keeps main and login in fields for later checks. Results are
 * read from toasts, the requests SdkServer records, rows in the local t_person table, shared
 * preferences and files under Configuration's paths.
 */
package com.dradevel.sdk.milusdk;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.TransitionDrawable;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradevel.sdk.milusdk.DataBase.DBHelper;
import com.dradevel.sdk.milusdk.net.DataUtil;
import com.dradevel.sdk.milusdk.net.SPUtils;
import com.dradevel.sdk.milusdk.ui.activity.AdWebViewsActivity;
import com.dradevel.sdk.milusdk.ui.activity.LoginActivity;
import com.dradevel.sdk.milusdk.ui.activity.MainActivity;
import com.dradevel.sdk.milusdk.ui.activity.RegisterActivity;
import com.dradevel.sdk.milusdk.ui.activity.UserNameActivity;
import com.dradevel.sdk.milusdk.util.Configuration;
import com.dradevel.sdk.milusdk.util.ResourceUtil;
import com.dradevel.sdk.milusdk.widget.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegistrationTest extends SdkTestBase {
    /**
     * Set by open; accounts uses it as the context for the database.
     */
    MainActivity main;
    /**
     * Set by open; tests wait for it to finish once a registration has signed the new account in.
     */
    LoginActivity login;

    /** UserNameActivity as LoginActivity's 注册 opens it, after init stored the general info. */
    private UserNameActivity open(boolean granted) {
        // Granted before MainActivity is built; open(false) leaves it ungranted so registering has
        // to request it.
        if (granted) {
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The registration page shows the logo and app name from the general info, so the flow
        // waits until the logo is non-empty.
        await(() -> !DataUtil.getGeneral(main).getLogo().isEmpty());
        click(main, "denglu");
        // next takes the intent main started, so these steps must run in this order.
        login = next(main, LoginActivity.class);
        click(login, "tv_register");
        return next(login, UserNameActivity.class);
    }

    /**
     * Counts local t_person rows for this username: 0 when none was stored, 1 when it was stored
     * once.
     */
    private int accounts(String username) {
        Cursor cursor = new DBHelper(main).getReadableDatabase().rawQuery(
                "SELECT number FROM t_person WHERE username = ?", new String[]{username});
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void randomNameFillsTheField() {
        UserNameActivity activity = open(true);
        click(activity, "tv_sj");
        // The generated name is only checked for its "mi" prefix; await polls until it appears.
        await(() -> ((EditText) view(activity, "phone")).getText().toString().startsWith("mi"));
    }

    @Test
    public void eyeShowsAndHidesThePassword() {
        UserNameActivity activity = open(true);
        EditText password = view(activity, "ed_mima");
        // First tap shows the password as plain text with the "see" icon; the second tap restores
        // the password variation and "notsee".
        click(activity, "rl_eye");
        assertEquals(InputType.TYPE_CLASS_TEXT, password.getInputType());
        // getCreatedFromResId tells which mipmap the eye's background was built from.
        assertEquals(ResourceUtil.getMipmapId(activity, "see"),
                shadowOf(((ImageView) view(activity, "iv_eye")).getBackground()).getCreatedFromResId());
        click(activity, "rl_eye");
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        assertEquals(ResourceUtil.getMipmapId(activity, "notsee"),
                shadowOf(((ImageView) view(activity, "iv_eye")).getBackground()).getCreatedFromResId());
    }

    @Test
    public void termsLogoAndAppName() {
        UserNameActivity activity = open(true);
        // contains rather than equals, so other text on the label does not matter.
        assertTrue(((TextView) view(activity, "tv_appname")).getText().toString().contains("米露游戏"));
        ImageView logo = view(activity, "iv_logo");
        // the loaded logo fades in over the milu_icon placeholder
        await(() -> logo.getDrawable() instanceof TransitionDrawable);
        // Proves the logo was fetched from the server, not only the placeholder shown.
        assertTrue(server.calls.contains("logo.png"));
        // Layer 0 of the transition is the milu_icon placeholder the loaded logo fades in over.
        assertEquals(ResourceUtil.getMipmapId(activity, "milu_icon"),
                shadowOf(((TransitionDrawable) logo.getDrawable()).getDrawable(0)).getCreatedFromResId());

        // tv_server opens the terms in AdWebViewsActivity, which loads contract.html from the
        // server root.
        click(activity, "tv_server");
        AdWebViewsActivity terms = next(activity, AdWebViewsActivity.class);
        assertEquals("服务条款", ((TextView) view(terms, "tv_title")).getText().toString());
        assertEquals(server.url() + "contract.html", shadowOf((android.webkit.WebView) view(terms, "webView")).getLastLoadedUrl());
        // back_img only finishes the terms page.
        click(terms, "back_img");
        assertTrue(terms.isFinishing());
    }

    @Test
    public void registerAsksForStorageFirst() {
        UserNameActivity activity = open(false);
        click(activity, "zhuce");
        // Storage permission is requested first when it is missing.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // No register request is sent while permission is missing.
        assertFalse(server.calls.contains("account/register"));
    }

    @Test
    public void registerRefusesEmptyFieldsAndUncheckedTerms() {
        UserNameActivity activity = open(true);
        // Only the password is filled, so the empty username is refused first.
        type(activity, "ed_mima", "pw123456");
        click(activity, "zhuce");
        assertEquals("请输入用户名", toast());
        type(activity, "phone", "newplayer");
        ((CheckBox) view(activity, "cb_server")).setChecked(false);
        click(activity, "zhuce");
        assertEquals("请阅读服务条款", toast());
        // Neither refusal sent a register request.
        assertFalse(server.calls.contains("account/register"));
    }

    @Test
    public void registerSavesTheCardStoresTheAccountAndSignsIn() throws Exception {
        UserNameActivity activity = open(true);
        type(activity, "phone", "newplayer");
        type(activity, "ed_mima", "pw123456");
        click(activity, "zhuce");
        // The page finishes once registering succeeds, after the server's answer has arrived.
        await(activity::isFinishing);
        assertTrue(server.hasAccount("newplayer", "pw123456"));
        // Exactly one image: the account card saved by registering.
        File[] images = new File(Configuration.getUserImageDirectoryPath(main)).listFiles();
        assertEquals(1, images.length);
        // The SDK's root directory must not be writable by other users.
        assertFalse(Files.getPosixFilePermissions(Paths.get(Configuration.getRootPath(main))).contains(PosixFilePermission.OTHERS_WRITE));
        // the saved card keeps its full height: padding and both lines
        View card = view(activity, "ll_jietu1");
        // A positive height shows the line was laid out; with zero the sum below would prove
        // little.
        int name = view(activity, "phone1").getHeight();
        assertTrue(name > 0);
        assertEquals(card.getPaddingTop() + name + view(activity, "ed_mima1").getHeight() + card.getPaddingBottom(),
                BitmapFactory.decodeFile(images[0].getPath()).getHeight());
        // The first broadcast sent is a media scan request.
        Intent scan = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(1, accounts("newplayer"));
        // The new username is saved to preferences for later sign-ins.
        assertEquals("newplayer", SPUtils.getSharedStringData(main, "sp_key_string_username"));
        // Registering also signs in, which closes the login page and turns the ball on.
        await(login::isFinishing);
        assertTrue(SpUtil.isShowBall());
    }

    @Test
    public void takenNameStoresNothing() {
        // The server already knows "taken", so registering that name is refused.
        server.addAccount("taken", "x");
        UserNameActivity activity = open(true);
        type(activity, "phone", "taken");
        type(activity, "ed_mima", "pw123456");
        click(activity, "zhuce");
        await(() -> "用户名已存在".equals(toast()));
        assertFalse(activity.isFinishing());
        // A refused name leaves no local row and no saved username.
        assertEquals(0, accounts("taken"));
        assertEquals("", SPUtils.getSharedStringData(main, "sp_key_string_username"));
    }

    @Test
    public void phoneRegistrationChecksTheSentCode() {
        UserNameActivity activity = open(true);
        click(activity, "tv_phone_regis");
        // Switching to phone registration closes the username page.
        assertTrue(activity.isFinishing());
        RegisterActivity phone = next(activity, RegisterActivity.class);
        type(phone, "ed_phone", "13800000000");
        // A code has to be requested first; the server issues one for this number.
        click(phone, "tv_get_code");
        await(() -> "验证码已发送".equals(toast()));
        type(phone, "ed_password", "pw123456");
        // A wrong code is refused and the phone page stays open.
        type(phone, "ed_code", "wrong");
        click(phone, "tv_register");
        await(() -> "验证码错误".equals(toast()));
        assertFalse(phone.isFinishing());

        // codeFor gives the code the server issued for this number.
        type(phone, "ed_code", server.codeFor("13800000000"));
        click(phone, "tv_register");
        // Success signs in, closing both pages, and stores the number as the username.
        await(login::isFinishing);
        assertTrue(phone.isFinishing());
        assertEquals(1, accounts("13800000000"));
    }

    @Test
    public void backCloses() {
        UserNameActivity activity = open(true);
        click(activity, "back_img");
        assertTrue(activity.isFinishing());
    }
}
