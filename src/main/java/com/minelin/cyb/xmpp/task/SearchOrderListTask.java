/*
 * Sends the stored string as a quoted JSON value, GBK URL-encoded, in one GET NotificationIQ with
 * the caller's token, then calls runTask on the manager. The task keeps only its constructor
 * arguments.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class SearchOrderListTask implements Runnable
{
    private static final String TAG = "SearchOrderListTask";
    private XMPPManager mXmppManager;
    /**
     * Whatever string is stored here becomes the message body; it is not checked.
     */
    private String barCode;
    private String token;

    public SearchOrderListTask(XMPPManager xmppManager,String barCode,String token)
    {
        this.mXmppManager = xmppManager;
        this.barCode = barCode;
        this.token = token;
    }

    @Override
    public void run()
    {
        Log.i(TAG, "SearchOrderListTask run.....start");
        NotificationIQ niq = new NotificationIQ();

        niq.setTo("cheyou.logic.cheyouapp");
        niq.setFrom(mXmppManager.getmConnection().getUser());
        niq.setType(IQ.Type.GET);
        niq.setId("SearchOrderList");
        niq.setToken(token);
        String msg = "";
        Gson mGson = new Gson();
        try
        {
            // Gson quotes the string, so 123 is sent as %22123%22, and a null value as null. If
            // GBK is unsupported, msg stays empty and the packet is still sent.
            msg = URLEncoder.encode(mGson.toJson(barCode), "gbk");
        }
        catch (UnsupportedEncodingException e)
        {

            e.printStackTrace();

        }
        niq.setMessage(msg);
        mXmppManager.getmConnection().sendPacket(niq);
        // Reached only after the packet has been handed to the connection.
        mXmppManager.runTask();
    }
}
