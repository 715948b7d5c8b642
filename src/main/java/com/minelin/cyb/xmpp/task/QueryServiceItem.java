/*
 * Sends one GET NotificationIQ with the caller's token to the fixed logic address, then calls
 * runTask on the manager. The message carries no caller data, only a fixed two-space string.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class QueryServiceItem implements Runnable
{
    /**
     * Log lines from this class appear under this tag.
     */
    private static final String TAG = "SearchCommodityNoTask";
    private XMPPManager mXmppManager;

    private String token;

    public QueryServiceItem(XMPPManager xmppManager,String token)
    {
        this.mXmppManager = xmppManager;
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
        niq.setId("QueryServiceItem");
        niq.setToken(token);
        String msg = "";
        try
        {
            // URLEncoder writes each space as a plus sign, so the message is ++. If GBK is
            // unsupported, msg stays empty and the packet is still sent.
            msg = URLEncoder.encode("  ", "gbk");
        }
        catch (UnsupportedEncodingException e)
        {

            e.printStackTrace();

        }
        niq.setMessage(msg);
        mXmppManager.getmConnection().sendPacket(niq);
        mXmppManager.runTask();
    }
}
