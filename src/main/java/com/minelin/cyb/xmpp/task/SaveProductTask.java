/*
 * Sends a NumBean as GBK URL-encoded JSON in one GET NotificationIQ with the caller's token, then
 * calls runTask on the manager. The task keeps only its constructor arguments, and each run builds
 * a fresh packet.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.com.honor.qianhong.bean.NumBean;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class SaveProductTask implements Runnable {
    private static final String TAG = "SaveProductTask";
    private String token;
    private XMPPManager mXmppManager;
    private NumBean bean;

    public SaveProductTask(XMPPManager xmppManager, NumBean bean, String token) {
        this.mXmppManager = xmppManager;
        this.bean = bean;
        this.token = token;

    }

    @Override
    public void run() {
        Log.i(TAG, "SaveProductTask run.....start");
        NotificationIQ niq = new NotificationIQ();

        niq.setTo("cheyou.logic.cheyouapp");
        // Needs a live connection, because its current user becomes the sender.
        niq.setFrom(mXmppManager.getmConnection().getUser());
        niq.setType(IQ.Type.GET);
        niq.setId("SaveProduct");
        niq.setToken(token);
        String msg = "";
        Gson mGson = new Gson();
        try {
            // For example, {"a":1} is sent as %7B%22a%22%3A1%7D. A null bean becomes null, and an
            // encoding failure leaves msg empty while still sending.
            msg = URLEncoder.encode(mGson.toJson(bean), "gbk");
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();

        }
        niq.setMessage(msg);
        mXmppManager.getmConnection().sendPacket(niq);
        // Called only once sendPacket has returned.
        mXmppManager.runTask();
    }
}
