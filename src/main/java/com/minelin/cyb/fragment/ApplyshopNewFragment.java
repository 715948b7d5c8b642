// Plain page: 申请开店.
package com.minelin.cyb.fragment;

/**
 * 申请开店 page, built from TitlePageFragment with that fixed title.
 */
public class ApplyshopNewFragment extends TitlePageFragment {
	public ApplyshopNewFragment() {
		super("申请开店");
	}
}
