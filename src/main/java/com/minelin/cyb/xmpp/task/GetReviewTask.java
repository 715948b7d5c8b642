/*
 * Sends a plain String to cheyou.logic.cheyouapp as a GET NotificationIQ with the id "GetReview".
 * The string goes through Gson and then GBK URL encoding, and is set as the message with the token
 * attached. run sends the packet on the manager's connection and then calls runTask.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

/**
 * 获取审核履历
 */
public class GetReviewTask implements Runnable {
    private static final String TAG = "GetReviewTask";
    private String bean;
    private XMPPManager mXmppManager;
    private String token;

    public GetReviewTask(XMPPManager xmppManager, String bean, String token) {
        this.mXmppManager = xmppManager;
        this.bean = bean;
        this.token = token;
    }

    @Override
    public void run() {
        Log.i(TAG, "GetReviewTask run.....start");
        NotificationIQ niq = new NotificationIQ();
        niq.setTo("cheyou.logic.cheyouapp");
        niq.setFrom(mXmppManager.getmConnection().getUser());

        niq.setType(IQ.Type.GET);
        niq.setId("GetReview");
        niq.setToken(token);
        String msg = "";
        Gson mGson = new Gson();
        try {
            // Gson writes a String as a quoted JSON literal, so abc becomes "abc" and is then
            // encoded to %22abc%22.
            msg = URLEncoder.encode(mGson.toJson(bean), "gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        niq.setMessage(msg);
        mXmppManager.getmConnection().sendPacket(niq);
        mXmppManager.runTask();

    }

}
