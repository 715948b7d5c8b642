/*
 * Shows a screen with three buttons, each opening a different activity for adding goods.
 * onCreateView inflates the layout; onActivityCreated then finds the buttons through the host
 * activity. It wires each click to start its activity with the reorder-to-front flag and a
 * left-to-right slide transition. No state is kept between clicks.
 */
package com.minelin.cyb.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.actionbarsherlock.app.SherlockFragment;
import com.minelin.cyb.R;
import com.minelin.cyb.activity.SSCommondityActivity;
import com.minelin.cyb.activity.SXNewCommondityActivity;
import com.minelin.cyb.activity.SaoMiaoActivity;

/**
 * 添加新品
 */
public class AddCommodityFragment extends SherlockFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lets this fragment take part in the options menu; the title is set on the host activity.
		setHasOptionsMenu(true);
		getSherlockActivity().setTitle("添加新品");
	}

	private Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.add_commodity, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		// The buttons are found on the activity rather than a stored root view, which works once
		// this fragment's view is attached.
		Button btn1_saoMa = (Button) getSherlockActivity().findViewById(R.id.bt1);
		Button btn2_shouXuanZe = (Button) getSherlockActivity().findViewById(R.id.bt2);
		Button btn3_shouShuRu = (Button) getSherlockActivity().findViewById(R.id.bt3);
		// bt1
		btn1_saoMa.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getSherlockActivity(),
						SaoMiaoActivity.class);
				// If an instance of the target activity already exists in the task, it is brought
				// to the front instead of a new one being created.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				AddCommodityFragment.this.startActivity(intent);
				// Called right after startActivity so this pair of slide animations replaces the
				// default transition for this launch.
				getSherlockActivity().overridePendingTransition(
						R.anim.translate_from_left_to_right_a,
						R.anim.translate_from_left_to_right_b);

			}
		});

		// bt2
		btn2_shouXuanZe.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getSherlockActivity(),
						SXNewCommondityActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

				AddCommodityFragment.this.startActivity(intent);
				getSherlockActivity().overridePendingTransition(
						R.anim.translate_from_left_to_right_a,
						R.anim.translate_from_left_to_right_b);
			}
		});

		// bt3
		btn3_shouShuRu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getSherlockActivity(),
						SSCommondityActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				AddCommodityFragment.this.startActivity(intent);
				getSherlockActivity().overridePendingTransition(
						R.anim.translate_from_left_to_right_a,
						R.anim.translate_from_left_to_right_b);

			}
		});

		super.onActivityCreated(savedInstanceState);
	}

}
