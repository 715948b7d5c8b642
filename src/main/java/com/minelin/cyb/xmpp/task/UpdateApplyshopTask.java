/*
 * Sends a shop-application update to the server as a single XMPP IQ packet. The constructor only
 * stores the manager, bean and token. run() serializes the bean to JSON, URL-encodes it in GBK,
 * sends it over the manager's connection, then calls the manager's runTask. No reply is read here.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.com.honor.qianhong.bean.UpdateShopBean;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class UpdateApplyshopTask implements Runnable {
    private static final String TAG = "UpdateApplyshopTask";
    
    private XMPPManager mXmppManager;
    private String token;
    private UpdateShopBean bean;
    
    public UpdateApplyshopTask(XMPPManager xmppManager,UpdateShopBean bean,String token) {
        mXmppManager = xmppManager;
        this.bean=bean;
        this.token=token;
    }

    @Override
	public void run() {
        Log.i(TAG, "UpdateApplyshopTask run.....start");
       
        NotificationIQ niq = new NotificationIQ();
        niq.setTo("cheyou.logic.cheyouapp");
        niq.setFrom(mXmppManager.getmConnection().getUser());
        niq.setType(IQ.Type.GET);
        // This fixed id is the only thing that sets this request apart from the sibling update
        // tasks, which build the same packet with other ids and beans.
        niq.setId("UpdateApplyshop");
        niq.setToken(token);
        String msg = "";
        Gson mGson = new Gson();
		try {
			// Percent-encoding turns {"a":1} into %7B%22a%22%3A1%7D. If GBK is unsupported, msg
			// keeps "" and that empty message is still sent.
			msg = URLEncoder.encode(mGson.toJson(bean), "gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		niq.setMessage(msg);
        mXmppManager.getmConnection().sendPacket(niq);
        // Reached only after sendPacket returns without throwing, on the same thread that built
        // the packet.
        mXmppManager.runTask();
   
	}

}
