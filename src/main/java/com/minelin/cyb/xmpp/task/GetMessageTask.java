/*
 * Sends a ReqMessBean to cheyou.logic.cheyouapp as a GET NotificationIQ with the id "GetMessage".
 * The bean becomes Gson JSON, which is then URL-encoded with GBK. The token goes on the IQ, the
 * packet goes out on the manager's connection, and runTask is called last.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.com.honor.qianhong.bean.ReqMessBean;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

/**
 * 获取系统消息
 */
public class GetMessageTask implements Runnable {
    private static final String TAG = "GetMessageTask";
    private ReqMessBean bean;
    private XMPPManager mXmppManager;
    private String token;

    public GetMessageTask(XMPPManager xmppManager, ReqMessBean bean, String token) {
        this.mXmppManager = xmppManager;
        this.bean = bean;
        this.token = token;
    }

    @Override
    public void run() {
        Log.i(TAG, "GetMessageTask run.....start");
        NotificationIQ niq = new NotificationIQ();
        niq.setTo("cheyou.logic.cheyouapp");
        niq.setFrom(mXmppManager.getmConnection().getUser());
        niq.setType(IQ.Type.GET);
        niq.setId("GetMessage");
        niq.setToken(token);
        String msg = "";
        Gson mGson = new Gson();
        try {
            // A null bean is not rejected here: Gson writes null as the text null, so the message
            // becomes the string null.
            msg = URLEncoder.encode(mGson.toJson(bean), "gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        niq.setMessage(msg);
        mXmppManager.getmConnection().sendPacket(niq);
        mXmppManager.runTask();

    }

}
