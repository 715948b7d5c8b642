/*
 * Serializes a RecommendedStateBean with Gson, URL-encodes the JSON in GBK and sends it with the
 * token as one GET NotificationIQ. It then calls runTask on the same manager.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.com.honor.qianhong.bean.RecommendedStateBean;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class RecommendedStateTask implements Runnable
{
    /**
     * Log lines from this class appear under this tag.
     */
    private static final String TAG = "GetMessageTask";
    private XMPPManager mXmppManager;
    private RecommendedStateBean bean;
    private String token;
    public RecommendedStateTask(XMPPManager xmppManager, RecommendedStateBean bean, String token)
    {
        this.mXmppManager = xmppManager;
        this.bean = bean;
        this.token = token;
    }

    @Override
    public void run()
    {
        Log.i(TAG, "GetMessageTask run.....start");
        NotificationIQ niq = new NotificationIQ();

        niq.setTo("cheyou.logic.cheyouapp");
        // getmConnection must return a live connection here, because the sender is read from its
        // current user.
        niq.setFrom(mXmppManager.getmConnection().getUser());
        niq.setType(IQ.Type.GET);
        niq.setId("RecommendedState");
        niq.setToken(token);
        String msg = "";
        Gson mGson = new Gson();
        try
        {
            // Gson writes a null bean as the text null. An encoding failure leaves msg as the
            // empty string, and the packet is still sent.
            msg = URLEncoder.encode(mGson.toJson(bean), "gbk");
        }
        catch (UnsupportedEncodingException e)
        {

            e.printStackTrace();

        }
        niq.setMessage(msg);
        mXmppManager.getmConnection().sendPacket(niq);
        // runTask only runs after sendPacket has returned.
        mXmppManager.runTask();
    }
}
