/*
 * Turns server replies that arrive over an XMPP connection into in-app Android broadcasts. The one
 * listener method accepts only NotificationIQ packets whose child XML contains the androidpn
 * notification namespace. It reads their id, iqcode, token and message, URL-decodes the message,
 * and sends it in an Intent whose action and extra key depend on the id. An iqcode of "3" with a
 * non-empty message also triggers a separate push broadcast, so one packet can yield up to two
 * broadcasts. All sending goes through the notification service held by the XMPPManager given to
 * the constructor, and both kinds of broadcast are restricted to that service's own package.
 */
package com.minelin.cyb.xmpp;

import android.content.Intent;
import android.util.Log;

import com.minelin.cyb.utils.Tools;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

/**
 * This class is to monitor the packets that had received from the server.
 */
public class NotificationPacketListener implements PacketListener {

	/**
	 * Tag for the debug log lines written for each received packet and for each decoded message.
	 */
	private static final String TAG = "NotificationPacketListener";

	/**
	 * Gives access to the notification service, which is the Context for every sendBroadcast and
	 * the source of the package name the intents are restricted to. The getter is called on each
	 * send rather than cached, so whatever service it returns at that moment is used.
	 */
	private final XMPPManager mXMPPManager;

	/**
	 * Only stores the manager; nothing is read from it until processPacket runs. By then it must
	 * return a notification service, because both broadcast paths call methods on it.
	 */
	public NotificationPacketListener(XMPPManager xmppManager) {
		mXMPPManager = xmppManager;
	}

	/**
	 * Smack calls this for each packet delivered to this listener. The work runs in three stages:
	 * filter the packet, decode the message and maybe send the push broadcast, then pick one
	 * response intent by testing id against every block in turn and send it if one was chosen. The
	 * blocks are independent ifs rather than an else-if chain, so all of them are tested for every
	 * packet. If an id matches more than one block, the intent built by the last match is the one
	 * sent.
	 */
	@Override
	public void processPacket(Packet packet) {
	    // Logs the full XML before any filtering, so packets of other types or namespaces still
	    // show up in the debug log even though the checks below ignore them.
	    Log.d(TAG, "receive packet.toXML() = " + packet.toXML());	    
		// A packet that is not a NotificationIQ falls through with no effect; the cast on the next
		// line depends on this check.
		if (packet instanceof NotificationIQ) {
			NotificationIQ notification = (NotificationIQ) packet;
			// This is a substring test on the serialized child element, so a NotificationIQ whose
			// child XML lacks this namespace text is dropped without any broadcast.
			if (notification.getChildElementXML().contains(
					"androidpn:iq:notification")) {
				// The IQ id is the dispatch key compared against each block's name below. It must
				// be non-null, because most blocks call id.equals on it directly.
				String id = notification.getId();
				// Result code from the server. "1" is the only value that attaches the payload to
				// a response, "3" selects the push branch, and the later blocks treat "0" or a
				// null code as an error.
				String iqcode = notification.getIqcode();
				// Copied into every response intent under the "token" extra; the push broadcast
				// does not carry it.
				String token = notification.getToken();
				// Raw message text, possibly null. The step below decodes it in place, so every
				// extra set later carries the decoded form.
				String message = notification.getMessage();
				// Decoding happens once, before both the push branch and the id dispatch, so every
				// extra below carries the decoded text. '+' becomes a space and %XX escapes are
				// read as GBK bytes; for example "a+b%2Cc" becomes "a b,c". A missing message stays
				// null. If the charset is unavailable or an escape is malformed, the catch below
				// leaves message as received and the dispatch still runs.
				try {
					// 快要推送过来的消息，兼容GBK编码
					if (message != null) message = URLDecoder.decode(message, "gbk");
					// Logged after decoding, so the log shows the same text that receivers will
					// get.
					Log.d(TAG, "receive msg =" + message);
					//如果是推送消息过来的话
					if("3".equals(iqcode) && !Tools.isEmptyOrNull(message)) {
						// The push path runs only for iqcode "3" with a message that
						// Tools.isEmptyOrNull does not reject. Any exception while building or
						// sending it is printed and swallowed, so the id dispatch below still runs
						// for this same packet.
						try {
                            // The push action and its extra key are fixed strings that do not
                            // depend on the packet id. The action differs from every response
                            // action below, so response receivers never get this intent.
                            Intent push_message_intent = new Intent("com.minelin.chb.xmpp.PushMessage.back.action");
                            push_message_intent.putExtra("com.minelin.cyb.PUSH_MESSAGE_REPONSE_MODEL", message);
                            // setPackage restricts delivery to receivers inside the application
                            // that owns the notification service, instead of every app registered
                            // for the action.
                            push_message_intent.setPackage(mXMPPManager.getmNotificationService().getPackageName());
                            mXMPPManager.getmNotificationService().sendBroadcast(push_message_intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
					}
				} catch (UnsupportedEncodingException | IllegalArgumentException e) {
					// Only printed. Because decoding is the first step in the try, a failed decode
					// also skips the push broadcast for this packet, while message keeps its
					// undecoded value.
					e.printStackTrace();
				}
				// Stays null unless some block below matches the id. A null intent at the end
				// means nothing is sent for this packet.
				Intent intent = null;
				//登录结果返回
				if (id.equals("Loginin") ){
					// From here through GetVersion, each block creates its intent before checking
					// iqcode, so a reply with any code is broadcast and only "1" adds the payload.
					// For example, a Loginin reply with iqcode "0" sends this action with
					// ResultCode "0" and the token but no LoginBean extra. Receivers must check
					// ResultCode before reading the bean.
					intent = new Intent("com.minelin.cyb.back.action"); 
					if("1".equals(iqcode)){
						// The payload is the decoded message, or the raw text if decoding threw.
						// If the server sent no message, this extra is null even on a "1" reply.
						intent.putExtra("LoginBean", message);
					}
				}
				if(id.equals("GetCommodityList")){
					// Each block pairs one id with one action and one extra key. A receiver must
					// register the exact action string and read the exact key, including its case:
					// GetCommodityListBean here starts upper-case, while indexCommodityBean below
					// starts lower-case.
					intent = new Intent("com.minelin.cyb.getcommoditylist.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("GetCommodityListBean", message);
					}
				}
				if(id.equals("IndexCommodity")){
					intent = new Intent("com.minelin.cyb.indexcommodity.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("indexCommodityBean", message);
					}
				}
				if(id.equals("SearchCompany")){
					intent = new Intent("com.minelin.cyb.searchcompany.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("SearchCompanyBean", message);
					}
				}
				if(id.equals("SaveProduct")){
					intent = new Intent("com.minelin.cyb.saveproduct.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("SaveProductBean", message);
					}
				}
				if(id.equals("GetBarCode")){
					intent = new Intent("com.minelin.cyb.getbarcode.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("GetBarCodeBean", message);
					}
				}
				if(id.equals("InventoryCommodity")){
					intent = new Intent("com.minelin.cyb.inventorycommodity.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("inventoryCommodityBean", message);
					}
				}
				if(id.equals("UpdateApplyshop")){
					intent = new Intent("com.minelin.cyb.updateapplyshop.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("UpdateApplyshopBean", message);
					}
				}
				if(id.equals("AddStorage")){
					intent = new Intent("com.minelin.cyb.addstorage.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("AddStorageBean", message);
					}
				}
				if(id.equals("GetBusinesses")){
					intent = new Intent("com.minelin.cyb.getbusinesses.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("getBusinessesBean", message);
					}
				}
				if(id.equals("GetOrderform")){
					intent = new Intent("com.minelin.cyb.getorderform.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("getOrderformBean", message);
					}
				}
				if(id.equals("GetListOrder")){
					intent = new Intent("com.minelin.cyb.getlistorder.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("getListOrderBean", message);
					}
				}
				if(id.equals("UpdateOrderStatus")){
					// This action and key use an underscore form instead of the dotted
					// "back.action" form used above. Matching is on the exact string, so both
					// styles work side by side.
					intent = new Intent("com.minelin.cyb.UpdateOrderStatus_back_action"); 
					if("1".equals(iqcode)){
						intent.putExtra("UpdateOrderStatus_bean", message);
					}
				}
				if(id.equals("UpdateOrderStatusFlowA")){
					// UpdateOrderStatus and UpdateOrderStatusFlowA never reach each other's block,
					// because equals compares the whole id and not a prefix.
					intent = new Intent("com.minelin.cyb.UpdateOrderStatusFlowA_back_action");
					if("1".equals(iqcode)){
						intent.putExtra("UpdateOrderStatusFlowA_bean", message);
					}
				}
				if(id.equals("GetReview")){
					intent = new Intent("com.minelin.cyb.getreview.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("getReviewBean", message);
					}
				}
				if(id.equals("GetMessage")){
					intent = new Intent("com.minelin.cyb.getmessage.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("getMessageBean", message);
					}
				}
				if(id.equals("AddCommodity")){
					intent = new Intent("com.minelin.cyb.addcommodity.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("addCommodityBean", message);
					}
				}
				if(id.equals("Registered")){
					intent = new Intent("com.minelin.cyb.registered.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("registeredBean", message);
					}
				}
				if(id.equals("Legalperson")){
					intent = new Intent("com.minelin.cyb.legalperson.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("legalpersonBean", message);
					}
				}
				if(id.equals("ChangePassword")){
					intent = new Intent("com.minelin.cyb.changepassword.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("changePasswordBean", message);
					}
				}
				if(id.equals("UpdateShopStatus")){
					intent = new Intent("com.minelin.cyb.updateshopstatus.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("UpdateShopStatusBean", message);
					}
				}
				if(id.equals("DeleteStock")){
					intent = new Intent("com.minelin.cyb.deletestock.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("deleteStockBean", message);
					}
				}
				if(id.equals("Updatelegalperson")){
					intent = new Intent("com.minelin.cyb.updatelegalperson.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("updatelegalpersonBean", message);
					}
				}
				if(id.equals("Searchlegalperson")){
					intent = new Intent("com.minelin.cyb.searchlegalperson.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("searchlegalpersonBean", message);
					}
				}
				if(id.equals("UpdateCommodity")){
					intent = new Intent("com.minelin.cyb.updatecommodity.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("updateCommodityBean", message);
					}
				}
				if(id.equals("AddVerifycode")){
					intent = new Intent("com.minelin.cyb.addverifycode.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("addVerifycodeBean", message);
					}
				}
				if(id.equals("ResYzm")){
					intent = new Intent("com.minelin.cyb.resyzm.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("resyzmBean", message);
					}
				}
				if(id.equals("SearchCommodityNo")){
					intent = new Intent("com.minelin.cyb.searchcommodityno.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("searchCommodityNoBean", message);
					}
				}
				if(id.equals("SearchCompanyClass")){
					intent = new Intent("com.minelin.cyb.searchcompanyclass.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("searchCompanyClassBean", message);
					}
				}
				if(id.equals("SearchCompanyName")){
					intent = new Intent("com.minelin.cyb.searchcompanyname.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("searchCompanyNameBean", message);
					}
				}
				if(id.equals("SearchListCompany")){
					intent = new Intent("com.minelin.cyb.searchlistcompany.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("searchListCompanyBean", message);
					}
				}
				if(id.equals("UpdateCommodityX")){
					// UpdateCommodity, UpdateCommodityX and UpdateCommodityXSpecification each
					// reach only their own block and action for the same whole-string reason.
					intent = new Intent("com.minelin.cyb.updatecommodityx.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("updateCommodityXBean", message);
					}
				}
				if(id.equals("AddFeedback")){
					intent = new Intent("com.minelin.cyb.addfeedback.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("addFeedbackBean", message);
					}
				}
				if(id.equals("Nostock")){
					intent = new Intent("com.minelin.cyb.nostock.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("nostockBean", message);
					}
				}
				if(id.equals("Addnostock")){
					intent = new Intent("com.minelin.cyb.addnostock.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("addnostockBean", message);
					}
				}
				if(id.equals("GetListexamine")){
					intent = new Intent("com.minelin.cyb.getlistexamine.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("getListexamineBean", message);
					}
				}
				if(id.equals("SearchCommodity")){
					intent = new Intent("com.minelin.cyb.searchcommodity.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("searchCommodityBean", message);
					}
				}
				if(id.equals("GetCategory")){
					intent = new Intent("com.minelin.cyb.getcategory.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("getCategoryBean", message);
					}
				}
				if(id.equals("GetProductCategory")){
					intent = new Intent("com.minelin.cyb.getproductcategory.back.action"); 
					if("1".equals(iqcode)){
						// This block reuses the getCategoryBean key of GetCategory with a
						// different action, so receivers tell the two replies apart by action, not
						// by key.
						intent.putExtra("getCategoryBean", message);
					}
				}
				if(id.equals("RecommendedState")){
					intent = new Intent("com.minelin.cyb.recommendedstate.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("recommendedStateBean", message);
					}
				}
				if(id.equals("Applyshop")){
					intent = new Intent("com.minelin.cyb.applyshop.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("applyshopBean", message);
					}
				}
				if(id.equals("SearchOrderList")){
					intent = new Intent("com.minelin.cyb.searchorderlist.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("searchOrderListBean", message);
					}
				}
				if(id.equals("GetPassword")){
					intent = new Intent("com.minelin.cyb.getpassword.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("getPasswordBean", message);
					}
				}
				if(id.equals("GetVersion")){
					intent = new Intent("com.minelin.cyb.getversion.back.action"); 
					if("1".equals(iqcode)){
						intent.putExtra("getVersionBean", message);
					}
				}
				if (id.equals("QueryServiceItem")){
					//商家服务项返回
					if("1".equals(iqcode)){
						// From here through FindOrdersItem, each block creates its intent only
						// when iqcode is "1". Any other code, null included, leaves intent null
						// for these ids and nothing is broadcast, so a screen waiting on one of
						// these actions receives nothing when the server reports failure.
						intent = new Intent("com.minelin.cyb.queryserviceitem.back.action");
						intent.putExtra("queryServiceItemBean", message);
					}
				}
				if (id.equals("QueryHDOrHB")){
					//商家活动或惠币设置返回
					if("1".equals(iqcode)){
						intent = new Intent("com.minelin.cyb.queryhdorhb.back.action");
						intent.putExtra("queryhdorhbbean", message);
					}
				}
				if (id.equals("AcceptOrder")){
					//商家接受订单
					if("1".equals(iqcode)){
						intent = new Intent("com.minelin.cyb.acceptorder.back.action");
						intent.putExtra("acceptorderbean", message);
					}
				}
				if (id.equals("RejectOrder")){
					//商家拒绝订单
					if("1".equals(iqcode)){
						intent = new Intent("com.minelin.cyb. rejectorder.back.action");
						intent.putExtra("rejectorderbean", message);
					}
				}
				if (id.equals("ConfirmOrder")){
					//商家确认已售
					if("1".equals(iqcode)){
						intent = new Intent("com.minelin.cyb.confirmorder.back.action");
						intent.putExtra("confirmorderbean", message);
					}
				}
				if (id.equals("ConfirmRefund")){
					//商家确认退款
					if("1".equals(iqcode)){
						intent = new Intent("com.minelin.cyb. confirmrefund.back.action");
						intent.putExtra("confirmrefundbean", message);
					}
				}
                // This block and several after it use action strings that do not follow the
                // "com.minelin.cyb....back.action" pattern. A receiver matches only the exact string,
                // so changing an action here requires the same change where it is registered.
                if (id.equals("QueryAreaInfoById")){
                    if("1".equals(iqcode)){
                        intent = new Intent("QUERYAREAINFOBYID_BACK_ACTION");
                        intent.putExtra("QUERYAREAINFOBYID_RESPONSE_MODEL", message);
                    }
                }
                if (id.equals("QueryReservationRecordbycompany")){
                    if("1".equals(iqcode)){
                        intent = new Intent("QUERYRESERVATIONRECORDBYCOMPANY_BACK_ACTION");
                        intent.putExtra("QUERYRESERVATIONRECORDBYCOMPANY_BEAN", message);
                    }
                }
                if (id.equals("UpdateReservationRecord")){
                    if("1".equals(iqcode)){
                        intent = new Intent("UPDATERESERVATIONRECORD_BACK_ACTION");
                        intent.putExtra("UPDATERESERVATIONRECORD_BEAN", message);
                    }
                }
                if(id.equals("RecurrenceQRCode")) {
                    if("1".equals(iqcode)){
                        intent = new Intent("RECURRENCEQRCODE_BACK_ACTION");
                        intent.putExtra("RECURRENCEQRCODE_BEAN", message);
                    }
                }
                 if(id.equals("SearchMerchantCoupons")) {
                     if ("1".equals(iqcode)) {
                         intent = new Intent("com.minelin.th.SearchMerchantCoupons_back_action");
                         intent.putExtra("SearchMerchantCoupons_bean", message);
                     }
                 }
                if(id.equals("WithdrawCouponsActivity")) {
                    if ("1".equals(iqcode)) {
                        intent = new Intent("com.minelin.th.WithdrawCouponsActivity_back_action");
                        intent.putExtra("WithdrawCouponsActivity_bean", message);
                    }
                }

				//查询商家报价返回数据
				if (id.equals("QuerySupplierProduct")){
					if("1".equals(iqcode)){
						// QuerySupplierProduct and QuerySupplierProductWithSpe further down have
						// separate actions and keys, so a receiver for one never sees the other's
						// replies.
						intent = new Intent("com.minelin.cyb.QUERYSUPPLIERPRODUCT_BACK_ACTION");
						intent.putExtra("QUERYSUPPLIERPRODUCT_RESPONSE_MODEL", message);
					}
				}

                //提交需求并发布
                if(id.equals("AddProjectAndPublish")){
                    if("1".equals(iqcode)){
                        intent = new Intent("com.minelin.cyb.ADDPROJECTANDPUBLISH_BACK_ACTION");
                        intent.putExtra("ADDPROJECTANDPUBLISH_RESPONSE_MODEL", message);
                    }
                }

                //发布（推荐采购）
                if(id.equals("AddPublish")){
                    if("1".equals(iqcode)){
                        intent = new Intent("com.minelin.cyb.ADDPUBLISH_BACK_ACTION");
                        intent.putExtra("ADDPUBLISH_RESPONSE_MODEL", message);
                    }
                }

                //重新挂出
                if(id.equals("PutawayProject")){
                    if("1".equals(iqcode)){
                        intent = new Intent("com.minelin.cyb.PUTAWAYPROJECT_BACK_ACTION");
                        intent.putExtra("PUTAWAYPROJECT_RESPONSE_MODEL", message);
                    }
                }
                //重新发布
                if(id.equals("ReleasePublish")){
                    if("1".equals(iqcode)){
                        intent = new Intent("com.minelin.cyb.RELEASEPUBLISH_BACK_ACTION");
                        intent.putExtra("RELEASEPUBLISH_RESPONSE_MODEL", message);
                    }
                }
                //删除需求
                if(id.equals("DeleteProject")){
                    if("1".equals(iqcode)){
                        intent = new Intent("com.minelin.cyb.DELETEPROJECT_BACK_ACTION");
                        intent.putExtra("DELETEPROJECT_RESPONSE_MODEL", message);
                    }
                }
                //查询需求列表
                if(id.equals("QueryProjectAndPulish")){
                    if("1".equals(iqcode)){
                        intent = new Intent("com.minelin.cyb.QUERYPROJECTANDPULISH_BACK_ACTION");
                        intent.putExtra("QUERYPROJECTANDPULISH_RESPONSE_MODEL", message);
                    }
                }
                //查询发布单
                if(id.equals("QueryPublish")){
                    if("1".equals(iqcode)){
                        intent = new Intent("com.minelin.cyb.QUERYPUBLISH_BACK_ACTION");
                        intent.putExtra("QUERYPUBLISH_RESPONSE_MODEL", message);
                    }
                }
                //保存到我的需求
                if(id.equals("AddToMyProject")){
                    if("1".equals(iqcode)){
                        intent = new Intent("com.minelin.cyb.ADDTOMYPROJECT_BACK_ACTION");
                        intent.putExtra("ADDTOMYPROJECT_RESPONSE_MODEL", message);
                    }
                }
                //招商中心提交需求并发布
                if(id.equals("UpdateProjectAndPublish")){
                    if("1".equals(iqcode)){
                        intent = new Intent("com.minelin.cyb.UPDATEPROJECTANDPUBLISH_BACK_ACTION");
                        intent.putExtra("UPDATEPROJECTANDPUBLISH_RESPONSE_MODEL", message);
                    }
                }
                //根据项目id查询项目详情
                if(id.equals("GetProDetailByProId")){
                    if("1".equals(iqcode)){
                        intent = new Intent("com.minelin.cyb.GETPRODETAILBYPROID_BACK_ACTION");
                        intent.putExtra("GETPRODETAILBYPROID_RESPONSE_MODEL", message);
                    }
                }
				if(id.equals("AddBtbOrder")){
					if("1".equals(iqcode)){
						// The B2B order and cart blocks build their names from the id in upper
						// case. For example, AddBtbOrder becomes action
						// "com.minelin.cyb.ADDBTBORDER_BACK_ACTION" with key
						// "ADDBTBORDER_RESPONSE_MODEL".
						intent = new Intent("com.minelin.cyb.ADDBTBORDER_BACK_ACTION");
						intent.putExtra("ADDBTBORDER_RESPONSE_MODEL", message);
					}
				}
				if(id.equals("FindBtbOrdersItem")){
					if("1".equals(iqcode)){
						intent = new Intent("com.minelin.cyb.FINDBTBORDERSITEM_BACK_ACTION");
						intent.putExtra("FINDBTBORDERSITEM_RESPONSE_MODEL", message);
					}
				}
				if(id.equals("UpdBtbOrder")){
					if("1".equals(iqcode)){
						intent = new Intent("com.minelin.cyb.UPDBTBORDER_BACK_ACTION");
						intent.putExtra("UPDBTBORDER_RESPONSE_MODEL", message);
					}
				}
				if(id.equals("UpdBtbOrderParent")){
					if("1".equals(iqcode)){
						intent = new Intent("com.minelin.cyb.UPDBTBORDERPARENT_BACK_ACTION");
						intent.putExtra("UPDBTBORDERPARENT_RESPONSE_MODEL", message);
					}
				}
				if(id.equals("FindBtbOrdersSeller")){
					if("1".equals(iqcode)){
						intent = new Intent("com.minelin.cyb.FINDBTBORDERSSELLER_BACK_ACTION");
						intent.putExtra("FINDBTBORDERSSELLER_RESPONSE_MODEL", message);
					}
				}
				if(id.equals("FindBtbOrdersBuyer")){
					if("1".equals(iqcode)){
						intent = new Intent("com.minelin.cyb.FINDBTBORDERSBUYER_BACK_ACTION");
						intent.putExtra("FINDBTBORDERSBUYER_RESPONSE_MODEL", message);
					}
				}
				if(id.equals("FindB2BShoppingCart")){
					if("1".equals(iqcode)){
						intent = new Intent("com.minelin.cyb.FINDB2BSHOPPINGCART_BACK_ACTION");
						intent.putExtra("FINDB2BSHOPPINGCART_RESPONSE_MODEL", message);
					}
				}
				if(id.equals("RemoveB2BShoppingCartItem")){
					if("1".equals(iqcode)){
						intent = new Intent("com.minelin.cyb.REMOVEB2BSHOPPINGCARTITEM_BACK_ACTION");
						intent.putExtra("REMOVEB2BSHOPPINGCARTITEM_RESPONSE_MODEL", message);
					}
				}
				if(id.equals("AddB2BShoppingCart")){
					if("1".equals(iqcode)){
						intent = new Intent("com.minelin.cyb.ADDB2BSHOPPINGCART_BACK_ACTION");
						intent.putExtra("ADDB2BSHOPPINGCART_RESPONSE_MODEL", message);
					}
				}
				if(id.equals("UpdateB2BShoppingCartItem")){
					if("1".equals(iqcode)){
						intent = new Intent("com.minelin.cyb.UPDATEB2BSHOPPINGCARTITEM_BACK_ACTION");
						intent.putExtra("UPDATEB2BSHOPPINGCARTITEM_RESPONSE_MODEL", message);
					}
				}
				if(id.equals("PriceChecking")){
					if("1".equals(iqcode)){
						intent = new Intent("com.minelin.cyb.PRICECHECKING_BACK_ACTION");
						intent.putExtra("PRICECHECKING_RESPONSE_MODEL", message);
					}
				}
				if(id.equals("AddAreaBook")){
					if("1".equals(iqcode)){
						// The address-book blocks do not derive their names from the id.
						// ModifyAreaBook maps to addareabookedit with key AreaBookEdit,
						// FindAddress to addareabookquery with AreaBookQuery, and FindArea to
						// addressmanagelist with Area. Look these strings up here rather than
						// inferring them.
						intent = new Intent("com.minelin.cyb.addareabook.back.action");
						intent.putExtra("AreaBook", message);
					}
				}
				if(id.equals("ModifyAreaBook")){
					if("1".equals(iqcode)){
						intent = new Intent("com.minelin.cyb.addareabookedit.back.action");
						intent.putExtra("AreaBookEdit", message);
					}
				}
				if(id.equals("ModifyDefaultForAreaBook")){
					if("1".equals(iqcode)){
						intent = new Intent("com.minelin.cyb.addareabookdefult.back.action");
						intent.putExtra("AreaBookDefult", message);
					}
				}
				if(id.equals("RemoveAreaBook")){
					if("1".equals(iqcode)){
						intent = new Intent("com.minelin.cyb.addareabookdel.back.action");
						intent.putExtra("AreaBookDel", message);
					}
				}
				if(id.equals("FindAddress")){
					if("1".equals(iqcode)){
						intent = new Intent("com.minelin.cyb.addareabookquery.back.action");
						intent.putExtra("AreaBookQuery", message);
					}
				}
				if(id.equals("FindArea")){
					if("1".equals(iqcode)){
						intent = new Intent("com.minelin.cyb.addressmanagelist.back.action");
						intent.putExtra("Area", message);
					}
				}
				if(id.equals("GetConfig")){
					if("1".equals(iqcode)){
						intent = new Intent("com.minelin.cyb.GET_CONFIG_BACK_ACTION");
						intent.putExtra("GET_CONFIG_RESPONSE_MODEL", message);
					}
				}
				if(id.equals("FindOrdersCompany")){
					if("1".equals(iqcode)){
						intent = new Intent("com.minelin.cyb.FINDORDERSCOMPANY_BACK_ACTION");
						intent.putExtra("FINDORDERSCOMPANY_RESPONSE_MODEL", message);
					}
				}
				if(id.equals("UpdOrder")){
					if("1".equals(iqcode)){
						intent = new Intent("com.minelin.cyb.UPDORDER_BACK_ACTION");
						intent.putExtra("UPDORDER_RESPONSE_MODEL", message);
					}
				}
				if(id.equals("FindOrdersItem")){
					if("1".equals(iqcode)){
						intent = new Intent("com.minelin.cyb.FINDORDERSITEM_BACK_ACTION");
						intent.putExtra("FINDORDERSITEM_RESPONSE_MODEL", message);
					}
				}
                if("SelectCategroy".equals(id)){
                    // From here to the end, most blocks again create the intent for any iqcode. On
                    // "0" or null they also add a ResultCode extra in the block, while a code such
                    // as "2" adds nothing in the block but is still broadcast. ListMessageBean and
                    // SelectBaseProductPublic are the exceptions and send only on "1".
                    intent = new Intent("com.minelin.cyb.SelectCategroy_Back_Action");
                    if("1".equals(iqcode)){
                        try {
                            intent.putExtra("SelectCategroy_Bean",message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if("0".equals(iqcode) || iqcode == null){
                        // Set only for "0" or a null code; the final step writes ResultCode again
                        // before sending.
                        intent.putExtra("ResultCode", "SERVER_RESPONSE_ERROR");
                    }
                }
                //消息列表
                if("ListMessageBean".equals(id) && "1".equals(iqcode)){
                    // The "1" check is part of the match itself, so any other code leaves intent
                    // as it was and nothing is sent for this id.
                    intent = new Intent("LIST_MESSAGE_BEAN_BACK_ACTION");
                    try {
                        intent.putExtra("LIST_MESSAGE_BEAN_RESPONSE_MODEL", message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if("SelectCategroy".equals(id)){
                    // Repeats the SelectCategroy block above with the same action and keys. Both
                    // match the same packet, so this one replaces the earlier intent with an equal
                    // one and the packet still yields a single broadcast.
                    intent = new Intent("com.minelin.cyb.SelectCategroy_Back_Action");
                    if("1".equals(iqcode)){
                        try {
                            intent.putExtra("SelectCategroy_Bean",message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if("0".equals(iqcode) || iqcode == null){
                        intent.putExtra("ResultCode", "SERVER_RESPONSE_ERROR");
                    }
                }

                //选择采购型产品
                if(id.equals("SelectBaseProductPublic")){
                    if("1".equals(iqcode)){
                        // Like the blocks before SelectCategroy, this one creates the intent only
                        // on "1", so a failed reply is not broadcast.
                        intent = new Intent("com.minelin.cyb.SELECTBASEPRODUCTPUBLIC_BACK_ACTION");
                        intent.putExtra("SELECTBASEPRODUCTPUBLIC_RESPONSE_MODEL", message);
                    }
                }
                if("GetAdListMj".equals(id)){
                    intent = new Intent("com.minelin.cyb.GetAdListMj_Back_Action");
                    // The key starts with a lower-case g while the action keeps the id's capital,
                    // and receivers must use each exactly as written.
                    if("1".equals(iqcode)){
                        try {
                            intent.putExtra("getAdListMj_Bean",message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if("0".equals(iqcode) || iqcode == null){
                        intent.putExtra("ResultCode", "SERVER_RESPONSE_ERROR");
                    }
                    }
                if("SelectSeconedCatetroySimple".equals(id)){
                    intent = new Intent("com.minelin.cyb.SelectSeconedCatetroySimple_Back_Action");
                    if("1".equals(iqcode)){
                        try {
                            // This id reuses the SelectCategroy_Bean key under its own action, so
                            // a receiver distinguishes the two replies by action.
                            intent.putExtra("SelectCategroy_Bean",message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if("0".equals(iqcode) || iqcode == null){
                        intent.putExtra("ResultCode", "SERVER_RESPONSE_ERROR");
                    }
                }
                if("QueryMainDisplayMj".equals(id)){
                    intent = new Intent("com.minelin.cyb.QueryMainDisplayMj_Back_Action");
                    if("1".equals(iqcode)){
                        try {
                            intent.putExtra("QueryMainDisplayMj_Bean",message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if("0".equals(iqcode) || iqcode == null){
                        intent.putExtra("ResultCode", "SERVER_RESPONSE_ERROR");
                    }
                }
				if("FindProductListByIdsMj".equals(id)){
					intent = new Intent("com.minelin.cyb.FindProductListByIdsMj_Back_Action");
					if("1".equals(iqcode)){
						try {
							intent.putExtra("FindProductListByIdsMj_Bean",message);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if("0".equals(iqcode) || iqcode == null){
						intent.putExtra("ResultCode", "SERVER_RESPONSE_ERROR");
					}
				}
                if("SelectSeconedCatetroyBase".equals(id)){
                    intent = new Intent("com.minelin.cyb.SELECTSECONEDCATETROYBASE_BACK_ACTION");
                    if("1".equals(iqcode)){
                        try {
                            intent.putExtra("SelectSeconedCatetroyBase_Bean",message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if("0".equals(iqcode) || iqcode == null){
                        intent.putExtra("ResultCode", "SERVER_RESPONSE_ERROR");
                    }
                }
		        //商品规格rukudan
				 if("AddStorageSpecification".equals(id)){
		                // The action and key here use "addstoragemeas" rather than the id, and
		                // they are separate from the plain AddStorage action above.
		                intent = new Intent("com.minelin.cyb.addstoragemeas_back_action");
		                if("1".equals(iqcode)){
		                    try {
		                    	  intent.putExtra("addstoragemeas_bean",message);
		                    } catch (Exception e) {
		                        e.printStackTrace();
		                    }
		                } else if("0".equals(iqcode) || iqcode == null){
		                    intent.putExtra("ResultCode", "SERVER_RESPONSE_ERROR");
		                }
				 }
				 //根据品类id获取品类详细信息包含规格
				 if("GetCategorySpecification".equals(id)){
		                intent = new Intent("com.minelin.cyb.getCategorySpecification_back_action");
		                if("1".equals(iqcode)){
		                    try {
		                    	  intent.putExtra("getCategorySpecification_bean",message);
		                    } catch (Exception e) {
		                        e.printStackTrace();
		                    }
		                } else if("0".equals(iqcode) || iqcode == null){
		                    intent.putExtra("ResultCode", "SERVER_RESPONSE_ERROR");
		                }
				 }
				 //列表审核规格
				 if("GetListexamineSpecification".equals(id)){
		                intent = new Intent("com.minelin.cyb.getListexamineSpecification_back_action");
		                if("1".equals(iqcode)){
		                    try {
		                    	  intent.putExtra("getListexamineSpecification_bean",message);
		                    } catch (Exception e) {
		                        e.printStackTrace();
		                    }
		                } else if("0".equals(iqcode) || iqcode == null){
		                    intent.putExtra("ResultCode", "SERVER_RESPONSE_ERROR");
		                }
				 }
				 //首页展示规格
				 if("IndexCommoditySpecification".equals(id)){
		                intent = new Intent("com.minelin.cyb.IndexCommoditySpecification_back_action");
		                if("1".equals(iqcode)){
		                    try {
		                    	  intent.putExtra("IndexCommoditySpecification_bean",message);
		                    } catch (Exception e) {
		                        e.printStackTrace();
		                    }
		                } else if("0".equals(iqcode) || iqcode == null){
		                    intent.putExtra("ResultCode", "SERVER_RESPONSE_ERROR");
		                }
				 }
				 //编辑采托规格
				 if("UpdateCommodityXSpecification".equals(id)){
		                intent = new Intent("com.minelin.cyb.UpdateCommodityXSpecification_back_action");
		                if("1".equals(iqcode)){
		                    try {
		                    	  intent.putExtra("UpdateCommodityXSpecification_bean",message);
		                    } catch (Exception e) {
		                        e.printStackTrace();
		                    }
		                } else if("0".equals(iqcode) || iqcode == null){
		                    intent.putExtra("ResultCode", "SERVER_RESPONSE_ERROR");
		                }
				 }
				 if("SearchCommoditySpecification".equals(id)){
		                intent = new Intent("com.minelin.cyb.SearchCommoditySpecification_back_action");
		                if("1".equals(iqcode)){
		                    try {
		                    	  intent.putExtra("SearchCommoditySpecification_bean",message);
		                    } catch (Exception e) {
		                        e.printStackTrace();
		                    }
		                } else if("0".equals(iqcode) || iqcode == null){
		                    intent.putExtra("ResultCode", "SERVER_RESPONSE_ERROR");
		                }
				 }
				 if("GetCommodityListSpecification".equals(id)){
		                intent = new Intent("com.minelin.cyb.GetCommodityListSpecification_back_action");
		                if("1".equals(iqcode)){
		                    try {
		                    	  intent.putExtra("GetCommodityListSpecification_bean",message);
		                    } catch (Exception e) {
		                        e.printStackTrace();
		                    }
		                } else if("0".equals(iqcode) || iqcode == null){
		                    intent.putExtra("ResultCode", "SERVER_RESPONSE_ERROR");
		                }
				 }

				//招商中心提交需求并发布（现货）
                if("AddToMyProjectWithSpecification".equals(id)){
                    intent = new Intent("com.minelin.cyb.ADDTOMYPROJECTWITHSPECIFICATION_BACK_ACTION");
                    if("1".equals(iqcode)){
                        try {
                            intent.putExtra("ADDTOMYPROJECTWITHSPECIFICATION_RESPONSE_MODEL", message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if("0".equals(iqcode) || iqcode == null){
                        intent.putExtra("ResultCode", "SERVER_RESPONSE_ERROR");
                    }
                }

				//查询订单
				if("QueryOrderDetilsNew".equals(id)){
					intent = new Intent("com.minelin.cyb.QueryOrderDetilsNew_back_action");
					if("1".equals(iqcode)){
						try {
							intent.putExtra("QueryOrderDetilsNew_bean", message);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if("0".equals(iqcode) || iqcode == null){
						intent.putExtra("ResultCode", "SERVER_RESPONSE_ERROR");
					}
				}
				//买卖家订单列表数据
				if("SearchOrderListViewForBuyer".equals(id)){
					intent = new Intent("com.minelin.cyb.SearchOrderListViewForBuyer_back_action");
					if("1".equals(iqcode)){
						try {
							intent.putExtra("SearchOrderListViewForBuyer_bean", message);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if("0".equals(iqcode) || iqcode == null){
						intent.putExtra("ResultCode", "SERVER_RESPONSE_ERROR");
					}
				}
				if("QuerySupplierProductWithSpe".equals(id)){
					intent = new Intent("com.minelin.cyb.QUERYSUPPLIERPRODUCTWITHSPE_BACK_ACTION");
					if("1".equals(iqcode)){
						try {
							intent.putExtra("QUERYSUPPLIERPRODUCTWITHSPE_RESPONSE_MODEL", message);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if("0".equals(iqcode) || iqcode == null){
						intent.putExtra("ResultCode", "SERVER_RESPONSE_ERROR");
					}
				}
				//编辑翻单优质价
				if("SelectBaseProductPublicBySn".equals(id)){
					intent = new Intent("com.minelin.cyb.SelectBaseProductPublicBySn_back_action");
					if("1".equals(iqcode)){
						try {
							intent.putExtra("SelectBaseProductPublicBySn_bean", message);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if("0".equals(iqcode) || iqcode == null){
						intent.putExtra("ResultCode", "SERVER_RESPONSE_ERROR");
					}
				}
                //状态快捷筛选
                if("SearchOrderListViewFlowABuyerNew".equals(id)){
                    intent = new Intent("com.minelin.cyb.SearchOrderListViewFlowABuyerNew_back_action");
                    if("1".equals(iqcode)){
                        try {
                            intent.putExtra("SearchOrderListViewFlowABuyerNew_bean",message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if("0".equals(iqcode) || iqcode == null){
                        intent.putExtra("ResultCode", "SERVER_RESPONSE_ERROR");
                    }
                }
                //医疗交易状态快捷筛选
                if("SearchOrderListViewFlowABuyerNew".equals(id)){
                    // Repeats the block just above for the same id, action and key; this later
                    // match replaces that intent, so one broadcast results.
                    intent = new Intent("com.minelin.cyb.SearchOrderListViewFlowABuyerNew_back_action");
                    if("1".equals(iqcode)){
                        try {
                            intent.putExtra("SearchOrderListViewFlowABuyerNew_bean",message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if("0".equals(iqcode) || iqcode == null){
                        intent.putExtra("ResultCode", "SERVER_RESPONSE_ERROR");
                    }
                }
                //卖家医疗交易核销
                if("VerifyOrderVzm".equals(id)){
                    intent = new Intent("com.minelin.cyb.VerifyOrderVzm_back_action");
                    if("1".equals(iqcode)){
                        try {
                            intent.putExtra("VerifyOrderVzm_bean",message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if("0".equals(iqcode) || iqcode == null){
                        intent.putExtra("ResultCode", "SERVER_RESPONSE_ERROR");
                    }
                }
                //交易一键跳转
                if("GetRouteSkip".equals(id)){
                    // Uses the com.minelin.th prefix, as do the two coupon blocks earlier, so a
                    // receiver registered under a com.minelin.cyb action does not match it.
                    intent = new Intent("com.minelin.th.GetRouteSkip_back_action");
                    if("1".equals(iqcode)){
                        try {
                            intent.putExtra("GetRouteSkip_bean",message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if("0".equals(iqcode) || iqcode == null){
                        intent.putExtra("ResultCode", "SERVER_RESPONSE_ERROR");
                    }
                }
				// No matching response id: nothing to broadcast
				if (intent != null) {
					// These extras are written after each block's own extras, so the value set
					// here replaces any ResultCode a block put in. Tracing SelectCategroy with
					// iqcode "0": the block sets "SERVER_RESPONSE_ERROR", then this line sets
					// ResultCode to "0", which is what receivers read. With a null code the
					// delivered extra is null, and token may likewise be null.
					intent.putExtra("ResultCode", iqcode);
					intent.putExtra("token", token);
					intent.setPackage(mXMPPManager.getmNotificationService().getPackageName());
					// sendBroadcast returns without waiting for receivers, so processPacket
					// finishes before any receiver handles the result.
					mXMPPManager.getmNotificationService().sendBroadcast(intent);
				}
			}
		}
	}

}
