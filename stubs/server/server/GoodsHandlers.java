// Stands in for the server's goods logic: categories and their specifications, the public goods library,
// adding goods (to stock / publish) and the shop's goods list with its changes, on the "categories",
// "specifications", "publicGoods" and "goods" tables.
package server;

import java.util.ArrayList;
import java.util.List;

import cn.com.honor.qianhong.bean.CommodityBean;
import cn.com.honor.qianhong.bean.DelStock;
import cn.com.honor.qianhong.bean.UpdateCommodityBean;
import cn.honor.cy.bean.AddStorageBean;
import cn.honor.cy.bean.CommodityResult;
import cn.honor.cy.bean.XBean;
import cn.honor.cy.bean.base.BaseProductPublicEntity;
import cn.honor.cy.bean.comm.CommPacket;
import cn.honor.cy.bean.entity.Category;
import cn.honor.cy.bean.entity.Specification;
import cn.honor.cy.bean.entity.SupplierBean;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class GoodsHandlers {

	static final String IMAGE_URL = "http://android.shop.example/extImage/";

	public static void register(Backend b) {
		b.register("SelectCategroy", GoodsHandlers::categories);
		b.register("GetCategorySpecification", GoodsHandlers::category);
		b.register("SelectBaseProductPublic", GoodsHandlers::publicGoods);
		b.register("AddStorageSpecification", GoodsHandlers::addStorage);
		b.register("AddProjectAndPublish", GoodsHandlers::addAndPublish);
		b.register("GetCommodityList", GoodsHandlers::list);
		b.register("UpdateCommodity", GoodsHandlers::update);
		b.register("UpdateCommodityX", GoodsHandlers::publish);
		b.register("DeleteStock", GoodsHandlers::delete);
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

	/** SelectCategroy: the categories of productFlag "1" (goods) or "2" (services), all for any other flag. */
	static Backend.Reply categories(String user, String token, JsonElement req, Backend b) {
		Category q = svc(req, Category.class, b);
		String flag = q == null ? null : q.getProductFlag();
		List<Category> list = new ArrayList<>();
		for (JsonElement e : b.table("categories")) {
			if (!"1".equals(flag) && !"2".equals(flag) || flag.equals(Backend.str(e, "productFlag"))) {
				list.add(b.gson().fromJson(e, Category.class));
			}
		}
		return answer(true, list, b);
	}

	/** GetCategorySpecification: the category of that id with its specifications (the rows of its class_id). */
	static Backend.Reply category(String user, String token, JsonElement req, Backend b) {
		String id = svc(req, Category.class, b).getId();
		JsonObject row = b.find("categories", "id", id);
		if (row == null) {
			return answer(false, null, b);
		}
		Category c = b.gson().fromJson(row, Category.class);
		List<Specification> specs = new ArrayList<>();
		for (JsonElement e : b.table("specifications")) {
			if (id.equals(Backend.str(e, "class_id"))) {
				specs.add(b.gson().fromJson(e, Specification.class));
			}
		}
		c.setSpecifications(specs);
		return answer(true, c, b);
	}

	/** SelectBaseProductPublic: the whole public goods library. */
	static Backend.Reply publicGoods(String user, String token, JsonElement req, Backend b) {
		List<BaseProductPublicEntity> list = new ArrayList<>();
		for (JsonElement e : b.table("publicGoods")) {
			list.add(b.gson().fromJson(e, BaseProductPublicEntity.class));
		}
		return answer(true, list, b);
	}

	/** A new row of the shop's goods, not yet published (publish_type "1" retail unless set after). */
	private static JsonObject newGoods(Backend b, String shopId, String name, String price, String stock, String photo,
			String productFlag) {
		int max = 0;
		for (JsonElement e : b.table("goods")) {
			max = Math.max(max, Integer.parseInt(Backend.str(e, "nId")));
		}
		JsonObject row = new JsonObject();
		row.addProperty("nId", String.valueOf(max + 1));
		row.addProperty("shopId", shopId);
		row.addProperty("full_name", name);
		row.addProperty("price", price);
		row.addProperty("stock", stock);
		row.addProperty("logoUrl", photo == null || photo.contains(IMAGE_URL) ? photo : IMAGE_URL + photo);
		row.addProperty("type", productFlag);
		row.addProperty("publish_type", "1");
		row.addProperty("audit_flag", "1");
		row.addProperty("is_publish", "0");
		b.table("goods").add(row);
		return row;
	}

	/** AddStorageSpecification: the AddStorageBean becomes a goods row, on sale for setting "1", else in stock. */
	static Backend.Reply addStorage(String user, String token, JsonElement req, Backend b) {
		AddStorageBean a = svc(req, AddStorageBean.class, b);
		JsonObject row = newGoods(b, a.getShopId(), a.getName(), String.valueOf(a.getPrice()), a.getStock(), a.getLogoUrl(),
				String.valueOf(a.getProductFlag()));
		row.addProperty("state", "1".equals(a.getSetting()) ? "1" : "0");
		row.addProperty("class_id", a.getClassId());
		row.addProperty("weight", a.getWeight());
		row.addProperty("original_price", a.getOriginalPrice());
		row.add("specifications", b.gson().toJsonTree(a.getSpecifications()));
		return answer(true, null, b);
	}

	/** AddProjectAndPublish: the SupplierBean becomes a goods row in stock, published by type, awaiting audit. */
	static Backend.Reply addAndPublish(String user, String token, JsonElement req, Backend b) {
		SupplierBean s = svc(req, SupplierBean.class, b);
		JsonObject row = newGoods(b, s.getCompany_id(), s.getFull_name(), s.getPrice(), s.getStock(), s.getImage(),
				s.getProductFlag());
		row.addProperty("state", "0");
		row.addProperty("publish_type", s.getPublish_type());
		row.addProperty("audit_flag", "0");
		row.addProperty("publish_id", row.get("nId").getAsString());
		row.addProperty("class_id", s.getProduct_category());
		row.addProperty("batch_price", s.getBatch_price());
		row.addProperty("min_order", s.getMin_order());
		return answer(true, null, b);
	}

	private static JsonObject goods(Backend b, String shopId, String id) {
		JsonObject row = b.find("goods", "nId", id);
		return row != null && shopId != null && shopId.equals(Backend.str(row, "shopId")) ? row : null;
	}

	/** GetCommodityList: the shop's goods on sale (state "0": rows of state "1") or in stock (state "1": rows of "0"). */
	static Backend.Reply list(String user, String token, JsonElement req, Backend b) {
		CommodityBean q = b.gson().fromJson(req, CommodityBean.class);
		String rowState = "0".equals(q.getState()) ? "1" : "0";
		List<CommodityResult> list = new ArrayList<>();
		for (JsonElement e : b.table("goods")) {
			if (q.getShopId().equals(Backend.str(e, "shopId")) && rowState.equals(Backend.str(e, "state"))) {
				list.add(b.gson().fromJson(e, CommodityResult.class));
			}
		}
		return Backend.Reply.ok(list);
	}

	/** UpdateCommodity: new price, stock and state ("1" on sale, "0" in stock) of one of the shop's goods. */
	static Backend.Reply update(String user, String token, JsonElement req, Backend b) {
		UpdateCommodityBean q = b.gson().fromJson(req, UpdateCommodityBean.class);
		JsonObject row = goods(b, q.getShopId(), q.getId());
		if (row == null) {
			return Backend.Reply.code("0");
		}
		row.addProperty("price", q.getPrice());
		row.addProperty("stock", q.getStock());
		row.addProperty("state", q.getState());
		return Backend.Reply.ok(b.gson().fromJson(row, CommodityResult.class));
	}

	/** UpdateCommodityX: publishes ("1") or unpublishes ("0") one of the shop's goods, with its price and stock. */
	static Backend.Reply publish(String user, String token, JsonElement req, Backend b) {
		XBean q = b.gson().fromJson(req, XBean.class);
		JsonObject row = goods(b, q.getShopId(), q.getId());
		if (row == null) {
			return Backend.Reply.code("0");
		}
		row.addProperty("price", q.getPrice());
		row.addProperty("stock", q.getStock());
		row.addProperty("is_publish", q.getIs_publish());
		return Backend.Reply.ok(b.gson().fromJson(row, CommodityResult.class));
	}

	/** DeleteStock: removes one of the shop's goods. */
	static Backend.Reply delete(String user, String token, JsonElement req, Backend b) {
		DelStock q = b.gson().fromJson(req, DelStock.class);
		JsonObject row = goods(b, q.getShopId(), q.getId());
		if (row == null) {
			return Backend.Reply.code("0");
		}
		b.table("goods").remove(row);
		return Backend.Reply.ok(b.gson().fromJson(row, CommodityResult.class));
	}
}
