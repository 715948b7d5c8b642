// Stands in for the server's shop-activity logic: SearchMerchantCoupons and WithdrawCouponsActivity on the "activities" table.
package server;

import java.util.ArrayList;
import java.util.List;

import cn.honor.cy.bean.comm.CommPacket;
import cn.honor.cy.bean.coupon.ExCutActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ActivityHandlers {

	public static void register(Backend b) {
		b.register("SearchMerchantCoupons", ActivityHandlers::search);
		b.register("WithdrawCouponsActivity", ActivityHandlers::withdraw);
	}

	private static ExCutActivity query(JsonElement req, Backend b) {
		return b.gson().fromJson(Backend.str(req, "svcCont"), ExCutActivity.class);
	}

	private static Backend.Reply answer(boolean ok, String svcCont) {
		CommPacket p = new CommPacket();
		p.setIsSuccess(ok ? "1" : "0");
		p.setSvcCont(svcCont);
		return Backend.Reply.ok(p);
	}

	/** The rows of the shop's company_id, as a JSON list of ExCutActivity in svcCont. */
	static Backend.Reply search(String user, String token, JsonElement req, Backend b) {
		ExCutActivity q = query(req, b);
		List<ExCutActivity> list = new ArrayList<>();
		for (JsonElement e : b.table("activities")) {
			if (q.getCompany_id().equals(Backend.str(e, "company_id"))) {
				list.add(b.gson().fromJson(e, ExCutActivity.class));
			}
		}
		return answer(true, b.gson().toJson(list));
	}

	/** The shop's row of acti_id goes from taking part (partin_status 0) to not (1); isSuccess "0" if there is none. */
	static Backend.Reply withdraw(String user, String token, JsonElement req, Backend b) {
		ExCutActivity q = query(req, b);
		for (JsonElement e : b.table("activities")) {
			JsonObject row = e.getAsJsonObject();
			if (q.getCompany_id().equals(Backend.str(row, "company_id")) && q.getActi_id().equals(Backend.str(row, "acti_id"))
					&& "0".equals(Backend.str(row, "partin_status"))) {
				row.addProperty("partin_status", 1);
				return answer(true, null);
			}
		}
		return answer(false, null);
	}
}
