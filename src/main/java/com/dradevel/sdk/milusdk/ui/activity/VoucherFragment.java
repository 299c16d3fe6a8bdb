/*
 * Shows two voucher lists as swipeable pages with a pair of tab labels above them. initView builds
 * two VouchersFragment pages, sets djjTypes 2 on the second, and hands both to a FragmentAdapter
 * on the child fragment manager. Page swipes and tab taps both lead to showSelectView. It
 * highlights one tab in orange, greys the other, and tells the selected list its type, 1 or 2.
 */
package com.dradevel.sdk.milusdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradevel.sdk.milusdk.Manager.MaiySDKManager;
import com.dradevel.sdk.milusdk.adapter.FragmentAdapter;
import com.dradevel.sdk.milusdk.net.BasesFragment;
import com.dradevel.sdk.milusdk.ui.activity.fragment.VouchersFragment;
import com.dradevel.sdk.milusdk.util.ResourceUtil;
import com.dradevel.sdk.milusdk.widget.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

public class VoucherFragment extends BasesFragment implements ViewPager.OnPageChangeListener ,View.OnClickListener {
	ViewPagerFixed viewPage;
	private MaiySDKManager miluSDKManager;
    private View view;
    TextView gameTypeText,gameRankText;
    View gameTypeView,gameRankView;
	private TextView tv_close_user;
    VouchersFragment vouchersFragment1;
	VouchersFragment vouchersFragment2;
	/**
	 * Returns a new fragment on each call.
	 */
	public static VoucherFragment newInstance(Intent intent) {
		return new VoucherFragment();
	}
	@Override
	protected View instantiateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching to a parent. The view is kept in a field because initView
		// finds its children through it.
		view = inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "act_voucher"), null, false);
		return view;
	}
	@Override
	public void initView() {
		// The SDK manager is initialised with the host activity before its instance is fetched.
		MaiySDKManager.init(getActivity());
		miluSDKManager = MaiySDKManager.getInstance(getActivity());
		List<Fragment> viewList = new ArrayList<>();
		viewPage =  view.findViewById(ResourceUtil.getId(getActivity(), "viewPage"));
		gameTypeView=  view.findViewById(ResourceUtil.getId(getActivity(), "game_type_view"));
		gameRankView =  view.findViewById(ResourceUtil.getId(getActivity(), "game_rank_view"));
		gameTypeText =  view.findViewById(ResourceUtil.getId(getActivity(), "game_type_text"));
		gameRankText =  view.findViewById(ResourceUtil.getId(getActivity(), "game_rank_text"));
		tv_close_user=view.findViewById(ResourceUtil.getId(getActivity(),"tv_close_user"));
		gameTypeText.setOnClickListener(this);
		gameRankText.setOnClickListener(this);
		tv_close_user.setOnClickListener(this);
		vouchersFragment1= new VouchersFragment();
		vouchersFragment2= new VouchersFragment();
		// Only the second page gets a type here. The first receives type 1 through showSelectView
		// when its tab is selected.
		vouchersFragment2.djjTypes = 2;
		viewList.add(vouchersFragment1);
		viewList.add(vouchersFragment2);
		// Pages are nested under this fragment through getChildFragmentManager. List order sets
		// page order, so indexes 0 and 1 match the two tabs.
		FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), viewList);
		viewPage.setAdapter(fragmentAdapter);
		viewPage.setOnPageChangeListener(this);
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	@Override
	public void onPageSelected(int position) {
		// Page 0 highlights the first tab. Any other index, here only 1, highlights the second.
		if (position == 0){
			showSelectView(true,false);
		}else {
			showSelectView(false,true);
		}
	}
	@Override
	public void onPageScrollStateChanged(int state) {
	}
	@Override
	public void onClick(View v) {
        if (v.getId() == gameTypeText.getId()) {
            // A tab tap sets the page and updates the highlight directly, without waiting for
            // onPageSelected.
            viewPage.setCurrentItem(0);
			showSelectView(true,false);
        } else if (v.getId() == gameRankText.getId()){
            viewPage.setCurrentItem(1);
			showSelectView(false,true);
        }else if (v.getId()==tv_close_user.getId()){
			// The close label finishes the whole host activity, not just this fragment.
			getActivity().finish();
		}
	}
	/**
	 * Each flag switches its own tab between orange text with an orange underline and darkgrey
	 * text with a transparent underline. A true flag also resends that page's type. For example,
	 * showSelectView(false, true) greys the first tab and calls vouchersFragment2.setDjjType(2).
	 */
	private void showSelectView(boolean isBtGame, boolean isDisGame){
		if (isBtGame){
			gameTypeText.setTextColor(getResources().getColor(ResourceUtil.getColorId(getActivity(),"orange")));
			gameTypeView.setBackgroundColor(getResources().getColor(ResourceUtil.getColorId(getActivity(),"orange")));
			vouchersFragment1.setDjjType(1);
		}else {
			gameTypeText.setTextColor(getResources().getColor(ResourceUtil.getColorId(getActivity(),"darkgrey")));
			gameTypeView.setBackgroundColor(getResources().getColor(ResourceUtil.getColorId(getActivity(),"transparent")));
		}
		if (isDisGame){
			gameRankText.setTextColor(getResources().getColor(ResourceUtil.getColorId(getActivity(),"orange")));
			gameRankView.setBackgroundColor(getResources().getColor(ResourceUtil.getColorId(getActivity(),"orange")));
			vouchersFragment2.setDjjType(2);
		}else {
			gameRankText.setTextColor(getResources().getColor(ResourceUtil.getColorId(getActivity(),"darkgrey")));
			gameRankView.setBackgroundColor(getResources().getColor(ResourceUtil.getColorId(getActivity(),"transparent")));
		}
	}
}
