/*
 * Sends a RegisterBean as GBK URL-encoded JSON in one GET NotificationIQ, together with the
 * caller's token, then calls runTask on the manager. Each run builds a new packet and a new Gson
 * instance, so the task keeps no state beyond its three constructor fields.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.honor.cy.bean.RegisterBean;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class RegisteredTask implements Runnable
{
    private static final String TAG = "RegisteredTask";
    private XMPPManager mXmppManager;
    private RegisterBean bean;

    private String token;

    public RegisteredTask(XMPPManager xmppManager, RegisterBean bean,String token)
    {
        this.mXmppManager = xmppManager;
        this.bean = bean;
        this.token = token;
    }

    @Override
    public void run()
    {
        Log.i(TAG, "RegisteredTask run.....start");
        NotificationIQ niq = new NotificationIQ();

        niq.setTo("cheyou.logic.cheyouapp");
        // The connection's current user becomes the sender, so the connection must exist when run
        // is called.
        niq.setFrom(mXmppManager.getmConnection().getUser());
        niq.setType(IQ.Type.GET);
        niq.setId("Registered");
        niq.setToken(token);
        String msg = "";
        Gson mGson = new Gson();
        try
        {
            // For example, {"a":1} becomes %7B%22a%22%3A1%7D. A null bean becomes the text null,
            // and on an encoding failure msg stays empty while the packet is still sent.
            msg = URLEncoder.encode(mGson.toJson(bean), "gbk");
        }
        catch (UnsupportedEncodingException e)
        {

            e.printStackTrace();

        }
        niq.setMessage(msg);
        mXmppManager.getmConnection().sendPacket(niq);
        // Called only after the packet has been handed to the connection.
        mXmppManager.runTask();
    }
}
