/*
 * Sends one id string, quoted by Gson and GBK URL-encoded, in a GET NotificationIQ with the
 * caller's token. It then calls runTask on the manager.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class SearchLegalPersonTask implements Runnable
{
    private static final String TAG = "SearchLegalPersonTask";
    private XMPPManager mXmppManager;
    /**
     * Used only as the message body, not as the IQ id.
     */
    private String id;
    private String token;
    public SearchLegalPersonTask(XMPPManager xmppManager,String id,String token)
    {
        this.mXmppManager = xmppManager;
        this.id = id;
        this.token = token;
    }

    @Override
    public void run()
    {
        Log.i(TAG, "SearchLegalPersonTask run.....start");
        NotificationIQ niq = new NotificationIQ();

        niq.setTo("cheyou.logic.cheyouapp");
        niq.setFrom(mXmppManager.getmConnection().getUser());
        niq.setType(IQ.Type.GET);
        // The id is written in this exact letter case, and the packet carries it unchanged.
        niq.setId("Searchlegalperson");
        niq.setToken(token);
        String msg = "";
        Gson mGson = new Gson();
        try
        {
            // Gson quotes the string, so id 42 becomes %2242%22, and a null id becomes null. If
            // GBK is unsupported, msg stays empty and the packet is still sent.
            msg = URLEncoder.encode(mGson.toJson(id), "gbk");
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
