// Plain page: 首页.
package com.minelin.cyb.fragment;

public class HomePageFragment extends TitlePageFragment {
	public HomePageFragment() {
		super("首页");
	}
}
