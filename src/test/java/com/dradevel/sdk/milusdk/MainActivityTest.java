/*
 * Robolectric test that a fully set-up MainActivity shows six buttons, each found by its id name
 * through ResourceUtil and checked against the label at the same position.
 */
package com.dradevel.sdk.milusdk;

import android.widget.TextView;

import com.dradevel.sdk.milusdk.ui.activity.MainActivity;
import com.dradevel.sdk.milusdk.util.ResourceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class MainActivityTest extends SdkTestBase {

    @Test
    public void opensWithItsSixButtons() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ids[i] pairs with texts[i], so both arrays must keep the same length and order.
        String[] ids = {"denglu", "zhifu", "shangbao", "shangbaos", "tv_getuserInfo", "tv_payStstus"};
        String[] texts = {"登录", "支付", "上报角色", "上报角色(无回调)", "用户信息", "支付状态"};
        for (int i = 0; i < ids.length; i++) {
            TextView button = activity.findViewById(ResourceUtil.getId(activity, ids[i]));
            assertEquals(texts[i], button.getText().toString());
        }
    }
}
