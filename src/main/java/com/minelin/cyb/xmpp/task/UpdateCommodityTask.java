/*
 * Pushes a commodity update to the server. run() turns the stored bean into GBK URL-encoded JSON,
 * wraps it with the token in a GET-type NotificationIQ, sends it on the manager's connection, and
 * then calls runTask. Each instance carries one bean and one token, fixed at construction.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.com.honor.qianhong.bean.UpdateCommodityBean;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class UpdateCommodityTask implements Runnable {
    private static final String TAG = "UpdateCommodityTask";
    
    private XMPPManager mXmppManager;
    private String token;
    private UpdateCommodityBean bean;
    
    public UpdateCommodityTask(XMPPManager xmppManager,UpdateCommodityBean bean,String token) {
        mXmppManager = xmppManager;
        this.bean=bean;
        this.token=token;
    }

    @Override
	public void run() {
        Log.i(TAG, "UpdateCommodityTask run.....start");
       
        NotificationIQ niq = new NotificationIQ();
        niq.setTo("cheyou.logic.cheyouapp");
        niq.setFrom(mXmppManager.getmConnection().getUser());
        niq.setType(IQ.Type.GET);
        // The id "UpdateCommodity" names the operation. The packet layout is otherwise identical
        // to the other update tasks.
        niq.setId("UpdateCommodity");
        niq.setToken(token);
        String msg = "";
        Gson mGson = new Gson();
		try {
			// Non-ASCII text in the JSON becomes GBK bytes written as %XX pairs, and spaces become
			// "+".
			msg = URLEncoder.encode(mGson.toJson(bean), "gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		niq.setMessage(msg);
        mXmppManager.getmConnection().sendPacket(niq);
        // Called after the send, so it runs even though nothing waits for a response.
        mXmppManager.runTask();
   
	}

}
