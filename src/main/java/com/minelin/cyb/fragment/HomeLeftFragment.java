// The main screen's sliding menu: each entry switches the content of MainSlidingActivity or opens the cart.
package com.minelin.cyb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.minelin.cyb.R;
import com.minelin.cyb.activity.MainSlidingActivity;
import com.minelin.cyb.activity.MyPackageActivity;

public class HomeLeftFragment extends SherlockFragment implements AdapterView.OnItemClickListener {
	/** switchFragment targets of the first entries of R.array.home_left_menu; the entries after them are handled in onItemClick. */
	private static final int[] TARGETS = { 0, 1, 4, 6, 7, 8, 11, 12 };
	/**
	 * Null until onCreateView has run, which is why changeLeftImage checks it.
	 */
	private ListView mListView;
	/**
	 * Index of the last tapped entry; it starts at 0, so the first entry is checked when the menu
	 * is first built.
	 */
	private int mSelected = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_left, null);
		mListView = (ListView) view.findViewById(R.id.lv_menu);
		// Single choice makes setItemChecked uncheck the previous entry, and the activated row
		// layout highlights the checked one.
		mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		mListView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_activated_1,
				getResources().getStringArray(R.array.home_left_menu)));
		mListView.setOnItemClickListener(this);
		// Runs after the adapter is set, so the saved selection is shown again whenever the view
		// is rebuilt.
		changeLeftImage();
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		mSelected = position;
		changeLeftImage();
		// The host must be MainSlidingActivity; any other activity makes this cast throw.
		MainSlidingActivity activity = (MainSlidingActivity) getActivity();
		// Position 2 maps to switchFragment(4); positions 8, 9 and 10 open the three fragments
		// below, and 11 or later opens MyPackageActivity.
		if (position < TARGETS.length) {
			activity.switchFragment(TARGETS[position]);
		} else if (position == TARGETS.length) {
			activity.switchContent(new ActivityFragment());
		} else if (position == TARGETS.length + 1) {
			activity.switchContent(new AddCommodityFragment());
		} else if (position == TARGETS.length + 2) {
			activity.switchContent(new AddNewCommodityFragment());
		} else {
			startActivity(new Intent(activity, MyPackageActivity.class));
		}
	}

	/** Marks the chosen entry in the menu. */
	public void changeLeftImage() {
		if (mListView != null) {
			mListView.setItemChecked(mSelected, true);
		}
	}
}
