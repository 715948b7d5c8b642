/*
 * Sends an InventoryCommodity to cheyou.logic.cheyouapp as a GET NotificationIQ with the id
 * "InventoryCommodity". run builds the packet, adds the token and the bean as Gson JSON
 * URL-encoded with GBK, sends it over the manager's connection and then calls runTask. The task
 * holds no state beyond its constructor arguments.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.com.honor.qianhong.bean.InventoryCommodity;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

/**
 * 库存盘点发送的任务
 */
public class InventoryCommodityTask implements Runnable {
    private static final String TAG = "InventoryCommodityTask";
    private InventoryCommodity inventoryCommodity;
    private XMPPManager mXmppManager;
    private String token;

    /**
     * 初始化
     *
     * @param xmppManager
     */
    public InventoryCommodityTask(XMPPManager xmppManager, InventoryCommodity inventoryCommodity, String token) {
        super();
        this.mXmppManager = xmppManager;
        this.inventoryCommodity = inventoryCommodity;
        this.token = token;
    }

    @Override
    public void run() {
        Log.i(TAG, "InventoryCommodityTask run.....start");
        NotificationIQ niq = new NotificationIQ();
        niq.setTo("cheyou.logic.cheyouapp");
        niq.setFrom(mXmppManager.getmConnection().getUser());

        niq.setType(IQ.Type.GET);
        niq.setId("InventoryCommodity");
        niq.setToken(token);
        String msg = "";
        Gson mGson = new Gson();
        try {
            // Gson writes every non-transient field of the bean, so {"a":1} would go out as
            // %7B%22a%22%3A1%7D.
            msg = URLEncoder.encode(mGson.toJson(inventoryCommodity), "gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        niq.setMessage(msg);
        mXmppManager.getmConnection().sendPacket(niq);
        mXmppManager.runTask();

    }

}
