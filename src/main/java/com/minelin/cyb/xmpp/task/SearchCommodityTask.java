/*
 * Sends a bar code as a quoted JSON string, GBK URL-encoded, in one GET NotificationIQ with the
 * caller's token. It then calls runTask on the manager, and builds a new packet each run.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class SearchCommodityTask implements Runnable
{
    private static final String TAG = "SearchCommodityTask";
    private XMPPManager mXmppManager;
    private String barCode;
    private String token;

    public SearchCommodityTask(XMPPManager xmppManager,String barCode,String token)
    {
        this.mXmppManager = xmppManager;
        this.barCode = barCode;
        this.token = token;
    }

    @Override
    public void run()
    {
        Log.i(TAG, "SearchCommodityTask run.....start");
        NotificationIQ niq = new NotificationIQ();

        niq.setTo("cheyou.logic.cheyouapp");
        // The connection's current user is the sender, so the connection must be set before run.
        niq.setFrom(mXmppManager.getmConnection().getUser());
        niq.setType(IQ.Type.GET);
        niq.setId("SearchCommodity");
        niq.setToken(token);
        String msg = "";
        Gson mGson = new Gson();
        try
        {
            // Gson wraps the code in quotes, so 123 is sent as %22123%22, and a null code is sent
            // as null. An encoding failure leaves msg empty, and the packet still goes out.
            msg = URLEncoder.encode(mGson.toJson(barCode), "gbk");
        }
        catch (UnsupportedEncodingException e)
        {

            e.printStackTrace();

        }
        niq.setMessage(msg);
        mXmppManager.getmConnection().sendPacket(niq);
        // Called only after sendPacket returns.
        mXmppManager.runTask();
    }
}
