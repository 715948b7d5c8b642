/*
 * Sends an ICommodityBean to cheyou.logic.cheyouapp as a GET NotificationIQ with the id
 * "IndexCommodity". The constructor stores the manager, the bean and the token. run fills the
 * sender from the connection's current user, attaches the token, sets the GBK URL-encoded Gson
 * JSON of the bean as the message, sends it, then calls runTask.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.com.honor.qianhong.bean.ICommodityBean;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

/**
 * 发送打开首页商品请求任务
 */
public class IndexCommodityTask implements Runnable {
    private static final String TAG = "IndexCommodityTask";
    private ICommodityBean icommodityBean;
    private XMPPManager mXmppManager;
    private String token;

    /**
     * 初始化
     *
     * @param xmppManager
     */
    public IndexCommodityTask(XMPPManager xmppManager, ICommodityBean icBean, String token) {
        super();
        this.mXmppManager = xmppManager;
        this.icommodityBean = icBean;
        this.token = token;
    }

    @Override
    public void run() {
        Log.i(TAG, "IndexCommodityTask run.....start");
        NotificationIQ niq = new NotificationIQ();
        niq.setTo("cheyou.logic.cheyouapp");
        niq.setFrom(mXmppManager.getmConnection().getUser());

        niq.setType(IQ.Type.GET);
        niq.setId("IndexCommodity");
        niq.setToken(token);
        String msg = "";
        Gson mGson = new Gson();
        try {
            // An encoding failure leaves msg as "", and the IQ is still sent with an empty
            // message.
            msg = URLEncoder.encode(mGson.toJson(icommodityBean), "gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        niq.setMessage(msg);
        mXmppManager.getmConnection().sendPacket(niq);
        // runTask is not reached if sendPacket or getmConnection throws, because nothing here
        // catches those.
        mXmppManager.runTask();

    }

}
