/*
 * Reports an order-status change to the server. run() builds a GET-type NotificationIQ carrying
 * the token and the OrderStatusBean as GBK URL-encoded JSON. It sends the packet on the manager's
 * connection and then calls runTask. A task sends exactly one packet each time run() is called.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.com.honor.qianhong.bean.OrderStatusBean;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class UpdateOrderStatusTask implements Runnable {
    private static final String TAG = "UpdateOrderStatusTask";
    
    private XMPPManager mXmppManager;
    private String token;
    private OrderStatusBean bean;
    
    public UpdateOrderStatusTask(XMPPManager xmppManager,OrderStatusBean bean,String token) {
        mXmppManager = xmppManager;
        this.bean=bean;
        this.token=token;
    }

    @Override
	public void run() {
        Log.i(TAG, "UpdateOrderStatusTask run.....start");
       
        NotificationIQ niq = new NotificationIQ();
        niq.setTo("cheyou.logic.cheyouapp");
        niq.setFrom(mXmppManager.getmConnection().getUser());
        niq.setType(IQ.Type.GET);
        // The id "UpdateOrderStatus" tells this packet apart from the other update tasks, which
        // share the same recipient and structure.
        niq.setId("UpdateOrderStatus");
        niq.setToken(token);
        String msg = "";
        Gson mGson = new Gson();
		try {
			// If encoding fails, the catch leaves msg as "" and the packet is still sent.
			msg = URLEncoder.encode(mGson.toJson(bean), "gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		niq.setMessage(msg);
        mXmppManager.getmConnection().sendPacket(niq);
        // Invoked only after sendPacket has returned.
        mXmppManager.runTask();
   
	}

}
