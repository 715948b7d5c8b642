// Order list of flow A (SearchOrderListViewFlowABuyerNew); rows open NewOrderDetailsActivityA.
package com.minelin.cyb.fragment;

import com.minelin.cyb.activity.NewOrderDetailsActivityA;
import com.minelin.cyb.xmpp.utils.TagUtil;

public class NewOrderFragmentA extends NewOrderFragment {
	public NewOrderFragmentA() {
		// Same list, loading and reply handling as NewOrderFragment; only the request interface,
		// reply action, reply extra key and detail screen differ.
		super(TagUtil.SEARCHORDERLISTVIEWFORABUYER, TagUtil.SEARCHORDERLISTVIEWFORABUYER_BACK_ACTION,
				TagUtil.SEARCHORDERLISTVIEWFORABUYER_BEAN, NewOrderDetailsActivityA.class);
	}
}
