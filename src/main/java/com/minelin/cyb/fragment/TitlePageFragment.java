// A plain content page showing its title; the pages no caller gives content extend it.
package com.minelin.cyb.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.minelin.cyb.R;

public class TitlePageFragment extends SherlockFragment {
	/**
	 * Set once at construction; onCreate puts it in the action bar and onCreateView puts it in the
	 * page's text view.
	 */
	private final String mTitle;

	/**
	 * There is no no-argument constructor here, so each subclass supplies one that passes a fixed
	 * title, which lets the framework re-create it.
	 */
	public TitlePageFragment(String title) {
		mTitle = title;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSherlockActivity().setTitle(mTitle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_title_page, null);
		((TextView) view.findViewById(R.id.tv_page_title)).setText(mTitle);
		return view;
	}
}
