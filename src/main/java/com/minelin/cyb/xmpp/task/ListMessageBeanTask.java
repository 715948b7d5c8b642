/*
 * Sends a ChangeFlagBean to cheyou.logic.cheyouapp as a GET NotificationIQ with the id
 * "ListMessageBean". Here the encoding step sits inside the try. A failure therefore stops the
 * send entirely, instead of sending an empty message. runTask is called on both the success and
 * the failure path, so the manager is always called back after an encoding failure.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.com.honor.qianhong.bean.ChangeFlagBean;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

public class ListMessageBeanTask implements Runnable {

    private static final String TAG = ListMessageBeanTask.class.getSimpleName();
    private ChangeFlagBean model;
    private XMPPManager mXmppManager;
    private String token;

    public ListMessageBeanTask(XMPPManager mXmppManager, ChangeFlagBean changeFlagBean, String token) {
        this.mXmppManager = mXmppManager;
        this.model = changeFlagBean;
        this.token = token;
    }

    @Override
    public void run() {
        try {
            Log.i(TAG, TAG + " run.....start");
            NotificationIQ niq = new NotificationIQ();
            niq.setTo("cheyou.logic.cheyouapp");
            niq.setFrom(mXmppManager.getmConnection().getUser());
            niq.setType(IQ.Type.GET);
            niq.setId("ListMessageBean");
            niq.setToken(token);

            // If encode throws, setMessage and sendPacket are skipped and control jumps to the
            // catch.
            String msg = URLEncoder.encode(new Gson().toJson(model), "gbk");

            niq.setMessage(msg);
            mXmppManager.getmConnection().sendPacket(niq);
            mXmppManager.runTask();
            Log.i(TAG, TAG + " run.....end");
        } catch (UnsupportedEncodingException e) {
            // Here runTask comes before the stack trace is printed.
            mXmppManager.runTask();
            e.printStackTrace();
        }
    }

}
