/*
 * Sends a ReqOrderBean to cheyou.logic.cheyouapp as a GET NotificationIQ with the id
 * "GetListOrder". run fills in the sender from the connection's current user, attaches the token
 * and the GBK URL-encoded JSON of the bean, sends the packet and then calls runTask. The task
 * keeps no state beyond its three constructor arguments.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.com.honor.qianhong.bean.ReqOrderBean;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

/**
 * 获取最近订单委托
 */
public class GetListOrderTask implements Runnable {
    private static final String TAG = "GetListOrderTask";
    private ReqOrderBean bean;
    private XMPPManager mXmppManager;
    private String token;

    public GetListOrderTask(XMPPManager xmppManager, ReqOrderBean bean, String token) {
        this.mXmppManager = xmppManager;
        this.bean = bean;
        this.token = token;
    }

    @Override
    public void run() {
        Log.i(TAG, "GetListOrderTask run.....start");
        NotificationIQ niq = new NotificationIQ();
        niq.setTo("cheyou.logic.cheyouapp");
        niq.setFrom(mXmppManager.getmConnection().getUser());

        niq.setType(IQ.Type.GET);
        niq.setId("GetListOrder");
        niq.setToken(token);
        String msg = "";
        Gson mGson = new Gson();
        try {
            msg = URLEncoder.encode(mGson.toJson(bean), "gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        niq.setMessage(msg);
        mXmppManager.getmConnection().sendPacket(niq);
        // runTask runs only after sendPacket returns, and nothing waits for a reply. If
        // getmConnection or sendPacket throws, run stops before reaching this line.
        mXmppManager.runTask();

    }

}
