/*
 * Sends a bar code as a GBK URL-encoded JSON string in one GET NotificationIQ with the caller's
 * token, then calls runTask on the manager. The code goes through Gson, so it travels quoted.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class SearchCommodityNoTask implements Runnable
{
    private static final String TAG = "SearchCommodityNoTask";
    private XMPPManager mXmppManager;
    /**
     * Sent only as the message body; it is not checked or trimmed.
     */
    private String barCode;
    private String token;

    public SearchCommodityNoTask(XMPPManager xmppManager,String barCode,String token)
    {
        this.mXmppManager = xmppManager;
        this.barCode = barCode;
        this.token = token;
    }

    @Override
    public void run()
    {
        Log.i(TAG, "SearchCommodityNoTask run.....start");
        NotificationIQ niq = new NotificationIQ();

        niq.setTo("cheyou.logic.cheyouapp");
        niq.setFrom(mXmppManager.getmConnection().getUser());
        niq.setType(IQ.Type.GET);
        niq.setId("SearchCommodityNo");
        niq.setToken(token);
        String msg = "";
        Gson mGson = new Gson();
        try
        {
            // Gson quotes a String, so barCode 123 becomes "123" and then %22123%22. A null code
            // becomes the text null, and if GBK is unsupported msg stays empty.
            msg = URLEncoder.encode(mGson.toJson(barCode), "gbk");
        }
        catch (UnsupportedEncodingException e)
        {

            e.printStackTrace();

        }
        niq.setMessage(msg);
        mXmppManager.getmConnection().sendPacket(niq);
        // Runs only after the packet has been sent.
        mXmppManager.runTask();
    }
}
