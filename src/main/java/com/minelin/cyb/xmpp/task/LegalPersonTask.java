/*
 * Sends a LegalpersonBean to cheyou.logic.cheyouapp as a GET NotificationIQ with the id
 * "Legalperson". The bean is serialized by Gson, URL-encoded with GBK and set as the IQ message,
 * with the token alongside. run sends the packet on the manager's connection and calls runTask
 * once the send returns.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.com.honor.qianhong.bean.LegalpersonBean;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class LegalPersonTask implements Runnable {
    private static final String TAG = "LegalPersonTask";
    private LegalpersonBean bean;

    private XMPPManager mXmppManager;
    private String token;

    public LegalPersonTask(XMPPManager xmppManager, LegalpersonBean bean, String token) {
        super();
        this.mXmppManager = xmppManager;
        this.bean = bean;
        this.token = token;
    }

    @Override
    public void run() {
        Log.i(TAG, "LegalPersonTask run.....start");
        NotificationIQ niq = new NotificationIQ();
        niq.setTo("cheyou.logic.cheyouapp");
        niq.setFrom(mXmppManager.getmConnection().getUser());

        niq.setType(IQ.Type.GET);
        niq.setId("Legalperson");
        niq.setToken(token);
        String msg = "";
        Gson mGson = new Gson();
        try {
            // If GBK were unsupported, the exception would only be printed. The packet would still
            // be sent with msg as "".
            msg = URLEncoder.encode(mGson.toJson(bean), "gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        niq.setMessage(msg);
        mXmppManager.getmConnection().sendPacket(niq);
        mXmppManager.runTask();

    }

}
