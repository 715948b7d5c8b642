/*
 * Sends the stored XBean to the server as a GET-type NotificationIQ. The bean is serialized with
 * Gson, URL-encoded in GBK, and attached as the message beside the token. After the packet goes
 * out on the manager's connection, run() calls the manager's runTask.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.honor.cy.bean.XBean;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class UpdateCommodityXTask implements Runnable {
    private static final String TAG = "UpdateCommodityXTask";
    
    private XMPPManager mXmppManager;
    private String token;
    /**
     * Serialized in full by Gson, so every non-transient field of the bean ends up in the message.
     */
    private XBean bean;
    
    public UpdateCommodityXTask(XMPPManager xmppManager,XBean bean,String token) {
        mXmppManager = xmppManager;
        this.bean=bean;
        this.token=token;
    }

    @Override
	public void run() {
        Log.i(TAG, "UpdateCommodityXTask run.....start");
       
        NotificationIQ niq = new NotificationIQ();
        niq.setTo("cheyou.logic.cheyouapp");
        niq.setFrom(mXmppManager.getmConnection().getUser());
        niq.setType(IQ.Type.GET);
        // The id "UpdateCommodityX" is the only difference from UpdateCommodityTask apart from the
        // bean type.
        niq.setId("UpdateCommodityX");
        niq.setToken(token);
        String msg = "";
        Gson mGson = new Gson();
		try {
			// On UnsupportedEncodingException the stack trace is printed and msg stays "".
			msg = URLEncoder.encode(mGson.toJson(bean), "gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		niq.setMessage(msg);
        mXmppManager.getmConnection().sendPacket(niq);
        mXmppManager.runTask();
   
	}

}
