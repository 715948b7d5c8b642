/*
 * Sends an ExamineBean to cheyou.logic.cheyouapp as a GET NotificationIQ over the manager's XMPP
 * connection. The constructor only stores the manager, the bean and the token. run builds the IQ,
 * adds the token and the bean as GBK URL-encoded JSON, sends it, then calls runTask on the
 * manager.
 */
package com.minelin.cyb.xmpp.task;

import android.util.Log;

import cn.honor.cy.bean.ExamineBean;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.packet.IQ;

/**
 * 查看审核履历
 */

public class GetListExamineTask implements Runnable {

    private static final String TAG = "GetListExamineTask";
    private ExamineBean bean;
    private XMPPManager mXmppManager;
    private String token;

    public GetListExamineTask(XMPPManager xmppManager, ExamineBean bean, String token) {
        super();
        this.mXmppManager = xmppManager;
        this.bean = bean;
        this.token = token;
    }

    @Override
    public void run() {
        Log.i(TAG, "GetListExamineTask run.....start");
        NotificationIQ niq = new NotificationIQ();
        niq.setTo("cheyou.logic.cheyouapp");
        niq.setFrom(mXmppManager.getmConnection().getUser());

        niq.setType(IQ.Type.GET);
        niq.setId("GetListexamine");
        niq.setToken(token);
        String msg = "";
        Gson mGson = new Gson();
        try {
            // Gson writes the bean as JSON and URLEncoder escapes it through GBK bytes, so {"a":1}
            // becomes %7B%22a%22%3A1%7D. If GBK were unsupported, msg would stay "" and the IQ
            // would still be sent.
            msg = URLEncoder.encode(mGson.toJson(bean), "gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        niq.setMessage(msg);
        mXmppManager.getmConnection().sendPacket(niq);
        mXmppManager.runTask();
    }

}
