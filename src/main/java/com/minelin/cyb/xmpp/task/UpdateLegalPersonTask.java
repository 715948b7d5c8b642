/*
 * Submits an update of legal-person details as one XMPP IQ packet. The bean goes through Gson and
 * then GBK URL-encoding before it is set as the message. The token rides in its own field. After
 * sending on the manager's connection, run() calls runTask on the same manager.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.com.honor.qianhong.bean.UpdateLegalpersonBean;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class UpdateLegalPersonTask implements Runnable {
    private static final String TAG = "UpdateLegalPersonTask";
    
    private XMPPManager mXmppManager;
    private String token;
    private UpdateLegalpersonBean bean;
    
    public UpdateLegalPersonTask(XMPPManager xmppManager,UpdateLegalpersonBean bean,String token) {
        mXmppManager = xmppManager;
        this.bean=bean;
        this.token=token;
    }

    @Override
	public void run() {
        Log.i(TAG, "UpdateLegalPersonTask run.....start");
       
        NotificationIQ niq = new NotificationIQ();
        niq.setTo("cheyou.logic.cheyouapp");
        niq.setFrom(mXmppManager.getmConnection().getUser());
        niq.setType(IQ.Type.GET);
        // Spelled "Updatelegalperson", with lowercase l and p, unlike the class name. The string
        // is sent exactly as written.
        niq.setId("Updatelegalperson");
        niq.setToken(token);
        String msg = "";
        Gson mGson = new Gson();
		try {
			// For example, a space in a JSON value is sent as "+" and a quote as %22.
			msg = URLEncoder.encode(mGson.toJson(bean), "gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		niq.setMessage(msg);
        mXmppManager.getmConnection().sendPacket(niq);
        // Follows the send directly, with no wait for any reply packet.
        mXmppManager.runTask();
   
	}

}
