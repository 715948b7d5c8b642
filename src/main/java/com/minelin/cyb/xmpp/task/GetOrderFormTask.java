/*
 * Sends a ReqOrderformBean to cheyou.logic.cheyouapp as a GET NotificationIQ with the id
 * "GetOrderform". The constructor only stores its arguments. run builds the packet, adds the token
 * and the GBK URL-encoded JSON of the bean, sends it over the manager's connection and then calls
 * runTask.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.honor.cy.bean.ReqOrderformBean;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class GetOrderFormTask implements Runnable {
    private static final String TAG = "GetOrderFormTask";
    private ReqOrderformBean bean;
    private XMPPManager mXmppManager;
    private String token;

    public GetOrderFormTask(XMPPManager xmppManager, ReqOrderformBean bean, String token) {
        this.mXmppManager = xmppManager;
        this.bean = bean;
        this.token = token;
    }

    @Override
    public void run() {
        Log.i(TAG, "GetOrderFormTask run.....start");
        NotificationIQ niq = new NotificationIQ();
        niq.setTo("cheyou.logic.cheyouapp");
        niq.setFrom(mXmppManager.getmConnection().getUser());

        niq.setType(IQ.Type.GET);
        niq.setId("GetOrderform");
        niq.setToken(token);
        String msg = "";
        Gson mGson = new Gson();
        try {
            msg = URLEncoder.encode(mGson.toJson(bean), "gbk");
        } catch (UnsupportedEncodingException e) {
            // The exception is only printed. msg keeps its "" start value, and the packet is still
            // sent and runTask is still called.
            e.printStackTrace();
        }
        niq.setMessage(msg);
        mXmppManager.getmConnection().sendPacket(niq);
        mXmppManager.runTask();

    }

}
