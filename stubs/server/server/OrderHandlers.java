// Stands in for the server's order logic: the shop's orders ("orders": lists, details, accept/reject/confirm/refund,
// status changes, pickup codes), their reviews ("reviews"), B2B orders ("btbOrders") and store orders ("companyOrders").
package server;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import cn.com.honor.qianhong.bean.ReviewBean;
import cn.com.honor.qianhong.bean.StatusBean;
import cn.com.honor.cy.bean.dto.OrderVercodeBean;
import cn.honor.cy.bean.OrderInfo;
import cn.honor.cy.bean.RespOrderBean;
import cn.honor.cy.bean.comm.CommPacket;
import cn.honor.cy.bean.entity.Order;
import cn.honor.cy.bean.entity.VipBtbOrder;
import cn.honor.cy.bean.order.OrderManagerBean;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

public class OrderHandlers {

	public static void register(Backend b) {
		b.register("GetListOrder", OrderHandlers::getListOrder);
		b.register("AcceptOrder", (u, t, req, s) -> action(req, s, "1", "接单成功"));
		b.register("RejectOrder", (u, t, req, s) -> action(req, s, "4", "拒单成功"));
		b.register("ConfirmOrder", (u, t, req, s) -> action(req, s, "2", "确认成功"));
		b.register("ConfirmRefund", (u, t, req, s) -> action(req, s, "4", "退款成功"));
		b.register("SearchOrderListViewFlowABuyerNew", OrderHandlers::list);
		b.register("SearchOrderListViewForBuyer", OrderHandlers::list);
		b.register("QueryOrderDetilsNew", OrderHandlers::detail);
		b.register("UpdateOrderStatus", (u, t, req, s) -> update(req, s, "6"));
		b.register("UpdateOrderStatusFlowA", (u, t, req, s) -> update(req, s, null));
		b.register("VerifyOrderVzm", OrderHandlers::verify);
		b.register("GetReview", OrderHandlers::reviews);
		b.register("FindBtbOrdersBuyer", (u, t, req, s) -> rows(req, s, "btbOrders", "company_buyer_id", "company_buyer_id"));
		b.register("FindBtbOrdersSeller", (u, t, req, s) -> rows(req, s, "btbOrders", "company_seller_id", "company_seller_id"));
		b.register("FindOrdersCompany", (u, t, req, s) -> rows(req, s, "companyOrders", "company_id", "company_seller_id"));
		b.register("FindBtbOrdersItem", (u, t, req, s) -> items(req, s, "btbOrders"));
		b.register("FindOrdersItem", (u, t, req, s) -> items(req, s, "companyOrders"));
		b.register("UpdBtbOrder", OrderHandlers::updBtbOrder);
		b.register("UpdOrder", OrderHandlers::updOrder);
	}

	private static <T> T svc(JsonElement req, Type c, Backend b) {
		return b.gson().fromJson(Backend.str(req, "svcCont"), c);
	}

	private static Backend.Reply answer(Object svcCont, Backend b) {
		CommPacket p = new CommPacket();
		p.setIsSuccess("1");
		p.setSvcCont(svcCont == null ? null : b.gson().toJson(svcCont));
		return Backend.Reply.ok(p);
	}

	/** isSuccess "0"; the screens show errorText (flow A) or errorCode (B2B). */
	private static Backend.Reply fail(String text) {
		CommPacket p = new CommPacket();
		p.setIsSuccess("0");
		p.setErrorCode(text);
		p.setErrorText(text);
		return Backend.Reply.ok(p);
	}

	/** ReqOrderBean -> the order as RespOrderBean; iqcode "0" if there is none. */
	static Backend.Reply getListOrder(String user, String token, JsonElement req, Backend b) {
		JsonObject row = b.find("orders", "id", Backend.str(req, "orderId"));
		if (row == null) {
			return Backend.Reply.code("0");
		}
		RespOrderBean r = b.gson().fromJson(row, RespOrderBean.class);
		r.setOrderNo(Backend.str(row, "orderSn"));
		r.setTotalMoney(row.get("totalAmount").getAsDouble());
		return Backend.Reply.ok(r);
	}

	/** OrderInfo of the shop's order -> StatusBean; ConfirmOrder's code must be the order's verificationCode. */
	static Backend.Reply action(JsonElement req, Backend b, String status, String done) {
		OrderInfo q = b.gson().fromJson(req, OrderInfo.class);
		JsonObject row = b.find("orders", "id", q.getId());
		StatusBean r = new StatusBean();
		r.setStatus("0");
		if (row == null || !q.getCompanyId().equals(Backend.str(row, "companyId"))) {
			r.setProperty1("订单不存在");
		} else if (q.getVerificationCode() != null && !q.getVerificationCode().equals(Backend.str(row, "verificationCode"))) {
			r.setProperty1("验证码错误");
		} else {
			row.addProperty("orderStatus", status);
			if (q.getRefuseReason() != null) {
				row.addProperty("refuseReason", q.getRefuseReason());
			}
			r.setStatus("1");
			r.setProperty1(done);
		}
		return Backend.Reply.ok(r);
	}

	/** OrderManagerBean(companyId, orderStatus or none for all) -> the shop's orders. */
	static Backend.Reply list(String user, String token, JsonElement req, Backend b) {
		OrderManagerBean q = svc(req, OrderManagerBean.class, b);
		List<OrderManagerBean> list = new ArrayList<>();
		for (JsonElement e : b.table("orders")) {
			if (q.getCompanyId().equals(Backend.str(e, "companyId"))
					&& (q.getOrderStatus() == null || q.getOrderStatus().equals(Backend.str(e, "orderStatus")))) {
				list.add(b.gson().fromJson(e, OrderManagerBean.class));
			}
		}
		return answer(list, b);
	}

	/** svcCont is the order id. */
	static Backend.Reply detail(String user, String token, JsonElement req, Backend b) {
		JsonObject row = b.find("orders", "id", Backend.str(req, "svcCont"));
		return row == null ? Backend.Reply.code("0") : answer(b.gson().fromJson(row, OrderManagerBean.class), b);
	}

	/** Sets each listed order's orderStatus; fails if one is missing or (flow B) not awaiting acceptance ("6"). */
	static Backend.Reply update(JsonElement req, Backend b, String from) {
		List<OrderManagerBean> q = svc(req, new TypeToken<List<OrderManagerBean>>() {}.getType(), b);
		for (OrderManagerBean o : q) {
			JsonObject row = b.find("orders", "id", "" + o.getId());
			if (row == null || from != null && !from.equals(Backend.str(row, "orderStatus"))) {
				return fail("订单状态已变更");
			}
			row.addProperty("orderStatus", o.getOrderStatus());
		}
		return answer(null, b);
	}

	/** OrderVercodeBean: a matching pickup code completes the order ("3"). */
	static Backend.Reply verify(String user, String token, JsonElement req, Backend b) {
		OrderVercodeBean q = svc(req, OrderVercodeBean.class, b);
		JsonObject row = b.find("orders", "orderSn", q.getOrder_sn());
		if (row == null || !q.getVerification_code().equals(Backend.str(row, "verificationCode"))) {
			return fail("验证码错误");
		}
		row.addProperty("orderStatus", "3");
		return answer(null, b);
	}

	/** The request is the order id; answers a plain JSON list of ReviewBean. */
	static Backend.Reply reviews(String user, String token, JsonElement req, Backend b) {
		List<ReviewBean> list = new ArrayList<>();
		for (JsonElement e : b.table("reviews")) {
			if (req.getAsString().equals(Backend.str(e, "orderId"))) {
				list.add(b.gson().fromJson(e, ReviewBean.class));
			}
		}
		return Backend.Reply.ok(list);
	}

	/** The rows of table whose rowField equals the request's field (VipBtbOrder / Order shaped). */
	static Backend.Reply rows(JsonElement req, Backend b, String table, String field, String rowField) {
		String id = Backend.str(svc(req, JsonObject.class, b), field);
		List<JsonElement> list = new ArrayList<>();
		for (JsonElement e : b.table(table)) {
			if (id.equals(Backend.str(e, rowField))) {
				list.add(e);
			}
		}
		return answer(list, b);
	}

	/** The goods lines ("list") of the order with the request's id. */
	static Backend.Reply items(JsonElement req, Backend b, String table) {
		JsonObject row = b.find(table, "id", Backend.str(svc(req, JsonObject.class, b), "id"));
		return row == null ? fail("订单不存在") : answer(row.get("list"), b);
	}

	/** Ship (3, logistics number or the buyer's pickup code), confirm receipt (4) or delay (100) a B2B order. */
	static Backend.Reply updBtbOrder(String user, String token, JsonElement req, Backend b) {
		VipBtbOrder q = svc(req, VipBtbOrder.class, b);
		JsonObject row = b.find("btbOrders", "id", q.getId());
		if (row == null) {
			return fail("订单不存在");
		}
		if (q.getVerificationCode() != null && !q.getVerificationCode().equals(Backend.str(row, "verificationCode"))) {
			return fail("验证码错误");
		}
		row.addProperty("status", q.getStatus());
		if (q.getLongistics_num() != null) {
			row.addProperty("longistics_num", q.getLongistics_num());
		}
		return answer(b.gson().fromJson(row, VipBtbOrder.class), b);
	}

	/** Ship a store order of the shop (company_id): logistics number or the buyer's pickup code. */
	static Backend.Reply updOrder(String user, String token, JsonElement req, Backend b) {
		Order q = svc(req, Order.class, b);
		JsonObject row = b.find("companyOrders", "id", q.getId());
		if (row == null || !q.getCompany_id().equals(Backend.str(row, "company_seller_id"))) {
			return fail("订单不存在");
		}
		if (q.getVerification_code() != null && !q.getVerification_code().equals(Backend.str(row, "verification_code"))) {
			return fail("验证码错误");
		}
		row.addProperty("order_status", q.getOrder_status());
		row.addProperty("shipping_status", "1");
		if (q.getLongistics_num() != null) {
			row.addProperty("longistics_num", q.getLongistics_num());
		}
		return answer(b.gson().fromJson(row, Order.class), b);
	}
}
