/*
 * Sends a GET NotificationIQ whose id and JSON body come from the caller, so one class serves any
 * request kind. The id and token are set as given, the JSON is GBK URL-encoded when present, and
 * runTask follows the send.
 */
package com.minelin.cyb.xmpp.task;

import android.text.TextUtils;
import android.util.Log;

import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class RequestServerDataTask implements Runnable {
    private static final String TAG = RequestServerDataTask.class.getSimpleName();
    private XMPPManager mXmppManager;
    private String jsonString;
    private String token;
    /**
     * Becomes the IQ id, so it picks the request kind. It is passed through without any check.
     */
    private String interfaceName;

    public RequestServerDataTask(XMPPManager mXmppManager, String jsonString, String interfaceName, String token) {
        this.mXmppManager = mXmppManager;
        this.jsonString = jsonString;
        this.token = token;
        this.interfaceName = interfaceName;
    }

    @Override
    public void run() {
        Log.i(TAG, "ready to request setver interface is: " + interfaceName);
        // The whole body sits in one try, so an encoding failure skips both sendPacket and
        // runTask. The tasks that catch around the encode alone still send in that case.
        try {
            NotificationIQ niq = new NotificationIQ();

            niq.setTo("cheyou.logic.cheyouapp");
            niq.setFrom(mXmppManager.getmConnection().getUser());
            niq.setType(IQ.Type.GET);
            niq.setId(interfaceName);
            niq.setToken(token);
            // A null or empty jsonString leaves the message unset. Otherwise the string is encoded
            // as given, without Gson, so the caller must pass the final JSON text.
            if (!TextUtils.isEmpty(jsonString)) {
                String msg = URLEncoder.encode(jsonString, "gbk");
                niq.setMessage(msg);
            }
            mXmppManager.getmConnection().sendPacket(niq);
            mXmppManager.runTask();
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();

        }


    }
}
