/*
 * Sends a ChangePasswordBean to cheyou.logic.cheyouapp as a GET NotificationIQ with the id
 * "GetPassword". The stored bean is serialized with Gson, URL-encoded with GBK and set as the IQ
 * message beside the token. After the send, runTask is called on the manager. The log lines use
 * this class's TAG constant as it stands.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.com.honor.qianhong.bean.ChangePasswordBean;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

/**
 * 修改密码
 */
public class GetPasswordTask implements Runnable {

    private static final String TAG = "SearchOrderListTask";
    private ChangePasswordBean bean;

    private XMPPManager mXmppManager;
    private String token;

    public GetPasswordTask(XMPPManager xmppManager, ChangePasswordBean bean, String token) {
        super();
        this.mXmppManager = xmppManager;
        this.bean = bean;
        this.token = token;
    }

    @Override
    public void run() {
        Log.i(TAG, "SearchOrderListTask run.....start");
        NotificationIQ niq = new NotificationIQ();
        niq.setTo("cheyou.logic.cheyouapp");
        niq.setFrom(mXmppManager.getmConnection().getUser());

        niq.setType(IQ.Type.GET);
        niq.setId("GetPassword");
        niq.setToken(token);
        String msg = "";
        Gson mGson = new Gson();
        try {
            // Every serialized field of the bean ends up in the encoded message.
            msg = URLEncoder.encode(mGson.toJson(bean), "gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        niq.setMessage(msg);
        mXmppManager.getmConnection().sendPacket(niq);
        mXmppManager.runTask();
    }

}
