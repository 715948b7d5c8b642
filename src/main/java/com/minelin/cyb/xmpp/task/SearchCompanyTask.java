/*
 * Sends one id string, quoted by Gson and GBK URL-encoded, in a GET NotificationIQ with the
 * caller's token, then calls runTask on the manager. Each run builds a fresh packet.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class SearchCompanyTask implements Runnable
{
    private static final String TAG = "SearchCompanyTask";
    private XMPPManager mXmppManager;
    /**
     * Goes out only as the message body. The IQ id is the fixed "SearchCompany", not this value.
     */
    private String id;
    private String token;

    public SearchCompanyTask(XMPPManager xmppManager,String id,String token)
    {
        this.mXmppManager = xmppManager;
        this.id = id;
        this.token = token;
    }

    @Override
    public void run()
    {
        Log.i(TAG, "SearchCompanyTask run.....start");
        NotificationIQ niq = new NotificationIQ();

        niq.setTo("cheyou.logic.cheyouapp");
        niq.setFrom(mXmppManager.getmConnection().getUser());
        niq.setType(IQ.Type.GET);
        niq.setId("SearchCompany");
        niq.setToken(token);
        String msg = "";
        Gson mGson = new Gson();
        try
        {
            // Gson quotes the string, so id 42 becomes "42" and then %2242%22. A null id is sent
            // as null, and an encoding failure leaves msg empty while still sending.
            msg = URLEncoder.encode(mGson.toJson(id), "gbk");
        }
        catch (UnsupportedEncodingException e)
        {

            e.printStackTrace();

        }
        niq.setMessage(msg);
        mXmppManager.getmConnection().sendPacket(niq);
        // Reached only after sendPacket returns.
        mXmppManager.runTask();
    }
}
