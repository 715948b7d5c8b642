/*
 * Hosts the main screen: a sliding menu behind a content frame, where the visible content fragment
 * is chosen by an integer jump target. onCreate restores or creates the content fragment and
 * installs HomeLeftFragment as the menu. It then takes the jump target from the launch intent, or
 * maps a JSON push payload's type1 onto one, and sets isRefresh so the next onResume calls
 * switchFragment once. switchFragment picks a fragment for each target, and switchContent commits
 * it and closes the menu. The current content fragment is saved under the "mContent" key so it
 * survives recreation.
 */
package com.minelin.cyb.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import cn.honor.cy.bean.LoginResult;
import cn.honor.cy.bean.SendMessage;

import com.actionbarsherlock.view.MenuItem;
import com.google.gson.Gson;
import com.minelin.cyb.R;
import com.minelin.cyb.callback.OnTitleSelectedListener;
import com.minelin.cyb.fragment.AgencyOrderFragment;
import com.minelin.cyb.fragment.ApplyshopNewFragment;
import com.minelin.cyb.fragment.GoodOrderFragment;
import com.minelin.cyb.fragment.HomeLeftFragment;
import com.minelin.cyb.fragment.HomePageFragment;
import com.minelin.cyb.fragment.NewMessageCenterFragment;
import com.minelin.cyb.fragment.NewOrderFragment;
import com.minelin.cyb.fragment.NewOrderFragmentA;
import com.minelin.cyb.fragment.ReserveOrdeListFragment;
import com.minelin.cyb.utils.IntentUtil;
import com.minelin.cyb.utils.MTool;
import com.minelin.cyb.utils.Tools;

public class MainSlidingActivity extends BaseSlidingFragmentActivity implements  OnTitleSelectedListener{
	public final static String tag = MainSlidingActivity.class.getSimpleName();
	private Fragment mContent;
	/**
	 * Target code read by switchFragment; -1 when the launch intent carries none, which falls
	 * through to the home page default.
	 */
	int jumpTarget;
	int pendingTarget;
	/**
	 * Read from the "sp" preferences key "ChooseWhichOne" in onCreate and compared with "A" and
	 * "B" in switchFragment case 4; the empty-string default keeps it non-null when the key is
	 * absent.
	 */
	private String chooseFlow;

	public MainSlidingActivity() {
		super(R.string.app_name);
	}


	
	
	/**
	 * Set at the end of onCreate (not when it restores saved content) and onNewIntent and cleared
	 * after one switch in onResume, so the jump target is applied once per launch intent rather
	 * than on every resume.
	 */
	private boolean isRefresh = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// On recreation the previously shown content fragment comes back from the bundle under the
		// same key that onSaveInstanceState writes, already in its frame.
		if (savedInstanceState != null)
			mContent = getSupportFragmentManager().getFragment(savedInstanceState, "mContent");
		if (mContent == null)
			mContent = new HomePageFragment();
		setContentView(R.layout.content_frame);
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, mContent).commit();
		left_fragment = new HomeLeftFragment();
		// set the Behind View
		setBehindContentView(R.layout.menu_frame);
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, left_fragment).commit();
		// customize the SlidingMenu
		getSlidingMenu().setTouchModeAbove(1);
		setSlidingActionBarEnabled(false);
		showData();
		jumpTarget = this.getIntent().getIntExtra(IntentUtil.MainJump, -1);
		try {
			// A push payload is JSON for SendMessage, and its type1 maps 0→4, 1 or 2→7, 3→11 and
			// 4→12. Any other type1 keeps the intent's target, and a parse exception is caught and
			// printed, leaving jumpTarget as read above.
			String res = this.getIntent().getStringExtra("push_obj");
			if (!Tools.isEmptyOrNull(res)) {
				Gson gson = new Gson();
				SendMessage sendMessage = gson.fromJson(res, SendMessage.class);
				if (sendMessage != null) {
					if ("0".equals(sendMessage.getType1())) {
						jumpTarget = 4;
					}
					if ("1".equals(sendMessage.getType1())) {
						jumpTarget = 7;
					}
					if ("2".equals(sendMessage.getType1())) {
						jumpTarget = 7;
					}
					if ("3".equals(sendMessage.getType1())) {
						jumpTarget = 11;
					}
					if("4".equals(sendMessage.getType1())){
						jumpTarget = 12;
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		isRefresh = savedInstanceState == null;
		SharedPreferences sharedPreferences = getSharedPreferences("sp", Context.MODE_PRIVATE);
		chooseFlow = sharedPreferences.getString("ChooseWhichOne", "");
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		case R.id.action_settings:
			Tools.Show(this, "qweqwee");
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	private LoginResult lr;
	private HomeLeftFragment left_fragment;


	public void changeLeftImage(){
		if(left_fragment != null){
			left_fragment.changeLeftImage();
		}
	}

	@Override
	public void onResume() {
		// Only the first resume after onCreate or onNewIntent applies jumpTarget; later resumes
		// keep whatever content is shown.
		if(isRefresh){
			switchFragment(jumpTarget);
			isRefresh = false;
		}
		super.onResume();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent, so the payload below is read from it.
		// As in onCreate, the target comes from MainJump, then the type1 mapping, and the next
		// onResume applies it once; the parsed message is kept in aSendMessage.
		setIntent(intent);
		jumpTarget = intent.getIntExtra(IntentUtil.MainJump, -1);
		try {
			String res = this.getIntent().getStringExtra("push_obj");
			if (!Tools.isEmptyOrNull(res)) {
				Gson gson = new Gson();
				aSendMessage= gson.fromJson(res, SendMessage.class);
				if (aSendMessage != null) {
					if ("0".equals(aSendMessage.getType1())) {
						jumpTarget = 4;
					}
					if ("1".equals(aSendMessage.getType1())) {
						jumpTarget = 7;
					}
					if ("2".equals(aSendMessage.getType1())) {
						jumpTarget = 7;
					}
					if ("3".equals(aSendMessage.getType1())) {
						jumpTarget = 11;
					}
					if("4".equals(aSendMessage.getType1())){
						jumpTarget = 12;
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		isRefresh = true;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the current content fragment for onCreate's restore step under the same
		// "mContent" key.
		getSupportFragmentManager().putFragment(outState, "mContent", mContent);
	}

	private void showData() {
		lr = (LoginResult)this.getIntent().getSerializableExtra(IntentUtil.LoginResult);
	}

	/**
	 * Example: target 4 with chooseFlow "A" shows NewOrderFragmentA; -1 or any code not listed
	 * shows HomePageFragment. changeMenuVisable is called first, but its body is empty.
	 */
	public void switchFragment(int target) {
		changeMenuVisable(View.GONE);
		switch (target) {
		case 8:
			// When the device release string matches exactly, case 8 opens an external browser
			// page carrying the logged-in shop id instead of a fragment; otherwise it shows the
			// message center. This relies on MyApplication already holding a login result.
			if("4.4.2".equals(Build.VERSION.RELEASE)){
				MTool.callBrowser(this, "http://new.insurance-shop.example/wap/insurance/list.jhtml?companyId="
						+ MyApplication.getInstance().getLoginResult().getShopId() );	
			}else{
				switchContent(new NewMessageCenterFragment());
			}

			break;
		case 4:
			// Only "A" or "B" switch the content; with any other value, including the empty
			// default, the current fragment stays.
			if (chooseFlow.equals("A")) {
				Log.e("flowlog","订单管理选择的流程是A流程");
				switchContent(new NewOrderFragmentA());
			} else if (chooseFlow.equals("B")) {
				Log.e("flowlog","订单管理选择的流程是B流程");
				switchContent(new NewOrderFragment());
			}

			break;
		case 7:
			switchContent(new NewMessageCenterFragment());
			break;
		case 6:
			switchContent(new GoodOrderFragment());
			break;
		case 1:
			switchContent(new ApplyshopNewFragment());
			break;
		case 11:
			switchContent(new ReserveOrdeListFragment());
			break;
		case 12:
			switchContent(new AgencyOrderFragment());
			break;
		default:
			switchContent(new HomePageFragment());
			break;
		}
	}

	public void changeMenuVisable(int menuVisable) {
	}

	/**
	 * Every switch replaces the content frame and slides the menu closed, so a menu selection
	 * lands on the new content.
	 */
	public void switchContent(Fragment fragment) {
		mContent = fragment;
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, mContent).commit();
		getSlidingMenu().showContent();
	}

	@Override
	public void onTitleSelected(String txt) {
		Log.v(tag, "onTitleSelected= " + txt);
	}
	
	SendMessage aSendMessage;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		/**
		 * 物理返回键
		 */
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// A back press while the menu is open returns false with no further handling, and
			// repeated back events (repeat count above 0) go to the superclass.
			if (!this.getSlidingMenu().isMenuShowing()){
				exitApp();
				// exitApp and isExitApp come from the base activity; the key counts as consumed
				// only if isExitApp is true after the call.
				if (isExitApp) {
					result = true;
				}
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
