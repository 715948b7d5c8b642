/*
 * Sends a String field to cheyou.logic.cheyouapp as a GET NotificationIQ with the id "GetVersion".
 * run wraps the string as JSON through Gson, URL-encodes it with GBK, and adds it as the message
 * next to the token. It sends the packet and then calls runTask on the manager.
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
 * 软件版本信息
 */
public class GetVersionTask implements Runnable {

    private static final String TAG = "SearchCommodityNoTask";
    private String barCode;

    private XMPPManager mXmppManager;
    private String token;

    public GetVersionTask(XMPPManager xmppManager, String barcode, String token) {
        super();
        this.mXmppManager = xmppManager;
        barCode = barcode;
        this.token = token;
    }

    @Override
    public void run() {
        Log.i(TAG, "SearchCommodityNoTask run.....start");
        NotificationIQ niq = new NotificationIQ();
        niq.setTo("cheyou.logic.cheyouapp");
        niq.setFrom(mXmppManager.getmConnection().getUser());

        niq.setType(IQ.Type.GET);
        niq.setId("GetVersion");
        niq.setToken(token);
        String msg = "";
        Gson mGson = new Gson();
        try {
            // toJson on a String adds quotes, so abc goes out as %22abc%22. If the string is null,
            // the message is the text null.
            msg = URLEncoder.encode(mGson.toJson(barCode), "gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        niq.setMessage(msg);
        mXmppManager.getmConnection().sendPacket(niq);
        mXmppManager.runTask();
    }

}
