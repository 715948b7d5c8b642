/*
 * Sends a ReqCompanyName as GBK URL-encoded JSON in one GET NotificationIQ with the caller's
 * token, then calls runTask on the manager. The same bean type is sent by the SearchListCompany
 * task under a different IQ id, so the id alone tells the two requests apart.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.com.honor.qianhong.bean.ReqCompanyName;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class SearchCompanyNameTask implements Runnable
{
    private static final String TAG = "SearchCompanyNameTask";
    private XMPPManager mXmppManager;
    private ReqCompanyName bean;
    private String token;
    public SearchCompanyNameTask(XMPPManager xmppManager, ReqCompanyName bean,String token)
    {
        this.mXmppManager = xmppManager;
        this.bean = bean;
        this.token = token;
    }

    @Override
    public void run()
    {
        Log.i(TAG, "SearchCompanyNameTask run.....start");
        NotificationIQ niq = new NotificationIQ();

        niq.setTo("cheyou.logic.cheyouapp");
        // The sender is the connection's current user, so getmConnection must return a connection
        // before run.
        niq.setFrom(mXmppManager.getmConnection().getUser());
        niq.setType(IQ.Type.GET);
        // This fixed id is the only thing that separates this packet from the SearchListCompany
        // request, which carries the same bean type.
        niq.setId("SearchCompanyName");
        niq.setToken(token);
        String msg = "";
        Gson mGson = new Gson();
        try
        {
            // A null bean serializes to null. An encoding failure leaves msg "" and the packet is
            // still sent.
            msg = URLEncoder.encode(mGson.toJson(bean), "gbk");
        }
        catch (UnsupportedEncodingException e)
        {

            e.printStackTrace();

        }
        niq.setMessage(msg);
        mXmppManager.getmConnection().sendPacket(niq);
        // Called only after sendPacket has returned.
        mXmppManager.runTask();
    }
}
