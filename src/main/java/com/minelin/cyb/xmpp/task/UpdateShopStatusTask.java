/*
 * Sends a shop-status change as a single XMPP IQ packet. The ShopStatus bean is converted to JSON,
 * URL-encoded in GBK, and placed in the message next to the token. The packet goes out over the
 * manager's connection, followed by a call to the manager's runTask.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.com.honor.qianhong.bean.ShopStatus;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class UpdateShopStatusTask implements Runnable {
    private static final String TAG = "UpdateShopStatusTask";
    
    private XMPPManager mXmppManager;
    private String token;
    private ShopStatus bean;
    
    public UpdateShopStatusTask(XMPPManager xmppManager,ShopStatus bean,String token) {
        mXmppManager = xmppManager;
        this.bean=bean;
        this.token=token;
    }

    @Override
	public void run() {
        Log.i(TAG, "UpdateShopStatusTask run.....start");
       
        NotificationIQ niq = new NotificationIQ();
        niq.setTo("cheyou.logic.cheyouapp");
        niq.setFrom(mXmppManager.getmConnection().getUser());
        niq.setType(IQ.Type.GET);
        // The id "UpdateShopStatus" selects the operation; everything else matches the sibling
        // tasks.
        niq.setId("UpdateShopStatus");
        niq.setToken(token);
        String msg = "";
        Gson mGson = new Gson();
		try {
			// Gson writes {"a":1}, which is sent as %7B%22a%22%3A1%7D. On
			// UnsupportedEncodingException, msg remains "".
			msg = URLEncoder.encode(mGson.toJson(bean), "gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		niq.setMessage(msg);
        mXmppManager.getmConnection().sendPacket(niq);
        // Called on the same thread right after the packet is handed to the connection.
        mXmppManager.runTask();
   
	}

}
