/*
 * Builds one NotificationIQ from the manager, bean and token given at construction, sends it over
 * the manager's connection, then calls runTask on that same manager. Nothing is returned, and the
 * fields are only read.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.com.honor.qianhong.bean.Reqnostock;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

/**
 * Sends one GET IQ with id "Nostock", carrying bean as JSON URL-encoded in GBK, plus the token.
 */
public class NoStockTask implements Runnable
{
    private static final String TAG = "NoStockTask";
    private XMPPManager mXmppManager;
    private Reqnostock bean;
    private String token;

    public NoStockTask(XMPPManager xmppManager, Reqnostock bean,String token)
    {
        this.mXmppManager = xmppManager;
        this.bean = bean;
        this.token = token;
    }

    @Override
    public void run()
    {
        Log.i(TAG, "NoStockTask run.....start");
        NotificationIQ niq = new NotificationIQ();

        niq.setTo("cheyou.logic.cheyouapp");
        // The sender is the connection's current user, so getmConnection must return a live
        // connection before run is called, or this line fails.
        niq.setFrom(mXmppManager.getmConnection().getUser());
        niq.setType(IQ.Type.GET);
        niq.setId("Nostock");
        niq.setToken(token);
        String msg = "";
        Gson mGson = new Gson();
        try
        {
            // A bean serialized as {"a":1} goes out as %7B%22a%22%3A1%7D, and non-ASCII characters
            // become their GBK bytes, each written as %XX.
            msg = URLEncoder.encode(mGson.toJson(bean), "gbk");
        }
        catch (UnsupportedEncodingException e)
        {

            e.printStackTrace();

        }
        niq.setMessage(msg);
        mXmppManager.getmConnection().sendPacket(niq);
        // runTask is reached only after sendPacket returns, so every packet from this task is
        // followed by one runTask call.
        mXmppManager.runTask();
    }
}
