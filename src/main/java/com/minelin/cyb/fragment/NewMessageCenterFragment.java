// Plain page: 消息中心.
package com.minelin.cyb.fragment;

public class NewMessageCenterFragment extends TitlePageFragment {
	public NewMessageCenterFragment() {
		// The title appears both in the action bar and on the page.
		super("消息中心");
	}
}
