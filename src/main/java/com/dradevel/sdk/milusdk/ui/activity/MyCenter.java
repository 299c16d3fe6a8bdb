/*
 * Tabbed screen with five fragments sharing the frame layout "fl", plus a bottom bar of five tab
 * buttons. initView clears any fragments restored into "fl", shows the first tab and highlights
 * it. After that, each tab click updates the bar's icons and text colours through
 * setCurrentTabChecked and swaps the visible fragment through setTabSelection. Each fragment is
 * created and added the first time its tab is chosen, and is only hidden or shown after that. Its
 * field therefore doubles as the record of whether it has been added. onPageSelected maps a page
 * position onto the same highlight states.
 */
package com.dradevel.sdk.milusdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradevel.sdk.milusdk.net.BasesActivity;
import com.dradevel.sdk.milusdk.ui.activity.fragment.ActivityFragment;
import com.dradevel.sdk.milusdk.ui.activity.fragment.GiftBagFragment;
import com.dradevel.sdk.milusdk.ui.activity.fragment.HomePageFragment;
import com.dradevel.sdk.milusdk.ui.activity.fragment.ServiceFragment;
import com.dradevel.sdk.milusdk.util.ResourceUtil;

public class MyCenter extends BasesActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {


    /**
     * The five fragment fields stay null until their tab is first selected. hideFragments and
     * setTabSelection treat null as "not yet added".
     */
    ServiceFragment serviceFragment;
    VoucherFragment voucherFragment;
    HomePageFragment homePageFragment;
    ActivityFragment activityFragment;
    GiftBagFragment giftBagFragment;
    private FrameLayout fl;
    /**
     * Tab button containers. A click on one drives both setCurrentTabChecked and setTabSelection.
     */
    private LinearLayout first_radio_btn;
    private LinearLayout two_radio_btn;
    private LinearLayout three_radio_btn;
    private LinearLayout four_radio_btn;
    private LinearLayout five_radio_btn;
    /**
     * Icons and labels of the bar; all ten are rewritten on every selection.
     */
    private ImageView first_radio_img;
    private ImageView two_radio_img;
    private ImageView three_radio_img;
    private ImageView four_radio_img;
    private ImageView five_radio_img;
    private TextView first_radio_text;
    private TextView two_radio_text;
    private TextView three_radio_text;
    private TextView four_radio_text;
    private TextView five_radio_text;
    private ImageView imageView;


    /**
     * Opens this screen from any context. FLAG_ACTIVITY_NEW_TASK is what allows starting from a
     * context that is not an Activity. FLAG_ACTIVITY_CLEAR_TOP clears the activities above an
     * existing instance of this screen in its task.
     */
    public static void startAction(Context mContext) {
        Intent intent = new Intent(mContext, MyCenter.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    protected void createContentView(Bundle savedInstanceState) {
        // Resolved by name through ResourceUtil, like every id, icon and colour in this class.
        setContentView(ResourceUtil.getLayoutId(this, "activity_mycenter"));
    }

    @Override
    public void initView() {
        // fl must be found first, since the removal loop below looks fragments up by its id.
        fl = findViewById(ResourceUtil.getId(mContext, "fl"));
        // After a recreation, such as on rotation, the fragments restored into "fl" are not held
        // by the fields below, so they are removed and the tabs are made anew.
        Fragment restored;
        // Finds one fragment in the container per pass and repeats until none is left. For
        // example, five restored tabs take five passes.
        while ((restored = getSupportFragmentManager().findFragmentById(fl.getId())) != null) {
            // commitNow applies the removal at once, so the next lookup no longer finds this
            // fragment. A plain commit is only scheduled, and the loop would keep finding the same
            // one.
            getSupportFragmentManager().beginTransaction().remove(restored).commitNow();
        }
        // Can run before initTabBar because it touches only fragments, not the tab views.
        setTabSelection(0);
        initTabBar();
        // Must come after initTabBar, because setCurrentTabChecked writes to the tab image and text
        // views that initTabBar assigns.
        setCurrentTabChecked(true, false, false, false, false);
    }


    /**
     * Hides every added fragment, then adds or shows the one for index in a single transaction.
     * For example, going from tab 0 to index 2 hides HomePageFragment and adds a new
     * GiftBagFragment. Index 0 afterwards hides both and shows the existing HomePageFragment. An
     * index outside 0 to 4 hides everything and leaves the container blank.
     */
    public void setTabSelection(int index) {
        FragmentManager fm = getSupportFragmentManager();
        // 开启一个Fragment事务
        FragmentTransaction transaction = fm.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // The hide just queued for the chosen fragment is overridden by the show or add below,
        // because a transaction applies its operations in order.
        switch (index) {
            case 0:
                if (homePageFragment == null) {
                    // 如果Fragment为空，则创建一个并添加到界面上
                    homePageFragment = new HomePageFragment();
                    // The three flags are set to true on the new instance before it is added. The
                    // later show branch leaves them untouched.
                    homePageFragment.isFirstLoad = true;
                    homePageFragment.isPrepared = true;
                    homePageFragment.isVisible = true;
                    // The container id is looked up again by name here; it is the same "fl" view
                    // that initView found.
                    transaction.add(ResourceUtil.getId(mContext, "fl"), homePageFragment);
                } else {
                    // 如果Fragment不为空，则直接将它显示出来
                    transaction.show(homePageFragment);
                }
                break;
            case 1:
                if (activityFragment == null) {
                    // 如果Fragment为空，则创建一个并添加到界面上
                    activityFragment = new ActivityFragment();
                    activityFragment.isFirstLoad = true;
                    activityFragment.isPrepared = true;
                    activityFragment.isVisible = true;
                    transaction.add(ResourceUtil.getId(mContext, "fl"), activityFragment);
                } else {
                    // 如果Fragment不为空，则直接将它显示出来
                    transaction.show(activityFragment);
                }
                break;

            case 2:
                if (giftBagFragment == null) {
                    // 如果Fragment为空，则创建一个并添加到界面上
                    giftBagFragment = new GiftBagFragment();
                    giftBagFragment.isFirstLoad = true;
                    giftBagFragment.isPrepared = true;
                    giftBagFragment.isVisible = true;
                    transaction.add(ResourceUtil.getId(mContext, "fl"), giftBagFragment);
                } else {
                    // 如果Fragment不为空，则直接将它显示出来
                    transaction.show(giftBagFragment);
                }
                break;
            case 3:
                if (voucherFragment == null) {
                    // 如果Fragment为空，则创建一个并添加到界面上
                    voucherFragment = new VoucherFragment();
                    voucherFragment.isFirstLoad = true;
                    voucherFragment.isPrepared = true;
                    voucherFragment.isVisible = true;
                    transaction.add(ResourceUtil.getId(mContext, "fl"), voucherFragment);
                } else {
                    // 如果Fragment不为空，则直接将它显示出来
                    transaction.show(voucherFragment);
                }
                break;

            case 4:
                if (serviceFragment == null) {
                    // 如果Fragment为空，则创建一个并添加到界面上
                    serviceFragment = new ServiceFragment();
                    serviceFragment.isFirstLoad = true;
                    serviceFragment.isPrepared = true;
                    serviceFragment.isVisible = true;
                    transaction.add(ResourceUtil.getId(mContext, "fl"), serviceFragment);
                } else {
                    // 如果Fragment不为空，则直接将它显示出来
                    transaction.show(serviceFragment);
                }
                break;
        }
        // commit is only scheduled, so the switch appears after this call returns. Choosing the
        // tab already shown creates nothing new; it hides and shows the same fragment again.
        transaction.commit();


    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // The null checks skip tabs never opened, since only fragments already created can be
        // hidden.
        if (homePageFragment != null) {
            transaction.hide(homePageFragment);
        }
        if (activityFragment != null) {
            transaction.hide(activityFragment);
        }
        if (giftBagFragment != null) {
            transaction.hide(giftBagFragment);
        }
        if (voucherFragment != null) {
            transaction.hide(voucherFragment);
        }
        if (serviceFragment != null) {
            transaction.hide(serviceFragment);
        }
    }


    // 初始化底部切换栏
    private void initTabBar() {
        // Looks up all fifteen tab views by name. The icons and texts must exist in the layout,
        // because setCurrentTabChecked writes to them without null checks.
        first_radio_btn = findViewById(ResourceUtil.getId(mContext, "first_radio_btn"));
        two_radio_btn = findViewById(ResourceUtil.getId(mContext, "two_radio_btn"));
        three_radio_btn = findViewById(ResourceUtil.getId(mContext, "three_radio_btn"));
        four_radio_btn = findViewById(ResourceUtil.getId(mContext, "four_radio_btn"));
        five_radio_btn = findViewById(ResourceUtil.getId(mContext, "five_radio_btn"));

        first_radio_img = findViewById(ResourceUtil.getId(mContext, "first_radio_img"));
        two_radio_img = findViewById(ResourceUtil.getId(mContext, "two_radio_img"));
        three_radio_img = findViewById(ResourceUtil.getId(mContext, "three_radio_img"));
        four_radio_img = findViewById(ResourceUtil.getId(mContext, "four_radio_img"));
        five_radio_img = findViewById(ResourceUtil.getId(mContext, "five_radio_img"));

        first_radio_text = findViewById(ResourceUtil.getId(mContext, "first_radio_text"));
        two_radio_text = findViewById(ResourceUtil.getId(mContext, "two_radio_text"));
        three_radio_text = findViewById(ResourceUtil.getId(mContext, "three_radio_text"));
        four_radio_text = findViewById(ResourceUtil.getId(mContext, "four_radio_text"));
        five_radio_text = findViewById(ResourceUtil.getId(mContext, "five_radio_text"));

        // Only the five container layouts get this activity as click listener; onClick tells them
        // apart by id.
        first_radio_btn.setOnClickListener(this);


        two_radio_btn.setOnClickListener(this);
        three_radio_btn.setOnClickListener(this);
        four_radio_btn.setOnClickListener(this);
        five_radio_btn.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {

        // Each branch highlights the tab first and then switches the fragment. A click whose id
        // matches none of the five does nothing.
        if (v.getId() == first_radio_btn.getId()) {
            setCurrentTabChecked(true, false, false, false, false);
            setTabSelection(0);
        } else if (v.getId() == two_radio_btn.getId()) {
            setCurrentTabChecked(false, true, false, false, false);
            setTabSelection(1);
        } else if (v.getId() == three_radio_btn.getId()) {
            setCurrentTabChecked(false, false, true, false, false);
            setTabSelection(2);
        } else if (v.getId() == four_radio_btn.getId()) {
            setCurrentTabChecked(false, false, false, true, false);
            setTabSelection(3);
        } else if (v.getId() == five_radio_btn.getId()) {
            setCurrentTabChecked(false, false, false, false, true);
            setTabSelection(4);
        }


    }

    @Override

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 to 3 falls to the last branch. So position 4, and also for
        // example 7, highlight the fifth tab.
        if (position == 0) { //主页
            setCurrentTabChecked(true, false, false, false, false);
        } else if (position == 1) { //活动
            setCurrentTabChecked(false, true, false, false, false);
        } else if (position == 2) { //礼包

            setCurrentTabChecked(false, false, true, false, false);
        } else if (position == 3) { //代金券

            setCurrentTabChecked(false, false, false, true, false);
        } else {

            setCurrentTabChecked(false, false, false, false, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Each true flag rewrites all five icons and text colours. Its own tab gets the "oranges"
     * colour and a distinct icon, and the rest get "grayishc". The blocks run in order, so with
     * several flags true the last one wins: (true, false, true, false, false) ends with the third
     * tab highlighted. All false leaves the bar unchanged.
     */
    private void setCurrentTabChecked(boolean oneChk, boolean twoChk, boolean threeChk, boolean fourChk, boolean fiveChk) {

        if (oneChk) {
            first_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext, "shouye1"));
            two_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext, "huodong2"));
            three_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext, "libao2"));
            four_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext, "daijj_hui_icon"));
            five_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext, "kefu_hui_icon"));

            first_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext, "oranges")));
            two_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext, "grayishc")));
            three_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext, "grayishc")));
            four_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext, "grayishc")));
            five_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext, "grayishc")));

        }

        if (twoChk) {
            first_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext, "shouye2"));
            two_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext, "huodong1"));
            three_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext, "libao2"));
            four_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext, "daijj_hui_icon"));
            five_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext, "kefu_hui_icon"));
            first_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext, "grayishc")));
            two_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext, "oranges")));
            three_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext, "grayishc")));
            four_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext, "grayishc")));
            five_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext, "grayishc")));

        }
        if (threeChk) {
            first_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext, "shouye2"));
            two_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext, "huodong2"));
            three_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext, "libao1"));
            four_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext, "daijj_hui_icon"));
            five_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext, "kefu_hui_icon"));

            first_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext, "grayishc")));
            two_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext, "grayishc")));
            three_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext, "oranges")));
            four_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext, "grayishc")));
            five_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext, "grayishc")));

        }
        if (fourChk) {
            first_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext, "shouye2"));
            two_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext, "huodong2"));
            three_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext, "libao2"));
            four_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext, "daijj_haung_icon"));
            five_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext, "kefu_hui_icon"));

            first_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext, "grayishc")));
            two_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext, "grayishc")));
            three_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext, "grayishc")));
            four_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext, "oranges")));
            five_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext, "grayishc")));

        }
        if (fiveChk) {
            first_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext, "shouye2"));
            two_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext, "huodong2"));
            three_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext, "libao2"));
            four_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext, "daijj_hui_icon"));
            five_radio_img.setImageResource(ResourceUtil.getMipmapId(mContext, "kefu_huang_icon"));

            first_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext, "grayishc")));
            two_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext, "grayishc")));
            three_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext, "grayishc")));
            four_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext, "grayishc")));
            five_radio_text.setTextColor(getResources().getColor(ResourceUtil.getColorId(mContext, "oranges")));

        }
    }

    /**
     * Both this and onStop below only delegate to BasesActivity; the fragment fields are not
     * cleared here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
