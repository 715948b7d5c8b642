// Specification picker for new goods: shows the values of category "class_id" (GetCategorySpecification),
// one choice per specification; returns the chosen ones as "specificationValues".
package com.minelin.cyb.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.honor.cy.bean.comm.CommPacket;
import cn.honor.cy.bean.entity.Category;
import cn.honor.cy.bean.entity.Specification;
import cn.honor.cy.bean.entity.SpecificationValue;

import com.google.gson.Gson;
import com.minelin.cyb.R;
import com.minelin.cyb.xmpp.NotificationService;
import com.minelin.cyb.xmpp.PreProccessListener;

import java.util.ArrayList;
import java.util.List;

/**
 * onCreate registers the receiver and requests the specifications of the category id from the
 * extras. The reply draws one RadioGroup per specification. The OK button maps each checked button
 * back to its SpecificationValue and returns the collected values as the result.
 */
public class SpecificationActivity extends BaseFlingRightActivity {
	private LinearLayout ll_groups;
	private List<Specification> mList = new ArrayList<Specification>();
	/**
	 * This list runs parallel to mList: entry i is the RadioGroup drawn for mList.get(i). Both are
	 * rebuilt together in showSpecifications.
	 */
	private List<RadioGroup> mGroups = new ArrayList<RadioGroup>();
	private SpecificationReceiver receiver = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.goods_spe_title);
		setContentView(R.layout.goods_specification);
		ll_groups = (LinearLayout) findViewById(R.id.ll_spe_groups);
		findViewById(R.id.btn_spe_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: if the second button of group 1 is checked, the value added is
				// mList.get(1).getSpecificationValues().get(1). Groups with nothing checked add
				// nothing, so the result can be shorter than the number of specifications. A tap
				// before any reply returns an empty list.
				ArrayList<SpecificationValue> values = new ArrayList<SpecificationValue>();
				for (int i = 0; i < mGroups.size(); i++) {
					RadioGroup rg = mGroups.get(i);
					// View.NO_ID means no button in this group is checked.
					if (rg.getCheckedRadioButtonId() != View.NO_ID) {
						values.add(mList.get(i).getSpecificationValues().get(rg.indexOfChild(rg.findViewById(rg.getCheckedRadioButtonId()))));
					}
				}
				Intent data = new Intent();
				data.putExtra("specificationValues", values);
				setResult(RESULT_OK, data);
				finish();
			}
		});
		// The receiver is registered before the request is sent, so the reply broadcast is caught.
		startReceiver();
		getCategorySpecification(getIntent().getStringExtra("class_id"));
	}

	/**
	 * classId is final because the listener reads it later, when preProccessDone runs.
	 */
	private void getCategorySpecification(final String classId) {
		PreProccessListener mPreProccessListener = new PreProccessListener() {
			@Override
			public void preProccessDone() {
				// Only the id is set on the Category; it travels as JSON inside the packet's
				// svcCont.
				Category c = new Category();
				c.setId(classId);
				CommPacket aCommPacket = new CommPacket();
				aCommPacket.setSvcCont(new Gson().toJson(c));
				NotificationService.getmXMPPManager().requestServerData(new Gson().toJson(aCommPacket), "GetCategorySpecification");
			}

			@Override
			public void preProccessFailed(int failType) {
				if (failType == 101) {
					Toast.makeText(SpecificationActivity.this, R.string.network_conn_failed, Toast.LENGTH_SHORT).show();
				} else if (failType == 102) {
					Toast.makeText(SpecificationActivity.this, R.string.xmpp_login_failed, Toast.LENGTH_SHORT).show();
				}
			}
		};
		mPreProccessListener.requestType = 0;
		NotificationService.preProccess(this, mPreProccessListener);
	}

	/** One title and one row of choices per specification. */
	private void showSpecifications() {
		// Both the views and mGroups are cleared, so the indexes stay aligned with the new mList
		// when a second reply arrives.
		ll_groups.removeAllViews();
		mGroups.clear();
		for (Specification sf : mList) {
			TextView tv = new TextView(this);
			tv.setText(sf.getName());
			ll_groups.addView(tv);
			RadioGroup rg = new RadioGroup(this);
			rg.setOrientation(LinearLayout.HORIZONTAL);
			List<SpecificationValue> values = sf.getSpecificationValues();
			// A specification with null values still gets an empty group. That keeps mGroups the
			// same length as mList.
			for (int i = 0; values != null && i < values.size(); i++) {
				RadioButton rb = new RadioButton(this);
				rb.setText(values.get(i).getName());
				rg.addView(rb);
			}
			ll_groups.addView(rg);
			mGroups.add(rg);
		}
	}

	@Override
	protected void onDestroy() {
		stopReceiver();
		super.onDestroy();
	}

	private void startReceiver() {
		if (receiver == null) {
			receiver = new SpecificationReceiver();
			registerReceiver(receiver, new IntentFilter("com.minelin.cyb.getCategorySpecification_back_action"));
		}
	}

	private void stopReceiver() {
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	public class SpecificationReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String code = intent.getStringExtra("ResultCode");
			Log.v(tag, "code:" + code);
			// Any ResultCode other than "1" shows an error and leaves the groups already drawn.
			if (!"1".equals(code)) {
				Toast.makeText(SpecificationActivity.this, R.string.server_response_error, Toast.LENGTH_SHORT).show();
				return;
			}
			Gson gson = new Gson();
			CommPacket commPacket = gson.fromJson(intent.getStringExtra("getCategorySpecification_bean"), CommPacket.class);
			if (commPacket != null && "1".equals(commPacket.getIsSuccess())) {
				Category c = gson.fromJson(commPacket.getSvcCont(), Category.class);
				// A missing category or null specifications keeps the previous list on screen.
				if (c != null && c.getSpecifications() != null) {
					mList = c.getSpecifications();
					showSpecifications();
				}
			}
		}
	}
}
