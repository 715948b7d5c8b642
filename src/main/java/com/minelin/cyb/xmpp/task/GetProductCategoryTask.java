/*
 * Sends a ShopBean to cheyou.logic.cheyouapp as a GET NotificationIQ with the id
 * "GetProductCategory". run sets the sender from the connection's user, adds the token and the GBK
 * URL-encoded Gson JSON of the bean, sends the packet, and then calls runTask. The task has no
 * shared state of its own.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.com.honor.qianhong.bean.ShopBean;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

/**
 * 获取分类商品列表
 */
public class GetProductCategoryTask implements Runnable {
    private static final String TAG = "GetCategoryTask";
    private ShopBean bean;
    private XMPPManager mXmppManager;
    private String token;

    public GetProductCategoryTask(XMPPManager xmppManager, ShopBean bean, String token) {
        this.mXmppManager = xmppManager;
        this.bean = bean;
        this.token = token;
    }

    @Override
    public void run() {
        Log.i(TAG, "GetCategoryTask run.....start");
        NotificationIQ niq = new NotificationIQ();
        niq.setTo("cheyou.logic.cheyouapp");
        niq.setFrom(mXmppManager.getmConnection().getUser());

        niq.setType(IQ.Type.GET);
        niq.setId("GetProductCategory");
        niq.setToken(token);
        String msg = "";
        Gson mGson = new Gson();
        try {
            // Non-ASCII characters are first turned into GBK bytes and then into %XX escapes.
            // Spaces become +.
            msg = URLEncoder.encode(mGson.toJson(bean), "gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        niq.setMessage(msg);
        mXmppManager.getmConnection().sendPacket(niq);
        mXmppManager.runTask();
    }

}
