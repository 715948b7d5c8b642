// Stands in for the server's B2B cart logic: the shop's cart ("cart"), supplier goods ("suppliers"), pricing,
// B2B order creation (into OrderHandlers' "btbOrders") and the shop's addresses ("addresses").
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.honor.cy.bean.AreaBook;
import cn.honor.cy.bean.comm.CommPacket;
import cn.honor.cy.bean.entity.ProductBean;
import cn.honor.cy.bean.entity.RemoveProductParam;
import cn.honor.cy.bean.entity.RespPriceChecking;
import cn.honor.cy.bean.entity.ShoppingCartParam;
import cn.honor.cy.bean.entity.ShoppingCartResult;
import cn.honor.cy.bean.entity.SupplierBean;
import cn.honor.cy.bean.entity.VipBtbOrder;
import cn.honor.cy.bean.entity.VipBtbOrderItem;
import cn.honor.cy.bean.entity.VipBtbOrderParent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class CartHandlers {

	public static void register(Backend b) {
		b.register("FindB2BShoppingCart", CartHandlers::find);
		b.register("UpdateB2BShoppingCartItem", CartHandlers::update);
		b.register("RemoveB2BShoppingCartItem", CartHandlers::remove);
		b.register("PriceChecking", (u, t, req, s) -> answer(true, price(svc(req, VipBtbOrderParent.class, s), s), s));
		b.register("AddBtbOrder", CartHandlers::addOrder);
		b.register("FindAddress", CartHandlers::findAddress);
		b.register("QuerySupplierProduct", CartHandlers::supplierProduct);
	}

	private static <T> T svc(JsonElement req, Class<T> c, Backend b) {
		return b.gson().fromJson(Backend.str(req, "svcCont"), c);
	}

	private static Backend.Reply answer(boolean ok, Object svcCont, Backend b) {
		CommPacket p = new CommPacket();
		p.setIsSuccess(ok ? "1" : "0");
		p.setSvcCont(svcCont == null ? null : b.gson().toJson(svcCont));
		return Backend.Reply.ok(p);
	}

	private static JsonObject cartRow(Backend b, String shopId, String productId) {
		for (JsonElement e : b.table("cart")) {
			if (shopId.equals(Backend.str(e, "userId")) && productId.equals(Backend.str(e, "productId"))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** svcCont: the shop id; its cart rows grouped by supplier, as a JSON list of ShoppingCartResult. */
	static Backend.Reply find(String user, String token, JsonElement req, Backend b) {
		String shopId = Backend.str(req, "svcCont");
		Map<String, ShoppingCartResult> shops = new LinkedHashMap<>();
		for (JsonElement e : b.table("cart")) {
			JsonObject g = b.find("suppliers", "product_id", Backend.str(e, "productId"));
			if (!shopId.equals(Backend.str(e, "userId")) || g == null) {
				continue;
			}
			ShoppingCartResult r = shops.get(Backend.str(g, "company_id"));
			if (r == null) {
				r = new ShoppingCartResult();
				r.setShopId(Backend.str(g, "company_id"));
				r.setShopName(Backend.str(g, "company_name"));
				r.setProducts(new ArrayList<ProductBean>());
				shops.put(r.getShopId(), r);
			}
			ProductBean p = new ProductBean();
			p.setProductId(Backend.str(g, "product_id"));
			p.setName(Backend.str(g, "full_name"));
			p.setPrice(Double.parseDouble(Backend.str(g, "price")));
			p.setNum(Backend.str(e, "num"));
			p.setStock(Backend.str(g, "min_order"));
			p.setImage(Backend.str(g, "image"));
			r.getProducts().add(p);
		}
		return answer(true, new ArrayList<>(shops.values()), b);
	}

	/** ShoppingCartParam: the new quantity of one cart row; isSuccess "0" if the row is not there. */
	static Backend.Reply update(String user, String token, JsonElement req, Backend b) {
		ShoppingCartParam q = svc(req, ShoppingCartParam.class, b);
		JsonObject row = cartRow(b, q.getUserId(), q.getProductId());
		if (row != null) {
			row.addProperty("num", String.valueOf(q.getNum()));
		}
		return answer(row != null, null, b);
	}

	/** RemoveProductParam: takes the listed goods out of the shop's cart. */
	static Backend.Reply remove(String user, String token, JsonElement req, Backend b) {
		RemoveProductParam q = svc(req, RemoveProductParam.class, b);
		for (Iterator<JsonElement> it = b.table("cart").iterator(); it.hasNext();) {
			JsonElement e = it.next();
			if (q.getUserId().equals(Backend.str(e, "userId")) && q.getProductIds().contains(Backend.str(e, "productId"))) {
				it.remove();
			}
		}
		return answer(true, null, b);
	}

	private static double cents(double v) {
		return Math.round(v * 100) / 100.0;
	}

	/**
	 * Prices the order from the suppliers table and fills each supplier order's goods names, count, freight and total.
	 * Status "06": goods gone from the cart or the store; "09": price changed; "11": logistics (distribution "0") to an
	 * area the supplier does not serve; "08": more than in stock (list: the stock of each); "1": goods, postage
	 * (logistics only, the largest of each supplier's goods) and total.
	 */
	static RespPriceChecking price(VipBtbOrderParent q, Backend b) {
		RespPriceChecking r = new RespPriceChecking();
		List<VipBtbOrderItem> over = new ArrayList<>();
		double goods = 0, postage = 0;
		boolean logistics = "0".equals(q.getDistribution());
		for (VipBtbOrder o : q.getList()) {
			double sum = 0, post = 0;
			int count = 0;
			for (VipBtbOrderItem i : o.getList()) {
				JsonObject g = b.find("suppliers", "product_id", i.getProduct_id());
				if (g == null || cartRow(b, q.getCompany_id(), i.getProduct_id()) == null) {
					r.setStatus("06");
					return r;
				}
				double unit = Double.parseDouble(Backend.str(g, "price"));
				if (unit != Double.parseDouble(i.getPrice())) {
					r.setStatus("09");
					return r;
				}
				if (logistics && g.has("areas") && !g.getAsJsonArray("areas").contains(new JsonPrimitive(o.getArea_id()))) {
					r.setStatus("11");
					return r;
				}
				int n = Integer.parseInt(i.getQuantity());
				if (n > Integer.parseInt(Backend.str(g, "stock"))) {
					VipBtbOrderItem m = new VipBtbOrderItem();
					m.setProduct_id(i.getProduct_id());
					m.setQuantity(Backend.str(g, "stock"));
					over.add(m);
				}
				i.setProduct_name(Backend.str(g, "full_name"));
				sum += unit * n;
				count += n;
				post = Math.max(post, logistics && g.has("postage") ? g.get("postage").getAsDouble() : 0);
			}
			o.setProduct_count(String.valueOf(count));
			o.setFreight(String.format("%.2f", post));
			o.setTotal_price(String.format("%.2f", sum + post));
			goods += sum;
			postage += post;
		}
		if (!over.isEmpty()) {
			r.setStatus("08");
			r.setList(over);
			return r;
		}
		r.setStatus("1");
		r.setProducdtPrice(cents(goods));
		r.setPostage(cents(postage));
		r.setPrice(cents(goods + postage));
		return r;
	}

	/**
	 * Prices as PriceChecking; on "1" adds one "btbOrders" row per supplier (status as sent, "1": unpaid) under
	 * the new sn answered, and takes the goods out of the cart.
	 */
	static Backend.Reply addOrder(String user, String token, JsonElement req, Backend b) {
		VipBtbOrderParent q = svc(req, VipBtbOrderParent.class, b);
		RespPriceChecking r = price(q, b);
		if ("1".equals(r.getStatus())) {
			String t = String.valueOf(System.currentTimeMillis());
			r.setSn("P" + t);
			int n = 0;
			for (VipBtbOrder o : q.getList()) {
				o.setId("B" + t + ++n);
				o.setSn(o.getId());
				o.setBtb_order_parent_id(r.getSn());
				o.setDistribution(q.getDistribution());
				o.setCreate_date(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
				b.table("btbOrders").add(b.gson().toJsonTree(o));
				for (VipBtbOrderItem i : o.getList()) {
					b.table("cart").remove(cartRow(b, q.getCompany_id(), i.getProduct_id()));
				}
			}
		}
		return answer(true, r, b);
	}

	/** AreaBook: the addresses of companyId, only the default one(s) when isDefault. */
	static Backend.Reply findAddress(String user, String token, JsonElement req, Backend b) {
		AreaBook q = svc(req, AreaBook.class, b);
		List<AreaBook> list = new ArrayList<>();
		for (JsonElement e : b.table("addresses")) {
			AreaBook a = b.gson().fromJson(e, AreaBook.class);
			if (q.getCompanyId().equals(a.getCompanyId()) && (!q.getIsDefault() || a.getIsDefault())) {
				list.add(a);
			}
		}
		return answer(true, list, b);
	}

	/** svcCont: the product id; the supplier goods as a SupplierBean, iqcode "0" for an unknown id. */
	static Backend.Reply supplierProduct(String user, String token, JsonElement req, Backend b) {
		JsonObject row = b.find("suppliers", "product_id", Backend.str(req, "svcCont"));
		return row == null ? Backend.Reply.code("0") : Backend.Reply.ok(b.gson().fromJson(row, SupplierBean.class));
	}
}
