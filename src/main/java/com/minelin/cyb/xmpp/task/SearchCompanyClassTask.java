/*
 * Serializes a CompanyClassBean with Gson, URL-encodes the JSON in GBK and sends it with the token
 * as one GET NotificationIQ. It then calls runTask on the same manager, and the task keeps only
 * its constructor arguments.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.com.honor.qianhong.bean.CompanyClassBean;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class SearchCompanyClassTask implements Runnable
{
    private static final String TAG = "SearchCompanyClassTask";
    private XMPPManager mXmppManager;
    private CompanyClassBean bean;
    private String token;

    public SearchCompanyClassTask(XMPPManager xmppManager, CompanyClassBean bean,String token)
    {
        this.mXmppManager = xmppManager;
        this.bean = bean;
        this.token = token;
    }

    @Override
    public void run()
    {
        Log.i(TAG, "SearchCompanyClassTask run.....start");
        NotificationIQ niq = new NotificationIQ();

        niq.setTo("cheyou.logic.cheyouapp");
        // Needs a live connection, because its current user becomes the sender.
        niq.setFrom(mXmppManager.getmConnection().getUser());
        niq.setType(IQ.Type.GET);
        niq.setId("SearchCompanyClass");
        niq.setToken(token);
        String msg = "";
        Gson mGson = new Gson();
        try
        {
            // For example, {"a":1} is sent as %7B%22a%22%3A1%7D. A null bean is sent as null, and
            // on an encoding failure msg stays empty while the packet is still sent.
            msg = URLEncoder.encode(mGson.toJson(bean), "gbk");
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
