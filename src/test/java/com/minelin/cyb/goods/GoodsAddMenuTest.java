// The add-goods menu opens the scan, choose and manual-entry pages.
package com.minelin.cyb.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.minelin.cyb.R;
import com.minelin.cyb.activity.SSCommondityActivity;
import com.minelin.cyb.activity.SXNewCommondityActivity;
import com.minelin.cyb.activity.SaoMiaoActivity;

import org.junit.Test;

/**
 * Each button of the add menu must start its own page with the expected title.
 */
public class GoodsAddMenuTest extends GoodsMenuTest {

	@Test
	public void buttonsOpenTheirPages() {
		openMenu(ADD_MENU);
		Activity scan = open(R.id.bt1, SaoMiaoActivity.class, "扫码添加");
		// The scan page's text must mention the camera ("摄像头").
		assertTrue(((TextView) scan.findViewById(R.id.tv_plain_text)).getText().toString().contains("摄像头"));
		open(R.id.bt2, SXNewCommondityActivity.class, "手动选择");
		open(R.id.bt3, SSCommondityActivity.class, "手动输入");
	}

	/**
	 * Clicks a button of the main screen, builds the activity it started from that intent and
	 * checks its title.
	 */
	private Activity open(int button, Class<? extends Activity> page, String title) {
		main.findViewById(button).performClick();
		Activity a = started(page);
		assertEquals(title, a.getTitle().toString());
		return a;
	}
}
