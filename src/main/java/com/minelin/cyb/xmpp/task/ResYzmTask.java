/*
 * Serializes a YzmBean with Gson, URL-encodes it in GBK and sends it with the token as one GET
 * NotificationIQ. It then calls runTask on the same manager.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.com.honor.qianhong.bean.YzmBean;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class ResYzmTask implements Runnable
{
    /**
     * Log lines from this class appear under this tag.
     */
    private static final String TAG = "SearchVerifyCodeTask";
    private XMPPManager mXmppManager;
    private YzmBean bean;
    private String token;
    public ResYzmTask(XMPPManager xmppManager, YzmBean bean,String token)
    {
        this.mXmppManager = xmppManager;
        this.bean = bean;
        this.token = token;
    }

    @Override
    public void run()
    {
        Log.i(TAG, "SearchVerifyCodeTask run.....start");
        NotificationIQ niq = new NotificationIQ();

        niq.setTo("cheyou.logic.cheyouapp");
        // The sender is read from the connection's current user, so the connection must be open
        // and set before run.
        niq.setFrom(mXmppManager.getmConnection().getUser());
        niq.setType(IQ.Type.GET);
        niq.setId("ResYzm");
        niq.setToken(token);
        String msg = "";
        Gson mGson = new Gson();
        try
        {
            // Gson writes a null bean as the text null. If GBK is unsupported, msg stays empty and
            // the packet is still sent.
            msg = URLEncoder.encode(mGson.toJson(bean), "gbk");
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
