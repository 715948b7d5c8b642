// The new goods form with its category, specification and public library pickers, the photo upload,
// save to stock and publish.
package com.minelin.cyb.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.minelin.cyb.R;
import com.minelin.cyb.activity.GoodKindActivity;
import com.minelin.cyb.activity.PublicGoodsLibraryActivity;
import com.minelin.cyb.activity.SpecificationActivity;

import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import server.UploadStandIn;

/**
 * Each test opens the new-goods entry afresh and drives its pickers through finishPicker, which
 * hands each picker's result back to the form.
 */
public class GoodsNewCommodityTest extends GoodsMenuTest {

	@Test
	public void newGoodsGoToStock() throws Exception {
		// An upload server on port 80 stores into a new temporary directory. It is stopped in
		// finally so a failing assertion does not leave the port held.
		UploadStandIn upload = new UploadStandIn(80, Files.createTempDirectory("uploads").toString()).start();
		try {
			openMenu(NEW_GOODS);
			// The goods type is set first. Publishing without it is refused, as
			// publicGoodsArePublishedWholesale checks.
			click(R.id.shangjia_RadioButton_1);
			chooseCategory();
			assertEquals("汽车用品", text(R.id.et_kinds));
			chooseSpecification();
			ListView speList = (ListView) main.findViewById(R.id.lv_spe_list);
			// A single choice of specification gives one line in the list.
			assertEquals(1, speList.getAdapter().getCount());
			uploadPhoto();
			// The upload runs after the crop result, so the test waits for the success toast and
			// then checks that exactly one file reached the server.
			waitFor(() -> "上传成功".equals(toast()));
			assertEquals(1, upload.stored().size());
			// Fills name, price 12.5, original price 15, stock 10 and weight 2, in the order fill
			// takes them.
			fill("防冻液", "12.5", "15", "10", "2");
			// Saving to stock must store state "0", class_id "11" from the chosen category, the
			// uploaded file as logoUrl and the one specification. It must then clear the form.
			click(R.id.btn_ruku);
			waitFor(() -> "商品添加成功！".equals(toast()));
			JsonElement row = goods("full_name", "防冻液");
			assertEquals("0", str(row, "state"));
			assertEquals("11", str(row, "class_id"));
			assertTrue(str(row, "logoUrl").endsWith(upload.stored().get(0)));
			assertEquals(1, row.getAsJsonObject().getAsJsonArray("specifications").size());
			assertEquals("", text(R.id.et_name));
		} finally {
			upload.stop();
		}
	}

	/**
	 * Takes the name from the public library, then checks two refusals before the wholesale
	 * publish goes out. The first is a missing goods type; the second is a wholesale price of "."
	 * that cannot be parsed.
	 */
	@Test
	public void publicGoodsArePublishedWholesale() {
		openMenu(NEW_GOODS);
		main.findViewById(R.id.tv_public).performClick();
		PublicGoodsLibraryActivity lib = started(PublicGoodsLibraryActivity.class);
		ListView lv = (ListView) lib.findViewById(R.id.lv_goods_list);
		waitFor(() -> lv.getAdapter() != null);
		lv.performItemClick(null, 0, 0);
		finishPicker(lib);
		assertEquals("玻璃水 2L", text(R.id.et_name));
		chooseCategory();
		// Only stock is filled here; the name from the library stays because fill skips nulls.
		fill(null, null, null, "5", null);
		click(R.id.btn_shangjia);
		assertEquals("请选择商品类型", toast());
		click(R.id.shangjia_RadioButton_1);
		// Ticking cb_pf makes the form ask for a minimum purchase number and a wholesale price.
		click(R.id.cb_pf);
		((TextView) main.findViewById(R.id.et_purchase_num)).setText("10");
		((TextView) main.findViewById(R.id.et_send_price)).setText(".");
		// This click must send nothing. The single AddProjectAndPublish counted below shows that
		// only the click with price 12 reached the server.
		click(R.id.btn_shangjia);
		((TextView) main.findViewById(R.id.et_send_price)).setText("12");
		click(R.id.btn_shangjia);
		waitFor(() -> "商品添加成功！".equals(toast()));
		JsonElement row = goods("full_name", "玻璃水 2L");
		// Wholesale publishing stores publish_type "3" and the batch price as entered.
		assertEquals("3", str(row, "publish_type"));
		assertEquals("12", str(row, "batch_price"));
		assertEquals(1, sent("AddProjectAndPublish"));
		// After success the form has no category again, so the specification picker is refused.
		click(R.id.tv_specification);
		assertEquals("请先选择商品分类", toast());
	}

	@Test
	public void specificationsNeedACategory() {
		openMenu(NEW_GOODS);
		click(R.id.tv_specification);
		assertEquals("请先选择商品分类", toast());
		// The refusal must not start the specification page.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void duplicateSpecificationIsRefused() {
		openMenu(NEW_GOODS);
		chooseCategory();
		chooseSpecification();
		// Choosing the same colour and size a second time must be refused, and the list must keep
		// one line.
		chooseSpecification();
		assertEquals("规格信息重复！", toast());
		assertEquals(1, ((ListView) main.findViewById(R.id.lv_spe_list)).getAdapter().getCount());
	}

	/**
	 * No upload server runs in this test, so the upload must end in the failure toast.
	 */
	@Test
	public void failedUploadIsReported() {
		openMenu(NEW_GOODS);
		uploadPhoto();
		waitFor(() -> "上传失败".equals(toast()));
	}

	private void chooseCategory() {
		click(R.id.et_kinds);
		GoodKindActivity kind = started(GoodKindActivity.class);
		ListView lv = (ListView) kind.findViewById(R.id.lv_goods_list);
		// The category list fills after a server reply; clicking before the adapter exists would
		// do nothing.
		waitFor(() -> lv.getAdapter() != null);
		lv.performItemClick(null, 0, 0);
		finishPicker(kind);
	}

	/** Picks the first colour and the second size of the category. */
	private void chooseSpecification() {
		click(R.id.tv_specification);
		SpecificationActivity spe = started(SpecificationActivity.class);
		// The picker receives the id of the chosen category, "11".
		assertEquals("11", spe.getIntent().getStringExtra("class_id"));
		ViewGroup groups = (ViewGroup) spe.findViewById(R.id.ll_spe_groups);
		// Waits for all four children; children 1 and 3 are the RadioGroups clicked below.
		waitFor(() -> groups.getChildCount() == 4);
		((RadioGroup) groups.getChildAt(1)).getChildAt(0).performClick();
		((RadioGroup) groups.getChildAt(3)).getChildAt(1).performClick();
		spe.findViewById(R.id.btn_spe_ok).performClick();
		finishPicker(spe);
	}

	/** Gallery, then crop: both answer through onActivityResult, as the system apps do. */
	private void uploadPhoto() {
		click(R.id.iv_pic);
		// Item 0 of the photo dialog starts the gallery pick that is checked next.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// The crop answers with a 30x30 bitmap in the "data" extra, which the form then uploads.
		shadowOf(main).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
	}

	private void fill(String name, String price, String originalPrice, String stock, String weight) {
		String[] v = { name, price, originalPrice, stock, weight };
		int[] ids = { R.id.et_name, R.id.et_price, R.id.et_original_price, R.id.et_et_kucun, R.id.et_weight };
		// A null value leaves its field as it is, so callers can fill only some of the fields.
		for (int i = 0; i < ids.length; i++) {
			if (v[i] != null) {
				((TextView) main.findViewById(ids[i])).setText(v[i]);
			}
		}
	}

	private void click(int id) {
		main.findViewById(id).performClick();
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}
}
