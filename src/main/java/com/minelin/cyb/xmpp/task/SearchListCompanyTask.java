/*
 * Serializes a ReqCompanyName with Gson, URL-encodes it in GBK and sends it with the token as one
 * GET NotificationIQ. It then calls runTask on the manager, using the same bean type as the
 * SearchCompanyName request under another IQ id.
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

public class SearchListCompanyTask implements Runnable
{
    private static final String TAG = "SearchListCompanyTask";
    private XMPPManager mXmppManager;
    private ReqCompanyName bean;

    private String token;

    public SearchListCompanyTask(XMPPManager xmppManager, ReqCompanyName bean,String token)
    {
        this.mXmppManager = xmppManager;
        this.bean = bean;
        this.token = token;
    }

    @Override
    public void run()
    {
        Log.i(TAG, "SearchListCompanyTask run.....start");
        NotificationIQ niq = new NotificationIQ();

        niq.setTo("cheyou.logic.cheyouapp");
        // The sender comes from the connection's current user, so the connection must be set
        // before run.
        niq.setFrom(mXmppManager.getmConnection().getUser());
        niq.setType(IQ.Type.GET);
        // This id, not the bean, distinguishes this packet from the SearchCompanyName request.
        niq.setId("SearchListCompany");
        niq.setToken(token);
        String msg = "";
        Gson mGson = new Gson();
        try
        {
            // For example, {"a":1} goes out as %7B%22a%22%3A1%7D. A null bean becomes null, and an
            // encoding failure leaves msg empty while still sending.
            msg = URLEncoder.encode(mGson.toJson(bean), "gbk");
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
