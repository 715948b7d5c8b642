/*
 * Holds the shared text and number constants for the client: a server host and port, several web
 * links, and, for each remote request, a group of strings. Most groups pair a request name with a
 * back-action text and with a bean or response-model key. There are no methods, so nothing here
 * runs. Four link fields are not final and may be changed at run time; every other field is a
 * fixed constant. Declaration order has no effect, because each field is read by name on its own.
 */
package com.minelin.cyb.xmpp.utils;

/**
 * Declares only static fields and no constructor, so Java supplies a public no-argument one. Every
 * member is reached through the class name, and creating an instance adds nothing.
 */
public class TagUtil {

	/**
	 * Static, final and set to true, so any test of this flag always takes its true branch unless
	 * this value is edited here.
	 */
	public static final boolean is_power = true;

	/**
	 * This action is compared as exact text, including case and dots, so the sender and the
	 * receiver must both use this constant. It uses the "com.minelin.chb.buyer." prefix, not the
	 * "com.minelin.cyb." prefix most other actions share.
	 */
	public static final String ACTION_XMPP_LOGIN_SUCCESS = "com.minelin.chb.buyer.ACTION_XMPP_LOGIN_SUCCESS";

	/**
	 * Not final, unlike UPLOAD_URL further down. Any code may assign it at run time, and readers
	 * see whatever was last stored. Assigning this field leaves UPLOAD_URL untouched, because the
	 * two are separate variables.
	 */
	public static String UPLOAD_URL1 = "";
	/**
	 * Mutable like UPLOAD_URL1 and separate from the final PIC_URL below. Reassigning one never
	 * changes the other.
	 */
	public static String PIC_BASE_URL = "";

	/**
	 * Mutable shared state. It is not volatile and has no lock, so a value written on one thread
	 * is only certain to be seen on another after some synchronising step between them.
	 */
	public static String GOODS_DETAILS_URL = "";
	/**
	 * Set apart from GOODS_DETAILS_URL. Each holds its own value, and assigning one leaves the
	 * other as it was.
	 */
	public static String PUBLIC_GOODS_DETAILS_URL = "";
	//服务器地址
	public static final String SERVER_IP = "android.vendor.example";
	//XMPP端口
	public static final int SERVER_PORT = 30000;
	/** 客服电话 */
	public static final String phone_num = "4000000000";
	/** "功能特色"链接 */
	public static final String function_url = "http://android.vendor.example/about/feature_sellers.html";
	/** "关于我们"链接 */
	public static final String about_url = "http://android.vendor.example/about/about_sellers.html";
	/** XML解析器中处理返回结果的标签 */
	public static final String RESULT_CODE = "ResultCode";
	/** 错误标记 */
	public static final String ERROR = "SERVER_RESPONSE_ERROR";
	
	/**
	 * These two actions follow the "com.minelin.cyb.<Name>.back.action" form. Each must stay unique in
	 * this file, or two actions would match the same text.
	 */
	public static final String CONNECT_SUCCESS = "com.minelin.cyb.ConnectSuccess.back.action";
	/**
	 * Shares the "com.minelin.cyb." start and the ".back.action" end with CONNECT_SUCCESS. Only
	 * the middle word tells the two apart.
	 */
	public static final String NO_NETWORK_ACTION="com.minelin.cyb.NoNetWork.back.action";
	
	/**
	 * Holds the very same text as JD_SERVER_NAME below. Comparing a value against either gives the
	 * same result, but editing one does not change the other.
	 */
	public static final String JD_SERVER_MESSAGE_NAME = "cheyou.logic.cheyouapp";
	/**
	 * Equal in text to JD_SERVER_MESSAGE_NAME. Code that needs the two to stay equal must change
	 * both together.
	 */
	public static final String JD_SERVER_NAME = "cheyou.logic.cheyouapp";
	
	/**
	 * The key is the lower-case word "token". Exact, case-sensitive matching would not accept
	 * "Token" or "TOKEN".
	 */
	public static final String TOKEN = "token";

	// 推送消息
	public static final String PUSH_MESSAGE_ACTION = "com.minelin.chb.xmpp.PushMessage.back.action";
	/**
	 * This key text uses the "com.minelin.cyb." prefix, while PUSH_MESSAGE_ACTION above uses
	 * "com.minelin.chb.xmpp.". The two strings are independent.
	 */
	public static final String PUSH_MESSAGE_REPONSE_MODEL = "com.minelin.cyb.PUSH_MESSAGE_REPONSE_MODEL";

	/**
	 * JUMP_FIRST and JUMP_SHOW share the "com.minelin.chb.jump." start and differ only in the last
	 * segment. That segment is what keeps them distinct.
	 */
	public static final String JUMP_FIRST = "com.minelin.chb.jump.first";
	/**
	 * Ends in "show", where its neighbour ends in "first". A prefix test on
	 * "com.minelin.chb.jump." would match both of them.
	 */
	public static final String JUMP_SHOW = "com.minelin.chb.jump.show";

	/*
	 * Action: Loginin
	 */
	public static final String LOGIN = "Loginin";
	/*
	 * Action:Logout
	 */
	public static final String LOGOUT_BACK_ACTION = "com.minelin.cyb.logout.back.action";
	/*
	 * actionLogin:登陆界面广播标致位
	 */
	public static final String LOGIN_BACK_ACTION = "com.minelin.cyb.back.action";
	/** LOGIN_BACK_ACTION的bean */
	public static final String LOGIN_BEAN = "LoginBean";

	// 在另外一个地方登陆了
	public static final String LOGIN_ALREDY_ACTION = "com.minelin.cyb.LoginAlready.back.action";
	
	// 登陆冲突
	public static final String LOGIN_CONFLICT_ACTION = "com.minelin.cyb.LoginConflict.back.action";

	// 未找到账号
	public static final String NO_ACCOUNT_FOUND_ACTION = "com.minelin.cyb.noAccount.back.action";

	/**
	 * Action:GetPassword
	 */
	public static final String GETPASSWORD = "GetPassword";
	/** GetPassword登陆操作的爆搜加action */
	public static final String GETPASSWORD_BACK_ACTION = "com.minelin.cyb.getpassword.back.action";
	/** GetPassword的爆搜加bean */
	public static final String GETPASSWORD_BEAN = "getPasswordBean";

	/**
	 * Action:Registered
	 */
	public static final String REGISTERED = "Registered";
	/** Registered登陆操作的爆搜加action */
	public static final String REGISTERED_BACK_ACTION = "com.minelin.cyb.registered.back.action";
	/** Registered的爆搜加bean */
	public static final String REGISTERED_BEAN = "registeredBean";

	/**
	 * Action:ResYzm
	 */
	public static final String ResYzm = "ResYzm";
	/** ResYzm登陆操作的爆搜加action */
	public static final String ResYzm_BACK_ACTION = "com.minelin.cyb.resyzm.back.action";
	/** ResYzm的爆搜加bean */
	public static final String ResYzm_BEAN = "resyzmBean";

	/**
	 * Action:AddVerifycode
	 */
	public static final String ADDVERIFYCODE = "AddVerifycode";
	/** AddVerifycode的爆搜加action */
	public static final String ADDVERIFYCODE_BACK_ACTION = "com.minelin.cyb.addverifycode.back.action";
	/** AddVerifycode的爆搜加bean */
	public static final String ADDVERIFYCODE_BEAN = "addVerifycodeBean";

	/**
	 * Action:ApplyShop
	 */
	public static final String APPLYSHOP = "Applyshop";
	/** ApplyShop登陆操作的爆搜加action */
	public static final String APPLYSHOP_BACK_ACTION = "com.minelin.cyb.applyshop.back.action";
	/** ApplyShop的爆搜加bean */
	public static final String APPLYSHOP_BEAN = "applyshopBean";

	/**
	 * Action:UpdateApplyShop
	 */
	public static final String UPDATEAPPLYSHOP = "UpdateApplyshop";
	/** UpdateApplyShop登陆操作的爆搜加action */
	public static final String UPDATEAPPLYSHOP_BACK_ACTION = "com.minelin.cyb.updateapplyshop.back.action";
	/** UpdateApplyShop的爆搜加bean */
	public static final String UPDATEAPPLYSHOP_BEAN = "UpdateApplyshopBean";

	/**
	 * Action:UpdateShopStatus
	 */
	public static final String UPDATESHOPSTATUS = "UpdateShopStatus";
	/** UpdateShopStatus登陆操作的爆搜加action */
	public static final String UPDATESHOPSTATUS_BACK_ACTION = "com.minelin.cyb.updateshopstatus.back.action";
	/** UpdateShopStatus的爆搜加bean */
	public static final String UPDATESHOPSTATUS_BEAN = "UpdateShopStatusBean";

	/**
	 * Action:Legalperson
	 */
	public static final String LEGALPERSON = "Legalperson";
	/** Legalperson登陆操作的爆搜加action */
	public static final String LEGALPERSON_BACK_ACTION = "com.minelin.cyb.legalperson.back.action";
	/** Legalperson的爆搜加bean */
	public static final String LEGALPERSON_BEAN = "legalpersonBean";

	/**
	 * Action:Updatelegalperson
	 */
	public static final String UPDATELEGALPERSON = "Updatelegalperson";
	/** Updatelegalperson登陆操作的爆搜加action */
	public static final String UPDATELEGALPERSON_BACK_ACTION = "com.minelin.cyb.updatelegalperson.back.action";
	/** Updatelegalperson的爆搜加bean */
	public static final String UPDATELEGALPERSON_BEAN = "updatelegalpersonBean";

	/**
	 * Action:SearchOrderList
	 */
	public static final String SEARCHORDERLIST = "SearchOrderList";
	/** SearchOrderList登陆操作的爆搜加action */
	public static final String SEARCHORDERLIST_BACK_ACTION = "com.minelin.cyb.searchorderlist.back.action";
	/** SearchOrderList的爆搜加bean */
	public static final String SEARCHORDERLIST_BEAN = "searchOrderListBean";

	/**
	 * Action:QueryOrderDetilsNew(订单详情)
	 */
	public static final String QUERYORDERDETILS = "QueryOrderDetilsNew";
	/** QueryOrderDetils登陆操作的爆搜加action */
	public static final String QUERYORDERDETILS_BACK_ACTION = "com.minelin.cyb.QueryOrderDetilsNew_back_action";
	/** QueryOrderDetilsNew的爆搜加bean */
	public static final String QUERYORDERDETILS_BEAN = "QueryOrderDetilsNew_bean";

	/**
	 * Action:VerifyOrderVzm
	 */
	public static final String VERIFYORDERVZM = "VerifyOrderVzm";
	/** VerifyOrderVzm登陆操作的爆搜加action */
	public static final String VERIFYORDERVZM_BACK_ACTION = "com.minelin.cyb.VerifyOrderVzm_back_action";
	/** VerifyOrderVzm的爆搜加bean */
	public static final String VERIFYORDERVZM_BEAN = "VerifyOrderVzm_bean";

	/**
	 * Action:UpdateOrderStatus
	 */
	public static final String UPDATEORDERSTATUS = "UpdateOrderStatus";
	/** UpdateOrderStatus登陆操作的爆搜加action */
	public static final String UPDATEORDERSTATUS_BACK_ACTION = "com.minelin.cyb.UpdateOrderStatus_back_action";
	/** UpdateOrderStatus的爆搜加bean */
	public static final String UPDATEORDERSTATUS_BEAN = "UpdateOrderStatus_bean";

	/**
	 * Action:SearchCompany
	 */
	public static final String SEARCHCOMPANY = "SearchCompany";
	/** SearchCompany登陆操作的爆搜加action */
	public static final String SEARCHCOMPANY_BACK_ACTION = "com.minelin.cyb.searchcompany.back.action";
	/** SearchCompany的爆搜加bean */
	public static final String SEARCHCOMPANY_BEAN = "SearchCompanyBean";

	/**
	 * Action:SearchListCompany
	 */
	public static final String SEARCHLISTCOMPANY = "SearchListCompany";
	/** SearchListCompany登陆操作的爆搜加action */
	public static final String SEARCHLISTCOMPANY_BACK_ACTION = "com.minelin.cyb.searchlistcompany.back.action";
	/** SearchListCompany的爆搜加bean */
	public static final String SEARCHLISTCOMPANY_BEAN = "searchListCompanyBean";

	/**
	 * Action:SearchCompanyName
	 */
	public static final String SEARCHCOMPANYNAME = "SearchCompanyName";
	/** SearchCompanyName登陆操作的爆搜加action */
	public static final String SEARCHCOMPANYNAME_BACK_ACTION = "com.minelin.cyb.searchcompanyname.back.action";
	/** SearchCompanyName的爆搜加bean */
	public static final String SEARCHCOMPANYNAME_BEAN = "searchCompanyNameBean";

	/**
	 * Action:SearchCompanyClass
	 */
	public static final String SEARCHCOMPANYCLASS = "SearchCompanyClass";
	/** SearchCompanyClass登陆操作的爆搜加action */
	public static final String SEARCHCOMPANYCLASS_BACK_ACTION = "com.minelin.cyb.searchcompanyclass.back.action";
	/** SearchCompanyClass的爆搜加bean */
	public static final String SEARCHCOMPANYCLASS_BEAN = "searchCompanyClassBean";

	/**
	 * Action:SearchLegalPerson
	 */
	public static final String SEARCHLEGALPERSON = "Searchlegalperson";
	/** SearchLegalPerson登陆操作的爆搜加action */
	public static final String SEARCHLEGALPERSON_BACK_ACTION = "com.minelin.cyb.searchlegalperson.back.action";
	/** SearchLegalPerson的爆搜加bean */
	public static final String SEARCHLEGALPERSON_BEAN = "searchlegalpersonBean";

	/**
	 * Action:GetBusinesses
	 */
	public static final String GETBUSINESSES = "GetBusinesses";
	/** GETBUSINESSES登陆操作的爆搜加action */
	public static final String GETBUSINESSES_BACK_ACTION = "com.minelin.cyb.getbusinesses.back.action";
	/** GETBUSINESSES的爆搜加bean */
	public static final String GETBUSINESSES_BEAN = "getBusinessesBean";

	/**
	 * Action:ConfirmOrder
	 */
	public static final String CONFIRMORDER = "ConfirmOrder";
	/** CONFIRMORDER登陆操作的爆搜加action */
	public static final String CONFIRMORDER_BACK_ACTION = "com.minelin.cyb.confirmorder.back.action";
	/** CONFIRMORDER的爆搜加bean */
	public static final String CONFIRMORDER_BEAN = "confirmorderbean";

	/**
	 * Action:SearchMerchantCoupons
	 */
	public static final String SEARCHMERCHANTCOUPONS = "SearchMerchantCoupons";
	/** SearchMerchantCoupons的爆搜加action */
	public static final String SEARCHMERCHANTCOUPONS_BACK_ACTION = "com.minelin.th.SearchMerchantCoupons_back_action";
	/** SearchMerchantCoupons的爆搜加bean */
	public static final String SEARCHMERCHANTCOUPONS_BEAN = "SearchMerchantCoupons_bean";

	/**
	 * Action:WithdrawCouponsActivity
	 */
	public static final String WITHDRAWCOUPONSACTIVITY = "WithdrawCouponsActivity";
	/** WithdrawCouponsActivity的爆搜加action */
	public static final String WITHDRAWCOUPONSACTIVITY_BACK_ACTION = "com.minelin.th.WithdrawCouponsActivity_back_action";
	/** WithdrawCouponsActivity的爆搜加bean */
	public static final String WITHDRAWCOUPONSACTIVITY_BEAN = "WithdrawCouponsActivity_bean";

	/**
	 * Action:AddCommodity
	 */
	public static final String ADDCOMMODITY = "AddCommodity";
	/** AddCommodity登陆操作的爆搜加action */
	public static final String ADDCOMMODITY_BACK_ACTION = "com.minelin.cyb.addcommodity.back.action";
	/** AddCommodity的爆搜加bean */
	public static final String ADDCOMMODITY_BEAN = "addCommodityBean";

	/**
	 * Action:SearchCommodity
	 */
	public static final String SEARCHCOMMODITY = "SearchCommodity";
	/** SearchCommodity登陆操作的爆搜加action */
	public static final String SEARCHCOMMODITY_BACK_ACTION = "com.minelin.cyb.searchcommodity.back.action";
	/** SearchCommodity的爆搜加bean */
	public static final String SEARCHCOMMODITY_BEAN = "searchCommodityBean";

	/**
	 * Action:SearchCommodityNo
	 */
	public static final String SEARCHCOMMODITYNO = "SearchCommodityNo";
	/** SearchCommodityNo登陆操作的爆搜加action */
	public static final String SEARCHCOMMODITYNO_BACK_ACTION = "com.minelin.cyb.searchcommodityno.back.action";
	/** SearchCommodityNO的爆搜加bean */
	public static final String SEARCHCOMMODITYNO_BEAN = "searchCommodityNoBean";

	/**
	 * Action:GetCommodityList
	 */
	public static final String GETCOMMODITYLIST = "GetCommodityList";
	/** GetCommodityList的爆搜加action */
	public static final String GETCOMMODITYLIST_BACK_ACTION = "com.minelin.cyb.getcommoditylist.back.action";
	/** GetCommodityList的爆搜加bean */
	public static final String GETCOMMODITYLIST_BEAN = "GetCommodityListBean";

	/**
	 * Action:ChangePassword
	 */
	public static final String CHANGEPASSWORD = "ChangePassword";
	/** ChangePassword登陆操作的爆搜加action */
	public static final String CHANGEPASSWORD_BACK_ACTION = "com.minelin.cyb.changepassword.back.action";
	/** ChangePassword的爆搜加bean */
	public static final String CHANGEPASSWORD_BEAN = "changePasswordBean";

	/**
	 * Action:GetListexamine
	 */
	public static final String GETLISTEXAMINE = "GetListexamine";
	/** GetListexamine登陆操作的爆搜加action */
	public static final String GETLISTEXAMINE_BACK_ACTION = "com.minelin.cyb.getlistexamine.back.action";
	/** GetListexamine的爆搜加bean */
	public static final String GETLISTEXAMINE_BEAN = "getListexamineBean";

	/**
	 * Action:GetOrderform
	 */
	public static final String GETORDERFORM = "GetOrderform";
	/** GetOrderform登陆操作的爆搜加action */
	public static final String GETORDERFORM_BACK_ACTION = "com.minelin.cyb.getorderform.back.action";
	/** GetOrderform的爆搜加bean */
	public static final String GETORDERFORM_BEAN = "getOrderformBean";

	/**
	 * Action:GetListOrder
	 */
	public static final String GETLISTORDER = "GetListOrder";
	/** GetListOrder登陆操作的爆搜加action */
	public static final String GETLISTORDER_BACK_ACTION = "com.minelin.cyb.getlistorder.back.action";
	/** GetListOrder的爆搜加bean */
	public static final String GETLISTORDER_BEAN = "getListOrderBean";

	/**
	 * Action:GetReview
	 */
	public static final String GETREVIEW = "GetReview";
	/** GetReview登陆操作的爆搜加action */
	public static final String GETREVIEW_BACK_ACTION = "com.minelin.cyb.getreview.back.action";
	/** GetReview的爆搜加bean */
	public static final String GETREVIEW_BEAN = "getReviewBean";

	/**
	 * Action:GetMessage
	 */
	public static final String GETMESSAGE = "GetMessage";
	/** GetMessage的爆搜加action */
	public static final String GETMESSAGE_BACK_ACTION = "com.minelin.cyb.getmessage.back.action";
	/** GetMessage的爆搜加bean */
	public static final String GETMESSAGE_BEAN = "getMessageBean";

	// 消息列表
	public static final String LIST_MESSAGE_BEAN = "ListMessageBean";
	/**
	 * The response-model key and the back action for the message list are bare upper-case names
	 * with no package-style prefix. Each text equals its own constant's name.
	 */
	public static final String LIST_MESSAGE_BEAN_RESPONSE_MODEL = "LIST_MESSAGE_BEAN_RESPONSE_MODEL";
	/**
	 * Unlike most actions here, this text has no "com.minelin.cyb." prefix. It matches only the
	 * exact name "LIST_MESSAGE_BEAN_BACK_ACTION".
	 */
	public static final String LIST_MESSAGE_BEAN_BACK_ACTION = "LIST_MESSAGE_BEAN_BACK_ACTION";

	/**
	 * Action:RecommendedState
	 */
	public static final String RECOMMENDEDSTATE = "RecommendedState";
	/** RecommendedState登陆操作的爆搜加action */
	public static final String RECOMMENDEDSTATE_BACK_ACTION = "com.minelin.cyb.recommendedstate.back.action";
	/** RecommendedState的爆搜加bean */
	public static final String RECOMMENDEDSTATE_BEAN = "recommendedStateBean";

	/**
	 * Action:QueryServiceItem
	 */
	public static final String QUERYSERVICEITEM = "QueryServiceItem";
	/** QueryServiceItem登陆操作的爆搜加action */
	public static final String QUERYSERVICEITEM_BACK_ACTION = "com.minelin.cyb.queryserviceitem.back.action";
	/** QueryServiceItem的爆搜加bean */
	public static final String QUERYSERVICEITEM_BEAN = "queryServiceItemBean";

	/**
	 * Action:GetVersion
	 */
	public static final String GETVERSION = "GetVersion";
	/** GetVersion登陆操作的爆搜加action */
	public static final String GETVERSION_BACK_ACTION = "com.minelin.cyb.getversion.back.action";
	/** GetVersion的爆搜加bean */
	public static final String GETVERSION_BEAN = "getVersionBean";

	/**
	 * Action:DeleteStock
	 */
	public static final String DELETESTOCK = "DeleteStock";
	/** DeleteStock登陆操作的爆搜加action */
	public static final String DELETESTOCK_BACK_ACTION = "com.minelin.cyb.deletestock.back.action";
	/** DeleteStock的爆搜加bean */
	public static final String DELETESTOCK_BEAN = "deleteStockBean";

	/**
	 * Action:RejectOrder
	 */
	public static final String REJECTORDER = "RejectOrder";
	/** RejectOrder登陆操作的爆搜加action */
	public static final String REJECTORDER_BACK_ACTION = "com.minelin.cyb. rejectorder.back.action";
	/** RejectOrder的爆搜加bean */
	public static final String REJECTORDER_BEAN = "rejectorderbean";

	/**
	 * Action:AcceptOrder
	 */
	public static final String ACCEPTORDER = "AcceptOrder";
	/** AcceptOrder登陆操作的爆搜加action */
	public static final String ACCEPTORDER_BACK_ACTION = "com.minelin.cyb.acceptorder.back.action";
	/** AcceptOrder的爆搜加bean */
	public static final String ACCEPTORDER_BEAN = "acceptorderbean";

	/**
	 * Action:ConfirmRefund
	 */
	public static final String CONFIRMREFUND = "ConfirmRefund";
	/** ConfirmRefund登陆操作的爆搜加action */
	public static final String CONFIRMREFUND_BACK_ACTION = "com.minelin.cyb. confirmrefund.back.action";
	/** ConfirmRefund的爆搜加bean */
	public static final String CONFIRMREFUND_BEAN = "confirmrefundbean";

	/**
	 * Action:SearchorderListViewForBuyer
	 */
	public static final String SEARCHORDERLISTVIEWFORBUYER = "SearchOrderListViewForBuyer";
	/** SearchorderListViewForBuyer登陆操作的爆搜加action */
	public static final String SEARCHORDERLISTVIEWFORBUYER_BACK_ACTION = "com.minelin.cyb.SearchOrderListViewForBuyer_back_action";
	/** SearchorderListViewForBuyer的爆搜加bean */
	public static final String SEARCHORDERLISTVIEWFORBUYER_BEAN = "SearchOrderListViewForBuyer_bean";

	/**
	 * Action:SearchOrderListViewFlowABuyerNew(主页面订单接口)
	 */
	public static final String SEARCHORDERLISTVIEWFORABUYER = "SearchOrderListViewFlowABuyerNew";
	/** SearchorderListViewForABuyer登陆操作的爆搜加action */
	public static final String SEARCHORDERLISTVIEWFORABUYER_BACK_ACTION = "com.minelin.cyb.SearchOrderListViewFlowABuyerNew_back_action";
	/** SearchorderListViewForABuyer的爆搜加bean */
	public static final String SEARCHORDERLISTVIEWFORABUYER_BEAN = "SearchOrderListViewFlowABuyerNew_bean";

	/**
	 * Action:UpdateOrderStatusFlowA(修改订单接口)
	 */
	public static final String UPDATEORDERSTATUSFLOWA = "UpdateOrderStatusFlowA";
	/** UpdateOrderStatusFlowA登陆操作的爆搜加action */
	public static final String UPDATEORDERSTATUSFLOWA_BACK_ACTION = "com.minelin.cyb.UpdateOrderStatusFlowA_back_action";
	/** UpdateOrderStatusFlowA的爆搜加bean */
	public static final String UPDATEORDERSTATUSFLOWA_BEAN = "UpdateOrderStatusFlowA_bean";

	// 接口名称==FindOrdersItem
	public static final String FINDORDERSITEM = "FindOrdersItem";
	/**
	 * In this group the _RESPONSE_MODEL text repeats the constant's own name, while the action
	 * beside it gets the "com.minelin.cyb." prefix. Most later groups with a _RESPONSE_MODEL key
	 * follow the same form.
	 */
	public static final String FINDORDERSITEM_RESPONSE_MODEL = "FINDORDERSITEM_RESPONSE_MODEL";
	/**
	 * Built as "com.minelin.cyb." followed by the constant's own name. For this group that gives
	 * "com.minelin.cyb.FINDORDERSITEM_BACK_ACTION".
	 */
	public static final String FINDORDERSITEM_BACK_ACTION = "com.minelin.cyb.FINDORDERSITEM_BACK_ACTION";

	// 接口名称==FindOrdersCompany
	public static final String FINDORDERSCOMPANY = "FindOrdersCompany";
	/**
	 * Same form as the FindOrdersItem model key. It differs only in "COMPANY" where that one has
	 * "ITEM".
	 */
	public static final String FINDORDERSCOMPANY_RESPONSE_MODEL = "FINDORDERSCOMPANY_RESPONSE_MODEL";
	/**
	 * Set apart from FINDORDERSITEM_BACK_ACTION only by the word before "_BACK_ACTION".
	 */
	public static final String FINDORDERSCOMPANY_BACK_ACTION = "com.minelin.cyb.FINDORDERSCOMPANY_BACK_ACTION";

	/**
	 * Three upper-case letters. A case-sensitive check such as startsWith would not accept a value
	 * that begins with "cyb".
	 */
	public static final String GUEST_TYPE_START = "CYB";

	/**
	 * The request name is in mixed case. Its action and bean below use "_back_action" and "_bean"
	 * joined by underscores, not the dotted ".back.action" form.
	 */
	public static final String GETROUTESKIP = "GetRouteSkip";
	/**
	 * This action uses the "com.minelin.th." prefix, like the coupon actions above, not
	 * "com.minelin.cyb.". The prefix is only part of the text, and the whole string must match.
	 */
	public static final String GETROUTESKIP_BACK_ACTION = "com.minelin.th.GetRouteSkip_back_action";
	/**
	 * The bean key has no package-style prefix and is the request name followed by "_bean".
	 */
	public static final String GETROUTESKIP_BEAN = "GetRouteSkip_bean";

	/**
	 * The request name differs from UpdateCommodity below only by its trailing "X".
	 */
	public static final String UPDATECOMMODITYX = "UpdateCommodityX";
	/**
	 * The text is "...updatecommodityx.back.action" and UPDATECOMMODITY_BACK_ACTION is
	 * "...updatecommodity.back.action". An exact comparison keeps them apart, but a startsWith
	 * test on "com.minelin.cyb.updatecommodity" would match both.
	 */
	public static final String UPDATECOMMODITYX_BACK_ACTION = "com.minelin.cyb.updatecommodityx.back.action";
	/**
	 * The bean key keeps the capital X from the request name, as "updateCommodityXBean".
	 */
	public static final String UPDATECOMMODITYX_BEAN = "updateCommodityXBean";

	/**
	 * Its partner group above carries a trailing X. Each group's three strings must be used
	 * together and not mixed with the X group.
	 */
	public static final String UPDATECOMMODITY = "UpdateCommodity";
	/**
	 * This is the shorter of the two commodity-update actions. It is the one a prefix test would
	 * confuse with the X form.
	 */
	public static final String UPDATECOMMODITY_BACK_ACTION = "com.minelin.cyb.updatecommodity.back.action";
	/**
	 * The bean key "updateCommodityBean" is a separate text from "updateCommodityXBean". Only the
	 * X sets them apart.
	 */
	public static final String UPDATECOMMODITY_BEAN = "updateCommodityBean";

	/**
	 * This and the following specification groups use the underscore form: the request name
	 * followed by "_back_action" or "_bean", with the request's mixed case kept.
	 */
	public static final String SEARCHCOMMODITYSPECIFICATION = "SearchCommoditySpecification";
	/**
	 * The prefix is "com.minelin.cyb.", then the request name exactly as written, then
	 * "_back_action".
	 */
	public static final String SEARCHCOMMODITYSPECIFICATION_BACK_ACTION = "com.minelin.cyb.SearchCommoditySpecification_back_action";
	/**
	 * This bean key is the request name followed by "_bean", with no prefix.
	 */
	public static final String SEARCHCOMMODITYSPECIFICATION_BEAN = "SearchCommoditySpecification_bean";

	/**
	 * The constant's name is spelled SPECIFITION, but its text reads "Specification". A text
	 * search for the request has to use the value, not the field name.
	 */
	public static final String GETCOMMODITYLISTSPECIFITION = "GetCommodityListSpecification";
	/**
	 * The action keeps the value's spelling, "GetCommodityListSpecification". Only the field name
	 * carries the other spelling.
	 */
	public static final String GETCOMMODITYLISTSPECIFITION_BACK_ACTION = "com.minelin.cyb.GetCommodityListSpecification_back_action";
	/**
	 * This bean text also uses the "Specification" spelling from the request name.
	 */
	public static final String GETCOMMODITYLISTSPECIFITION_BEAN = "GetCommodityListSpecification_bean";

	/**
	 * The request name starts with a capital G.
	 */
	public static final String GETCATEGORYSPECIFICATION = "GetCategorySpecification";
	/**
	 * After the prefix, the action begins with a lower-case "getCategory…", while the request name
	 * begins with "Get". Exact matching is case-sensitive, so the two forms are different texts.
	 */
	public static final String GETCATEGORYSPECIFICATION_BACK_ACTION = "com.minelin.cyb.getCategorySpecification_back_action";
	/**
	 * The bean key begins with a lower-case g, in the same way as the action above.
	 */
	public static final String GETCATEGORYSPECIFICATION_BEAN = "getCategorySpecification_bean";

	/**
	 * The field names read UPDAYE, while the texts read "Update". Code should refer to the fields
	 * and compare the texts.
	 */
	public static final String UPDAYECOMMODITYXSPECIFICATION = "UpdateCommodityXSpecification";
	/**
	 * The action is the prefix, then "UpdateCommodityXSpecification", then "_back_action".
	 */
	public static final String UPDAYECOMMODITYXSPECIFICATION_BACK_ACTION = "com.minelin.cyb.UpdateCommodityXSpecification_back_action";
	/**
	 * This bean key has no prefix.
	 */
	public static final String UPDAYECOMMODITYXSPECIFICATION_BEAN = "UpdateCommodityXSpecification_bean";

	/**
	 * The request name is for the specification form of IndexCommodity. It is a separate name from
	 * INDEXCOMMODITY further down.
	 */
	public static final String INDEXCOMMODITYSPECIFICATION = "IndexCommoditySpecification";
	/**
	 * This action differs from INDEXCOMMODITY_BACK_ACTION in both case and separators. The two can
	 * never match each other.
	 */
	public static final String INDEXCOMMODITYSPECIFICATION_BACK_ACTION = "com.minelin.cyb.IndexCommoditySpecification_back_action";
	/**
	 * The bean key is "IndexCommoditySpecification_bean", with the request's case kept.
	 */
	public static final String INDEXCOMMODITYSPECIFICATION_BEAN = "IndexCommoditySpecification_bean";

	/**
	 * The request name starts with "Get", while its action and bean below start with a lower-case
	 * "get".
	 */
	public static final String GETLISTEXAMINESPECIFICATION = "GetListexamineSpecification";
	/**
	 * The action uses a lower-case g after the prefix. A case-insensitive lookup would be needed
	 * to treat it as the request name.
	 */
	public static final String GETLISTEXAMINESPECIFICATION_BACK_ACTION = "com.minelin.cyb.getListexamineSpecification_back_action";
	/**
	 * The bean text is "getListexamineSpecification_bean", with a lower-case g.
	 */
	public static final String GETLISTEXAMINESPECIFICATION_BEAN = "getListexamineSpecification_bean";

	/**
	 * The value keeps the spelling "SelectCategroy". Requests must send that exact text.
	 */
	public static final String SELECTCATEGROY = "SelectCategroy";
	/**
	 * This suffix is "_Back_Action" with capitals. It is a different text from the "_back_action"
	 * used by the specification groups above.
	 */
	public static final String SELECTCATEGROY_BACK_ACTION = "com.minelin.cyb.SelectCategroy_Back_Action";
	/**
	 * This exact text is also held by SELECTSECONEDCATETROYSIMPLE_BEAN below. A lookup keyed on
	 * this text finds the same entry for either constant.
	 */
	public static final String SELECTCATEGROY_BEAN = "SelectCategroy_Bean";

	/**
	 * The value keeps the spellings "Seconed" and "Catetroy", which must be sent as written.
	 */
	public static final String SELECTSECONEDCATETROYSIMPLE = "SelectSeconedCatetroySimple";
	/**
	 * The action is specific to this request, so it stays distinct from SELECTCATEGROY_BACK_ACTION
	 * even though the bean keys are shared.
	 */
	public static final String SELECTSECONEDCATETROYSIMPLE_BACK_ACTION = "com.minelin.cyb.SelectSeconedCatetroySimple_Back_Action";
	/**
	 * Holds "SelectCategroy_Bean", the same text as SELECTCATEGROY_BEAN, not a name built from
	 * this request.
	 */
	public static final String SELECTSECONEDCATETROYSIMPLE_BEAN = "SelectCategroy_Bean";

	/**
	 * This is the "Base" counterpart of the "Simple" request above. The two differ only in the
	 * last word.
	 */
	public static final String SELECTSECONEDCATETROYBASE = "SelectSeconedCatetroyBase";
	/**
	 * After the prefix, the action is the constant's own upper-case name. That is unlike the
	 * mixed-case "_Back_Action" form of its "Simple" neighbour.
	 */
	public static final String SELECTSECONEDCATETROYBASE_BACK_ACTION = "com.minelin.cyb.SELECTSECONEDCATETROYBASE_BACK_ACTION";
	/**
	 * The bean key keeps mixed case with "_Bean", so this group mixes two naming forms.
	 */
	public static final String SELECTSECONEDCATETROYBASE_BEAN = "SelectSeconedCatetroyBase_Bean";

	/**
	 * The request name ends in "Mj", as do the two groups below it.
	 */
	public static final String GETADLISTMJ = "GetAdListMj";
	/**
	 * The action keeps a capital G, "GetAdListMj_Back_Action".
	 */
	public static final String GETADLISTMJ_BACK_ACTION = "com.minelin.cyb.GetAdListMj_Back_Action";
	/**
	 * The bean key starts with a lower-case g, so it does not repeat the action's case.
	 */
	public static final String GETADLISTMJ_BEAN = "getAdListMj_Bean";

	/**
	 * The request name is "FindProductListByIdsMj".
	 */
	public static final String FINDPRODUCTLISTBYIDSMJ = "FindProductListByIdsMj";
	/**
	 * This action uses the "_Back_Action" suffix with capitals.
	 */
	public static final String FINDPRODUCTLISTBYIDSMJ_BACK_ACTION = "com.minelin.cyb.FindProductListByIdsMj_Back_Action";
	/**
	 * The bean key is "FindProductListByIdsMj_Bean", with a capital B.
	 */
	public static final String FINDPRODUCTLISTBYIDSMJ_BEAN = "FindProductListByIdsMj_Bean";

	/**
	 * The request name is "QueryMainDisplayMj".
	 */
	public static final String QUERYMAINDISPLAYMJ = "QueryMainDisplayMj";
	/**
	 * This action follows the same "_Back_Action" form as the other "Mj" groups.
	 */
	public static final String QUERYMAINDISPLAYMJ_BACK_ACTION = "com.minelin.cyb.QueryMainDisplayMj_Back_Action";
	/**
	 * The bean key is "QueryMainDisplayMj_Bean".
	 */
	public static final String QUERYMAINDISPLAYMJ_BEAN = "QueryMainDisplayMj_Bean";

	// 查询档期详细信息
	public static final String QUERYRESERVATIONRECORDBYCOMPANY = "QueryReservationRecordbycompany";
	/**
	 * The action is a bare upper-case name with no package-style prefix. Its text equals the
	 * constant's name.
	 */
	public static final String QUERYRESERVATIONRECORDBYCOMPANY_BACK_ACTION = "QUERYRESERVATIONRECORDBYCOMPANY_BACK_ACTION";
	/**
	 * The bean text also equals its own constant name.
	 */
	public static final String QUERYRESERVATIONRECORDBYCOMPANY_BEAN = "QUERYRESERVATIONRECORDBYCOMPANY_BEAN";

	// 修改档期
	public static final String UPDATERESERVATIONRECORD = "UpdateReservationRecord";
	/**
	 * Same bare form as the reservation query action. The two are told apart by "UPDATE…" against
	 * "QUERY…".
	 */
	public static final String UPDATERESERVATIONRECORD_BACK_ACTION = "UPDATERESERVATIONRECORD_BACK_ACTION";
	/**
	 * This bean key equals its constant's name.
	 */
	public static final String UPDATERESERVATIONRECORD_BEAN = "UPDATERESERVATIONRECORD_BEAN";

	// 我的保险

	public static final String MY_BAO_XIAN = "http://android.vendor.example/wap/insurance/list.jhtml?companyId=";

	// 推广二维码

	public static final String PIC_URL = "http://android.vendor.example/extImage/";

	/**
	 * A format pattern with two %s slots, filled in order as username and then rm. For example,
	 * String.format(POPULARIZE_URL, "u1", "r2") ends in "?username=u1&rm=r2". Format does not
	 * URL-encode, so reserved characters must be encoded before the call.
	 */
	public static final String POPULARIZE_URL = "http://android.vendor.example/cyjlb/down/down_ewm.jsp?username=%s&rm=%s";

	/**
	 * The pattern has two %s slots, sn first and fee second. bank=ZFB and source=wap are fixed.
	 * String.format(PAY_URL, "A1", "9.90") gives "…?sn=A1&bank=ZFB&fee=9.90&source=wap". The port
	 * 10000 is part of the text.
	 */
	public static final String PAY_URL = "http://pay.vendor.example:10000/PayService/payService?sn=%s&bank=ZFB&fee=%s&source=wap";

	/**
	 * Final, unlike the run-time UPLOAD_URL1. Code choosing between them gets this fixed link or
	 * whatever was last stored in UPLOAD_URL1.
	 */
	public static final String UPLOAD_URL = "http://android.vendor.example/api/services/UploadFile";

	/**
	 * 新版接口
	 */

	// 获取配置
	public static final String GET_CONFIG = "GetConfig";
	/**
	 * The model key is the bare constant name.
	 */
	public static final String GET_CONFIG_RESPONSE_MODEL = "GET_CONFIG_RESPONSE_MODEL";
	/**
	 * The action is "com.minelin.cyb." followed by that same name.
	 */
	public static final String GET_CONFIG_BACK_ACTION = "com.minelin.cyb.GET_CONFIG_BACK_ACTION";

	// 普通增加商品
	public static final String SAVEPRODUCT = "SaveProduct";
	/**
	 * In this group the bean is declared before the action, but the declaration order has no
	 * effect.
	 */
	public static final String SAVEPRODUCT_BEAN = "SaveProductBean";
	/**
	 * This action uses the older dotted lower-case form, ".saveproduct.back.action".
	 */
	public static final String SAVEPRODUCT_BACK_ACTION = "com.minelin.cyb.saveproduct.back.action";

	// 添加反馈
	public static final String ADDFEEDBACK = "AddFeedback";
	/**
	 * The bean key starts with a lower-case a, as "addFeedbackBean".
	 */
	public static final String ADDFEEDBACK_BEAN = "addFeedbackBean";
	/**
	 * The action is the dotted form ending "addfeedback.back.action".
	 */
	public static final String ADDFEEDBACK_BACK_ACTION = "com.minelin.cyb.addfeedback.back.action";

	// 获取下拉列表
	public static final String GETCATEGORY = "GetCategory";
	/**
	 * Holds "getCategoryBean", the same text as GETPRODUCTCATEGORY_BEAN. The two requests share
	 * this key but not their actions.
	 */
	public static final String GETCATEGORY_BEAN = "getCategoryBean";
	/**
	 * "getcategory.back.action" is distinct from "getproductcategory.back.action". The actions,
	 * unlike the beans, keep the two category requests apart.
	 */
	public static final String GETCATEGORY_BACK_ACTION = "com.minelin.cyb.getcategory.back.action";

	// 商品信息管理
	// 产品信息查询
	public static final String QUERYSUPPLIERPRODUCT = "QuerySupplierProduct";
	/**
	 * The model key is the bare constant name.
	 */
	public static final String QUERYSUPPLIERPRODUCT_RESPONSE_MODEL = "QUERYSUPPLIERPRODUCT_RESPONSE_MODEL";
	/**
	 * This action is the prefix followed by the model key's stem.
	 */
	public static final String QUERYSUPPLIERPRODUCT_BACK_ACTION = "com.minelin.cyb.QUERYSUPPLIERPRODUCT_BACK_ACTION";
	// 上架
	public static final String PUTAWAYPROJECT = "PutawayProject";
	/**
	 * The model key for the put-away request.
	 */
	public static final String PUTAWAYPROJECT_RESPONSE_MODEL = "PUTAWAYPROJECT_RESPONSE_MODEL";
	/**
	 * The action for the put-away request, prefixed with "com.minelin.cyb.".
	 */
	public static final String PUTAWAYPROJECT_BACK_ACTION = "com.minelin.cyb.PUTAWAYPROJECT_BACK_ACTION";
	// 下架
	public static final String DELETEPROJECT = "DeleteProject";
	/**
	 * The model key for the DeleteProject request.
	 */
	public static final String DELETEPROJECT_RESPONSE_MODEL = "DELETEPROJECT_RESPONSE_MODEL";
	/**
	 * The action for the DeleteProject request.
	 */
	public static final String DELETEPROJECT_BACK_ACTION = "com.minelin.cyb.DELETEPROJECT_BACK_ACTION";

	// 添加订货产品
	public static final String ADDTOMYPROJECT = "AddToMyProject";
	/**
	 * The model key for AddToMyProject. It is separate from the ...WITHSPECIFICATION key below.
	 */
	public static final String ADDTOMYPROJECT_RESPONSE_MODEL = "ADDTOMYPROJECT_RESPONSE_MODEL";
	/**
	 * This action differs from ADDTOMYPROJECTWITHSPECIFICATION_BACK_ACTION by the
	 * "WITHSPECIFICATION" tail. A startsWith test on this text would also match that longer one.
	 */
	public static final String ADDTOMYPROJECT_BACK_ACTION = "com.minelin.cyb.ADDTOMYPROJECT_BACK_ACTION";
	// 获取产品分类
	public static final String GETPRODUCTCATEGORY = "GetProductCategory";
	/**
	 * Same text as GETCATEGORY_BEAN. Only the action that goes with it says which request produced
	 * the data.
	 */
	public static final String GETPRODUCTCATEGORY_BEAN = "getCategoryBean";
	/**
	 * The dotted lower-case action for the product-category request.
	 */
	public static final String GETPRODUCTCATEGORY_BACK_ACTION = "com.minelin.cyb.getproductcategory.back.action";
	// 查询订货产品列表
	public static final String QUERYPUBLISH = "QueryPublish";
	/**
	 * The model key for QueryPublish.
	 */
	public static final String QUERYPUBLISH_RESPONSE_MODEL = "QUERYPUBLISH_RESPONSE_MODEL";
	/**
	 * The action for QueryPublish, prefixed with "com.minelin.cyb.".
	 */
	public static final String QUERYPUBLISH_BACK_ACTION = "com.minelin.cyb.QUERYPUBLISH_BACK_ACTION";
	// 添加发布
	public static final String ADDPUBLISH = "AddPublish";
	/**
	 * The model key for AddPublish.
	 */
	public static final String ADDPUBLISH_RESPONSE_MODEL = "ADDPUBLISH_RESPONSE_MODEL";
	/**
	 * The action for AddPublish.
	 */
	public static final String ADDPUBLISH_BACK_ACTION = "com.minelin.cyb.ADDPUBLISH_BACK_ACTION";
	// 释放发布
	public static final String RELEASEPUBLISH = "ReleasePublish";
	/**
	 * The model key for ReleasePublish.
	 */
	public static final String RELEASEPUBLISH_RESPONSE_MODEL = "RELEASEPUBLISH_RESPONSE_MODEL";
	/**
	 * The action for ReleasePublish.
	 */
	public static final String RELEASEPUBLISH_BACK_ACTION = "com.minelin.cyb.RELEASEPUBLISH_BACK_ACTION";
	// 添加订货产品（携带规格）
	public static final String ADDTOMYPROJECTWITHSPECIFICATION = "AddToMyProjectWithSpecification";
	/**
	 * The model key for the specification variant of AddToMyProject.
	 */
	public static final String ADDTOMYPROJECTWITHSPECIFICATION_RESPONSE_MODEL = "ADDTOMYPROJECTWITHSPECIFICATION_RESPONSE_MODEL";
	/**
	 * This action is the longest of the add-to-project pair. Exact matching is what keeps it apart
	 * from the shorter one.
	 */
	public static final String ADDTOMYPROJECTWITHSPECIFICATION_BACK_ACTION = "com.minelin.cyb.ADDTOMYPROJECTWITHSPECIFICATION_BACK_ACTION";
	// 查询供应产品（携带规格）
	public static final String QUERYSUPPLIERPRODUCTWITHSPE = "QuerySupplierProductWithSpe";
	/**
	 * The model key ends "WITHSPE", taken from the request name "QuerySupplierProductWithSpe".
	 */
	public static final String QUERYSUPPLIERPRODUCTWITHSPE_RESPONSE_MODEL = "QUERYSUPPLIERPRODUCTWITHSPE_RESPONSE_MODEL";
	/**
	 * A prefix test on "com.minelin.cyb.QUERYSUPPLIERPRODUCT" would match this action and
	 * QUERYSUPPLIERPRODUCT_BACK_ACTION alike.
	 */
	public static final String QUERYSUPPLIERPRODUCTWITHSPE_BACK_ACTION = "com.minelin.cyb.QUERYSUPPLIERPRODUCTWITHSPE_BACK_ACTION";
	// 从JD中选出基础商品列表

	public static final String SELECTBASEPRODUCTPUBLIC = "SelectBaseProductPublic";
	/**
	 * The model key for SelectBaseProductPublic.
	 */
	public static final String SELECTBASEPRODUCTPUBLIC_RESPONSE_MODEL = "SELECTBASEPRODUCTPUBLIC_RESPONSE_MODEL";
	/**
	 * This action is in upper case. The BySn variant below uses a mixed-case "_back_action" form.
	 */
	public static final String SELECTBASEPRODUCTPUBLIC_BACK_ACTION = "com.minelin.cyb.SELECTBASEPRODUCTPUBLIC_BACK_ACTION";

	/**
	 * The request name is "SelectBaseProductPublicBySn".
	 */
	public static final String SELECTBASEPRODUCTPUBLICBYSN = "SelectBaseProductPublicBySn";
	/**
	 * A bean key rather than a model key, using the "_bean" suffix.
	 */
	public static final String SELECTBASEPRODUCTPUBLICBYSN_BEAN = "SelectBaseProductPublicBySn_bean";
	/**
	 * A mixed-case action that differs from SELECTBASEPRODUCTPUBLIC_BACK_ACTION in both case and
	 * tail.
	 */
	public static final String SELECTBASEPRODUCTPUBLICBYSN_BACK_ACTION = "com.minelin.cyb.SelectBaseProductPublicBySn_back_action";

	// 获取二维码
	public static final String RECURRENCEQRCODE = "RecurrenceQRCode";
	/**
	 * The action and key are bare upper-case names without the "com.minelin.cyb." prefix the
	 * neighbouring groups use.
	 */
	public static final String RECURRENCEQRCODE_BEAN = "RECURRENCEQRCODE_BEAN";
	/**
	 * A bare upper-case action equal to its constant name.
	 */
	public static final String RECURRENCEQRCODE_BACK_ACTION = "RECURRENCEQRCODE_BACK_ACTION";
	// 订单管理
	public static final String QUERYHDORHB = "QueryHDOrHB";
	/**
	 * The request name "QueryHDOrHB" keeps its capitals, but the action below is all lower case.
	 */
	public static final String QUERYHDORHB_BACK_ACTION = "com.minelin.cyb.queryhdorhb.back.action";
	/**
	 * The bean key is the lower-case "queryhdorhbbean".
	 */
	public static final String QUERYHDORHB_BEAN = "queryhdorhbbean";

	/**
	 * The request name is "InventoryCommodity".
	 */
	public static final String INVENTORYCOMMODITY = "InventoryCommodity";
	/**
	 * The dotted lower-case action for InventoryCommodity.
	 */
	public static final String INVENTORYCOMMODITY_BACK_ACTION = "com.minelin.cyb.inventorycommodity.back.action";
	/**
	 * The bean key is "inventoryCommodityBean".
	 */
	public static final String INVENTORYCOMMODITY_BEAN = "inventoryCommodityBean";
	// 添加
	public static final String ADDPROJECTANDPUBLISH = "AddProjectAndPublish";
	/**
	 * The model key for AddProjectAndPublish.
	 */
	public static final String ADDPROJECTANDPUBLISH_RESPONSE_MODEL = "ADDPROJECTANDPUBLISH_RESPONSE_MODEL";
	/**
	 * The action for AddProjectAndPublish.
	 */
	public static final String ADDPROJECTANDPUBLISH_BACK_ACTION = "com.minelin.cyb.ADDPROJECTANDPUBLISH_BACK_ACTION";
	// 查询
	public static final String QUERYPROJECTANDPULISH = "QueryProjectAndPulish";
	/**
	 * The value keeps "Pulish" from the request name "QueryProjectAndPulish", unlike the "Publish"
	 * spelling of its add and update neighbours.
	 */
	public static final String QUERYPROJECTANDPULISH_RESPONSE_MODEL = "QUERYPROJECTANDPULISH_RESPONSE_MODEL";
	/**
	 * This action also uses "PULISH", so it is matched only by that spelling.
	 */
	public static final String QUERYPROJECTANDPULISH_BACK_ACTION = "com.minelin.cyb.QUERYPROJECTANDPULISH_BACK_ACTION";
	// 更新
	public static final String UPDATEPROJECTANDPUBLISH = "UpdateProjectAndPublish";
	/**
	 * The model key for the update request, spelled "PUBLISH".
	 */
	public static final String UPDATEPROJECTANDPUBLISH_RESPONSE_MODEL = "UPDATEPROJECTANDPUBLISH_RESPONSE_MODEL";
	/**
	 * The action for the update request.
	 */
	public static final String UPDATEPROJECTANDPUBLISH_BACK_ACTION = "com.minelin.cyb.UPDATEPROJECTANDPUBLISH_BACK_ACTION";

	// 更新订单
	public static final String UPDORDER = "UpdOrder";
	/**
	 * The model key for UpdOrder.
	 */
	public static final String UPDORDER_RESPONSE_MODEL = "UPDORDER_RESPONSE_MODEL";
	/**
	 * This action differs from UPDBTBORDER_BACK_ACTION by the "BTB" in the middle.
	 */
	public static final String UPDORDER_BACK_ACTION = "com.minelin.cyb.UPDORDER_BACK_ACTION";

	// NetworkDistribution
	public static final String FINDB2BSHOPPINGCART = "FindB2BShoppingCart";
	/**
	 * The B2B cart and order groups below all repeat the request, _RESPONSE_MODEL, _BACK_ACTION
	 * form. Each model text equals its constant name, and each action is that name with
	 * "com.minelin.cyb." in front.
	 */
	public static final String FINDB2BSHOPPINGCART_RESPONSE_MODEL = "FINDB2BSHOPPINGCART_RESPONSE_MODEL";
	/**
	 * The action for finding the cart.
	 */
	public static final String FINDB2BSHOPPINGCART_BACK_ACTION = "com.minelin.cyb.FINDB2BSHOPPINGCART_BACK_ACTION";

	public static final String ADDB2BSHOPPINGCART = "AddB2BShoppingCart";
	public static final String ADDB2BSHOPPINGCART_RESPONSE_MODEL = "ADDB2BSHOPPINGCART_RESPONSE_MODEL";
	/**
	 * The action for adding to the cart.
	 */
	public static final String ADDB2BSHOPPINGCART_BACK_ACTION = "com.minelin.cyb.ADDB2BSHOPPINGCART_BACK_ACTION";

	public static final String UPDATEB2BSHOPPINGCARTITEM = "UpdateB2BShoppingCartItem";
	public static final String UPDATEB2BSHOPPINGCARTITEM_RESPONSE_MODEL = "UPDATEB2BSHOPPINGCARTITEM_RESPONSE_MODEL";
	/**
	 * The action for updating a cart item.
	 */
	public static final String UPDATEB2BSHOPPINGCARTITEM_BACK_ACTION = "com.minelin.cyb.UPDATEB2BSHOPPINGCARTITEM_BACK_ACTION";

	public static final String REMOVEB2BSHOPPINGCARTITEM = "RemoveB2BShoppingCartItem";
	public static final String REMOVEB2BSHOPPINGCARTITEM_RESPONSE_MODEL = "REMOVEB2BSHOPPINGCARTITEM_RESPONSE_MODEL";
	/**
	 * The action for removing a cart item. It shares the "…B2BSHOPPINGCARTITEM_BACK_ACTION" end
	 * with the update action and differs only in the verb.
	 */
	public static final String REMOVEB2BSHOPPINGCARTITEM_BACK_ACTION = "com.minelin.cyb.REMOVEB2BSHOPPINGCARTITEM_BACK_ACTION";

	/**
	 * The request name is "PriceChecking".
	 */
	public static final String PRICECHECKING = "PriceChecking";
	public static final String PRICECHECKING_RESPONSE_MODEL = "PRICECHECKING_RESPONSE_MODEL";
	/**
	 * The action for PriceChecking.
	 */
	public static final String PRICECHECKING_BACK_ACTION = "com.minelin.cyb.PRICECHECKING_BACK_ACTION";

	/**
	 * The order requests write "Btb", where the cart requests write "B2B". The server names must
	 * be sent exactly as they appear here.
	 */
	public static final String ADDBTBORDER = "AddBtbOrder";
	public static final String ADDBTBORDER_RESPONSE_MODEL = "ADDBTBORDER_RESPONSE_MODEL";
	public static final String ADDBTBORDER_BACK_ACTION = "com.minelin.cyb.ADDBTBORDER_BACK_ACTION";

	/**
	 * The seller-side order query. FINDBTBORDERSBUYER further down differs only in "Seller"
	 * against "Buyer".
	 */
	public static final String FINDBTBORDERSSELLER = "FindBtbOrdersSeller";
	public static final String FINDBTBORDERSSELLER_RESPONSE_MODEL = "FINDBTBORDERSSELLER_RESPONSE_MODEL";
	public static final String FINDBTBORDERSSELLER_BACK_ACTION = "com.minelin.cyb.FINDBTBORDERSSELLER_BACK_ACTION";

	/**
	 * "UpdBtbOrderParent" has a "Parent" tail that UpdBtbOrder lacks.
	 */
	public static final String UPDBTBORDERPARENT = "UpdBtbOrderParent";
	public static final String UPDBTBORDERPARENT_RESPONSE_MODEL = "UPDBTBORDERPARENT_RESPONSE_MODEL";
	/**
	 * A startsWith test on "com.minelin.cyb.UPDBTBORDER" would match both this action and
	 * UPDBTBORDER_BACK_ACTION. Exact comparison keeps them apart.
	 */
	public static final String UPDBTBORDERPARENT_BACK_ACTION = "com.minelin.cyb.UPDBTBORDERPARENT_BACK_ACTION";

	public static final String UPDBTBORDER = "UpdBtbOrder";
	public static final String UPDBTBORDER_RESPONSE_MODEL = "UPDBTBORDER_RESPONSE_MODEL";
	/**
	 * The action for UpdBtbOrder.
	 */
	public static final String UPDBTBORDER_BACK_ACTION = "com.minelin.cyb.UPDBTBORDER_BACK_ACTION";

	/**
	 * The buyer-side counterpart of FindBtbOrdersSeller.
	 */
	public static final String FINDBTBORDERSBUYER = "FindBtbOrdersBuyer";
	public static final String FINDBTBORDERSBUYER_RESPONSE_MODEL = "FINDBTBORDERSBUYER_RESPONSE_MODEL";
	public static final String FINDBTBORDERSBUYER_BACK_ACTION = "com.minelin.cyb.FINDBTBORDERSBUYER_BACK_ACTION";

	/**
	 * The request for the items of an order.
	 */
	public static final String FINDBTBORDERSITEM = "FindBtbOrdersItem";
	public static final String FINDBTBORDERSITEM_RESPONSE_MODEL = "FINDBTBORDERSITEM_RESPONSE_MODEL";
	public static final String FINDBTBORDERSITEM_BACK_ACTION = "com.minelin.cyb.FINDBTBORDERSITEM_BACK_ACTION";

	// 按商品id查询商品详情
	public static final String GETPRODETAILBYPROID="GetProDetailByProId";
	/**
	 * The model key for GetProDetailByProId.
	 */
	public static final String  GETPRODETAILBYPROID_RESPONSE_MODEL="GETPRODETAILBYPROID_RESPONSE_MODEL";
	/**
	 * The action for GetProDetailByProId.
	 */
	public static final String GETPRODETAILBYPROID_BACK_ACTION="com.minelin.cyb.GETPRODETAILBYPROID_BACK_ACTION";
	
	/**
	 * The request name is "QueryAreaInfoById".
	 */
	public static final String QUERYAREAINFOBYID="QueryAreaInfoById";
	/**
	 * Named as a bean key, but its text ends in "_RESPONSE_MODEL". Code must match the text, not
	 * the field name.
	 */
	public static final String QUERYAREAINFOBYID_BEAN="QUERYAREAINFOBYID_RESPONSE_MODEL";
	/**
	 * This action has no package-style prefix.
	 */
	public static final String QUERYAREAINFOBYID_BACK_ACTION="QUERYAREAINFOBYID_BACK_ACTION";
	
	/**
	 * A fixed link with no format slots.
	 */
	public static final String ADD_HELP_URL="http://android.vendor.example/about/product_about.html";
	
	//地址管理模块
	//地址管理查询省市接口
	public static final String ADDRESSMANAGEQUERY = "FindAddress";
	/**
	 * The request name "FindAddress" does not appear in its action or bean texts below.
	 */
	public static final String ADDRESSMANAGEQUERY_BACK_ACTION = "com.minelin.cyb.addareabookquery.back.action";
	/**
	 * This bean key is "AreaBookQuery".
	 */
	public static final String ADDRESSMANAGEQUERY_BEAN = "AreaBookQuery";

	//地址管理模块
	//地址管理查询市县接口
	public static final String ADDRESSMANAGELIST = "FindArea";
	/**
	 * The action for the FindArea request.
	 */
	public static final String ADDRESSMANAGELIST_BACK_ACTION = "com.minelin.cyb.addressmanagelist.back.action";
	/**
	 * The short key "Area". It has no request word in it, unlike the other address keys.
	 */
	public static final String ADDRESSMANAGE_BEAN = "Area";

	//地址管理模块
	//地址管理模块新增地址接口
	public static final String ADDRESSMANAGENEW = "AddAreaBook";
	/**
	 * All actions in the address module start with "com.minelin.cyb.addareabook" or
	 * "com.minelin.cyb.addressmanage" and differ only in the tail. Matching is exact, so each stays
	 * distinct only while its tail is unique.
	 */
	public static final String ADDRESSMANAGENEW_BACK_ACTION = "com.minelin.cyb.addareabook.back.action";
	/**
	 * The bean key for adding an address.
	 */
	public static final String ADDRESSMANAGENEW_BEAN = "AreaBook";

	//地址管理模块
	//地址管理模块修改地址接口
	public static final String ADDRESSMANAGEEDIT = "ModifyAreaBook";
	/**
	 * The action for editing an address.
	 */
	public static final String ADDRESSMANAGEEDIT_BACK_ACTION = "com.minelin.cyb.addareabookedit.back.action";
	/**
	 * The bean key for editing an address.
	 */
	public static final String ADDRESSMANAGEEDIT_BEAN = "AreaBookEdit";

	//地址管理模块
	//地址管理模块删除地址接口
	public static final String ADDRESSMANAGEDEL = "RemoveAreaBook";
	/**
	 * The action for deleting an address.
	 */
	public static final String ADDRESSMANAGEDEL_BACK_ACTION = "com.minelin.cyb.addareabookdel.back.action";
	/**
	 * The bean key for deleting an address.
	 */
	public static final String ADDRESSMANAGEDEL_BEAN = "AreaBookDel";

	//地址管理模块
	//地址管理模块设置默认地址接口
	public static final String ADDRESSMANAGEDEFULT = "ModifyDefaultForAreaBook";
	/**
	 * The text spells "defult". It must be matched as written.
	 */
	public static final String ADDRESSMANAGEDEFULT_BACK_ACTION = "com.minelin.cyb.addareabookdefult.back.action";
	/**
	 * This bean key keeps the "Defult" spelling too.
	 */
	public static final String ADDRESSMANAGEDEFULT_BEAN = "AreaBookDefult";

	/**
	 * The request name is "Nostock".
	 */
	public static final String NOSTOCK = "Nostock";
	/**
	 * "nostock.back.action" is a tail of "addnostock.back.action", so an endsWith test would match
	 * both. Exact comparison does not.
	 */
	public static final String NOSTOCK_BACK_ACTION = "com.minelin.cyb.nostock.back.action";
	/**
	 * The bean key for Nostock.
	 */
	public static final String NOSTOCK_BEAN = "nostockBean";

	/**
	 * The request name is "Addnostock", written with a lower-case n.
	 */
	public static final String ADDNOSTOCK = "Addnostock";
	/**
	 * The action for Addnostock.
	 */
	public static final String ADDNOSTOCK_BACK_ACTION = "com.minelin.cyb.addnostock.back.action";
	/**
	 * The bean key for Addnostock.
	 */
	public static final String ADDNOSTOCK_BEAN = "addnostockBean";

	/**
	 * The request name is "AddStorage".
	 */
	public static final String ADDSTORAGE = "AddStorage";
	/**
	 * This action and ADDSTORAGESPECIFICATION_BACK_ACTION share the "addstorage" start but differ
	 * after it.
	 */
	public static final String ADDSTORAGE_BACK_ACTION = "com.minelin.cyb.addstorage.back.action";
	/**
	 * The bean key is "AddStorageBean", with a capital A.
	 */
	public static final String ADDSTORAGE_BEAN = "AddStorageBean";

	/**
	 * This is the plain IndexCommodity request, separate from IndexCommoditySpecification.
	 */
	public static final String INDEXCOMMODITY = "IndexCommodity";
	/**
	 * The dotted lower-case action for IndexCommodity.
	 */
	public static final String INDEXCOMMODITY_BACK_ACTION = "com.minelin.cyb.indexcommodity.back.action";
	/**
	 * The bean key for IndexCommodity.
	 */
	public static final String INDEXCOMMODITY_BEAN = "indexCommodityBean";

	//条码
	public static final String GETBARCODE = "GetBarCode";
	/**
	 * The dotted lower-case action for GetBarCode.
	 */
	public static final String GETBARCODE_BACK_ACTION = "com.minelin.cyb.getbarcode.back.action";
	/**
	 * The bean key for GetBarCode.
	 */
	public static final String GETBARCODE_BEAN = "GetBarCodeBean";

	/**
	 * The request name is "AddStorageSpecification".
	 */
	public static final String ADDSTORAGESPECIFICATION = "AddStorageSpecification";
	/**
	 * The action uses "addstoragemeas" and an underscore suffix, not the request name. It must be
	 * matched as written.
	 */
	public static final String ADDSTORAGESPECIFICATION_BACK_ACTION = "com.minelin.cyb.addstoragemeas_back_action";
	/**
	 * The bean key also uses "addstoragemeas", so it does not follow the request name either.
	 */
	public static final String ADDSTORAGESPECIFICATION_BEAN = "addstoragemeas_bean";

	//入驻协议
	public static final String xy_url="http://android.vendor.example/licenseSeller.html";
}
