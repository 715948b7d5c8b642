/*
 * Logs the LoginBean's username and password into the XMPP connection unless it is already
 * authenticated. It then sends the whole bean, with the token, to cheyou.logic.cheyouapp as a GET
 * NotificationIQ with the id "Loginin". On success it calls runTask and signals the shared
 * pre-process listener once. On an XMPPException it calls runTask and broadcasts a
 * com.minelin.cyb.back.action intent through the manager's notification service, carrying a
 * ResultCode. On an encoding failure it only calls runTask. No packet is sent on either failure
 * path.
 */
package com.minelin.cyb.xmpp.task;

import android.content.Intent;
import android.util.Log;

import cn.com.honor.qianhong.bean.LoginBean;

import com.google.gson.Gson;
import com.minelin.cyb.xmpp.NotificationService;
import com.minelin.cyb.xmpp.XMPPManager;
import com.minelin.cyb.xmpp.utils.NotificationIQ;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.XMPPError;

public class LoginTask implements Runnable {

    private static final String TAG = "LoginTask";

    private XMPPManager mXmppManager;
    private LoginBean mLoginBean;
    private String token;

    public LoginTask(XMPPManager mXmppManager, LoginBean mLoginBean, String token) {
        super();
        this.mXmppManager = mXmppManager;
        this.mLoginBean = mLoginBean;
        this.token = token;
    }

    @Override
    public void run() {
        try {
            Log.i(TAG, "LoginTask run.....start");

            // An already authenticated session skips the credential login, and the Loginin IQ is
            // still sent. A failed login throws XMPPException before any packet is built.
            if (!mXmppManager.getmConnection().isAuthenticated()) {
                mXmppManager.getmConnection().login(mLoginBean.getUsername(), mLoginBean.getPassword());
            }
            Log.i(TAG, "openfire login success......");
            NotificationIQ niq = new NotificationIQ();
            niq.setTo("cheyou.logic.cheyouapp");
            niq.setFrom(mXmppManager.getmConnection().getUser());

            niq.setType(IQ.Type.GET);
            niq.setId("Loginin");
            niq.setToken(token);
            Gson mGson = new Gson();

            // Gson serializes every non-transient field of the LoginBean into the message, which
            // is then URL-encoded with GBK.
            String msg = URLEncoder.encode(mGson.toJson(mLoginBean), "gbk");
            niq.setMessage(msg);
            mXmppManager.getmConnection().sendPacket(niq);

            mXmppManager.runTask();
            // The flag is set before preProccessDone, so any later run skips the callback while
            // isAlreadyDone stays true.
            if (NotificationService.mPreProccessListener != null
                    && !NotificationService.mPreProccessListener.isAlreadyDone) {
                NotificationService.mPreProccessListener.isAlreadyDone = true;
                NotificationService.mPreProccessListener.preProccessDone();
            }
            Log.i(TAG, "LoginTask run.....end");
        } catch (XMPPException e) {
            // runTask is called before the failure is reported. A failed login still lets the
            // manager go on, as the success path does.
            mXmppManager.runTask();
            Intent intent = new Intent("com.minelin.cyb.back.action");

            // "2": credentials rejected, "0": any other login failure
            if (e.getXMPPError() != null
                    && e.getXMPPError().getCondition().equals(XMPPError.Condition.not_authorized.toString())) {
                intent.putExtra("ResultCode", "2");
            } else {
                intent.putExtra("ResultCode", "0");
            }

            // The broadcast goes through the manager's notification service, so that service must
            // be available here.
            mXmppManager.getmNotificationService().sendBroadcast(intent);
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            // An encoding failure happens after the login but before sendPacket. No IQ is sent, no
            // broadcast goes out and the listener is not signalled.
            mXmppManager.runTask();
            e.printStackTrace();
        }
    }

}
