// Plain page: 预约订单.
package com.minelin.cyb.fragment;

public class ReserveOrdeListFragment extends TitlePageFragment {
	public ReserveOrdeListFragment() {
		// This title is shown in the action bar and on the page.
		super("预约订单");
	}
}
