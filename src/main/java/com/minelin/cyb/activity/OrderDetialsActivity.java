/*
 * Shows one order's details and lets the shop act on it. The order id, status, type and shop id
 * arrive in the launching intent, and a fetch goes out through the XMPP manager. The reply comes
 * back as a broadcast that fills the text views. The bottom buttons depend on currentstatus and
 * type. Each action waits for NotificationService.preProccess, then sends a JSON OrderInfo under a
 * command name. Its result returns as a broadcast handled by the inner receiver, which on success
 * reopens MainSlidingActivity on an order tab.
 */
package com.minelin.cyb.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.honor.qianhong.bean.ReqOrderBean;
import cn.com.honor.qianhong.bean.StatusBean;
import cn.honor.cy.bean.OrderInfo;
import cn.honor.cy.bean.RespCommodity;
import cn.honor.cy.bean.RespOrderBean;
import cn.honor.cy.bean.SendMessage;

import com.google.gson.Gson;
import com.minelin.cyb.R;
import com.minelin.cyb.adapter.OrderDetialsAdapter;
import com.minelin.cyb.callback.RespCallback;
import com.minelin.cyb.utils.IntentUtil;
import com.minelin.cyb.utils.MTool;
import com.minelin.cyb.utils.Tools;
import com.minelin.cyb.xmpp.NotificationService;
import com.minelin.cyb.xmpp.PreProccessListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情
 */
public class OrderDetialsActivity extends BaseFlingRightActivity {
    private ListView lv;
    private TextView tv_ddh, tv_xiadanren, tv_dianhua, tv_zongjiner, tv_xiadanshijian, tv_tukuanliyou;// 订单号 下单人 电话 总金额 下单时间 退款原因
    private LinearLayout ll_tuikuan, ll_bottom;

    /**
     * Registered once in startReceiver and unregistered in onDestroy; the null check stops a
     * second registration if startReceiver runs again while one is held.
     */
    private OrderDeatilBroadcastReceiver receiver = null;
    /**
     * Filled by initrefuse_list with three maps whose "key" values are "0", "1" and "2".
     */
    private List<Map<String, String>> refuse_list;
    private Button btn_accept_order, btn_refused_order, OM_order_btn_phonenumber;
    private String ord_id;//订单id
    /**
     * Read from the intent extra "currentstatus" with default 0, so a launch without that extra
     * takes the accept path on the primary button.
     */
    private int currentstatus;//订单当前的状态
    /**
     * From the intent extra "type", default 0. When the status is 1, type 0 makes the primary
     * button confirm the order with a verification code, and type 1 makes it agree to a refund.
     */
    private int type;

    /**
     * From the intent extra "shopId"; it is sent as companyId in every action request.
     */
    private String shop_id;

    /**
     * Made visible when any request is started and hidden when the matching reply broadcast
     * arrives; the empty preProccessFailed callbacks leave it as it is.
     */
    View loading_view;
    /**
     * Order details parsed from the fetch reply; it stays null until a fetch broadcast arrives
     * with ResultCode "1", and the call button reads its phone number from here.
     */
    RespOrderBean rb;

    OrderDetialsAdapter oa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("订单详情");
        setContentView(R.layout.order_detials);
        // The receiver is registered before init, because initData already sends the fetch whose
        // reply must have a listener.
        startReceiver();
        init();
    }

    private void init() {
        // Views must be bound first: initData changes their visibility and text, and initEvent
        // attaches listeners to them.
        initControl();
        initData();
        initEvent();
    }

    private void initEvent() {
        // Once the details are fetched, asks for confirmation, then dials the number from rb with
        // ACTION_CALL, which places the call directly and so needs the CALL_PHONE permission.
        OM_order_btn_phonenumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rb == null) return;
                MTool.showCallAlertDialog(OrderDetialsActivity.this, "  操作提示", "是否拨打  " + rb.getTel(), new RespCallback() {
                    @Override
                    public void onFinished(Object object) {

                        Intent TelIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + rb.getTel()));
                        startActivity(TelIntent);

                    }

                });
            }
        });


        // One button with three meanings. Status 0 accepts the order. Status 1 with type 0 prompts
        // for a verification code and confirms. Status 1 with type 1 agrees to the refund. Any
        // other status does nothing on click.
        btn_accept_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentstatus == 0) {//接单
                    acceptOrder();
                } else if (currentstatus == 1) {
                    if (type == 0) {
                        MTool.showRefuseAlertDialog1(OrderDetialsActivity.this, "请输入订单验证码", "", new RespCallback() {
                            @Override
                            public void onFinished(Object object) {
                                String verificationCode = (String) object;
                                ConfirmOrder(verificationCode);
                            }

                        });
                    } else if (type == 1) {
                        confirmRefund();
                    }
                }
            }
        });
        btn_refused_order.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is given default reason text; whatever the user leaves in it comes
                // back as the object in onFinished.
                MTool.showRefuseAlertDialog(OrderDetialsActivity.this, "请输入拒单原因", "  商品缺货", new RespCallback() {
                    @Override
                    public void onFinished(Object object) {
                        String refuseReason = (String) object;
                        // A reason that is blank after trimming is refused locally, e.g. "   "
                        // trims to "" and only shows the toast, so no RejectOrder request is sent.
                        if (TextUtils.isEmpty(refuseReason.trim())) {
                            Toast.makeText(OrderDetialsActivity.this, "请输入拒单原因", Toast.LENGTH_SHORT).show();
                        } else {
                            rejectOrder(refuseReason);
                        }
                    }

                });
            }
        });
    }

    /**
     * Builds a fresh three-entry list each call, replacing any earlier one; each entry is its own
     * map with the single key "key".
     */
    public void initrefuse_list() {
        refuse_list = new ArrayList<Map<String, String>>();

        Map<String, String> map = new HashMap<String, String>();
        map.put("key", "0");
        refuse_list.add(map);

        map = new HashMap<String, String>();
        map.put("key", "1");
        refuse_list.add(map);

        map = new HashMap<String, String>();
        map.put("key", "2");
        refuse_list.add(map);
    }

    private void initData() {
        // A login result is needed for the user id in the fetch. If the application holds none,
        // Tools.initLoginResult is tried once; if it is still null, nothing is fetched and the
        // bottom bar keeps its layout state.
        if (MyApplication.getInstance().getLoginResult() == null) {
            Tools.initLoginResult();
        }
        if (MyApplication.getInstance().getLoginResult() != null) {
            ord_id = getIntent().getStringExtra("orderid");
            currentstatus = getIntent().getIntExtra("currentstatus", 0);
            System.out.println("-----------------------------currentstatus ====== " + currentstatus);
            type = getIntent().getIntExtra("type", 0);
            shop_id = getIntent().getStringExtra("shopId");
            ReqOrderBean bean = new ReqOrderBean();
            bean.setOrderId(ord_id);
            bean.setUserId(MyApplication.getInstance().getLoginResult().getUserId());
            // The fetch is sent before the buttons are arranged; its reply arrives later through
            // the receiver, so the text views stay empty until then.
            executeGetListOrder(bean);
            // Statuses 2, 3 and 4 hide the whole action bar. Status 1 keeps only the primary
            // button; for type 1 it is relabelled and the refund-reason row is shown. Status 0
            // leaves the layout defaults unchanged.
            if (currentstatus == 2 || currentstatus == 3 || currentstatus == 4) {
                ll_bottom.setVisibility(View.GONE);
            } else if (currentstatus == 1) {
                ll_bottom.setVisibility(View.VISIBLE);
                btn_refused_order.setVisibility(View.GONE);
                if (type == 1) {
                    btn_accept_order.setText("同意退款");
                    ll_tuikuan.setVisibility(View.VISIBLE);
                } else if (type == 0) {
                    btn_accept_order.setText("确认订单");
                }
            }
        }


    }

    private void initControl() {
        lv = (ListView) findViewById(R.id.ll1);
        tv_ddh = (TextView) findViewById(R.id.tv_ddh);//订单号
        tv_xiadanren = (TextView) findViewById(R.id.tv_xiadanren);//下单人
        tv_dianhua = (TextView) findViewById(R.id.tv_dianhua);//电话
        tv_zongjiner = (TextView) findViewById(R.id.tv_zongjiner);//总金额
        tv_xiadanshijian = (TextView) findViewById(R.id.tv_xiadanshijian);//下单时间
        tv_tukuanliyou = (TextView) findViewById(R.id.tv_tukuanliyou);//退款原因

        OM_order_btn_phonenumber = (Button) findViewById(R.id.OM_order_btn_phonenumber);//电话
        btn_accept_order = (Button) findViewById(R.id.btn_accept_order);
        btn_refused_order = (Button) findViewById(R.id.btn_refused_order);

        loading_view = findViewById(R.id.loading_view);

        ll_tuikuan = (LinearLayout) findViewById(R.id.ll_tuikuan);
        ll_tuikuan.setVisibility(View.GONE);//默认为隐藏退款原因
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);

    }


    /**
     * Shows the loader, then defers the fetch until preProccess calls preProccessDone. The bean is
     * final so the anonymous listener can capture it.
     */
    private void executeGetListOrder(final ReqOrderBean bean) {
        loading_view.setVisibility(View.VISIBLE);
        PreProccessListener mPreProccessListener = new PreProccessListener() {
            @Override
            public void preProccessDone() {
                NotificationService.getmXMPPManager().getListOrder(bean);
            }

            @Override
            public void preProccessFailed(int failType) {

            }
        };
        mPreProccessListener.requestType = 0;
        NotificationService.preProccess(this, mPreProccessListener);
    }

    /**
     * Sends AcceptOrder with the order id and shop id; the outcome comes back on the acceptorder
     * action handled by the receiver.
     */
    private void acceptOrder() {
        loading_view.setVisibility(View.VISIBLE);
        PreProccessListener mPreProccessListener = new PreProccessListener() {
            @Override
            public void preProccessDone() {
                SendMessage sendMessage = new SendMessage();
                sendMessage.setType1("0");
                if ("0".equals(sendMessage.getType1())) {
                    sendMessage.setType2("0");
                }
                OrderInfo orderInfo = new OrderInfo();
                orderInfo.setId(ord_id);
                orderInfo.setCompanyId(shop_id);
                // Gson leaves out null fields by default, so the payload carries only the values
                // set just above.
                String json = new Gson().toJson(orderInfo);
                NotificationService.getmXMPPManager().requestServerData(json, "AcceptOrder");
            }

            @Override
            public void preProccessFailed(int failType) {

            }
        };
        mPreProccessListener.requestType = 0;

        NotificationService.preProccess(this, mPreProccessListener);
    }

    /**
     * refuseReason is final so the listener can still use it when preprocessing finishes, sending
     * it as the refuse reason in the RejectOrder payload.
     */
    private void rejectOrder(final String refuseReason) {
        loading_view.setVisibility(View.VISIBLE);
        PreProccessListener mPreProccessListener = new PreProccessListener() {
            @Override
            public void preProccessDone() {
                OrderInfo orderInfo = new OrderInfo();
                orderInfo.setId(ord_id);
                orderInfo.setCompanyId(shop_id);
                orderInfo.setRefuseReason(refuseReason);
                String json = new Gson().toJson(orderInfo);
                NotificationService.getmXMPPManager().requestServerData(json, "RejectOrder");
            }

            @Override
            public void preProccessFailed(int failType) {

            }
        };
        mPreProccessListener.requestType = 0;

        NotificationService.preProccess(this, mPreProccessListener);
    }

    /**
     * Sends ConfirmRefund with only the order id and shop id; the result arrives on the
     * confirmrefund action.
     */
    private void confirmRefund() {
        loading_view.setVisibility(View.VISIBLE);
        PreProccessListener mPreProccessListener = new PreProccessListener() {
            @Override
            public void preProccessDone() {
                SendMessage sendMessage = new SendMessage();
                sendMessage.setType2("4");
                OrderInfo orderInfo = new OrderInfo();
                orderInfo.setId(ord_id);
                orderInfo.setCompanyId(shop_id);
                String json = new Gson().toJson(orderInfo);
                NotificationService.getmXMPPManager().requestServerData(json, "ConfirmRefund");
            }

            @Override
            public void preProccessFailed(int failType) {

            }
        };
        mPreProccessListener.requestType = 0;

        NotificationService.preProccess(this, mPreProccessListener);
    }

    /**
     * Sends the code typed in the dialog as the verification code with ConfirmOrder; this class
     * does no local check on the code, so the server's StatusBean decides.
     */
    private void ConfirmOrder(final String verificationCode) {
        loading_view.setVisibility(View.VISIBLE);
        PreProccessListener mPreProccessListener = new PreProccessListener() {
            @Override
            public void preProccessDone() {
                OrderInfo orderInfo = new OrderInfo();
                orderInfo.setId(ord_id);
                orderInfo.setCompanyId(shop_id);
                orderInfo.setVerificationCode(verificationCode);
                String json = new Gson().toJson(orderInfo);
                NotificationService.getmXMPPManager().requestServerData(json, "ConfirmOrder");
            }

            @Override
            public void preProccessFailed(int failType) {

            }
        };
        mPreProccessListener.requestType = 0;

        NotificationService.preProccess(this, mPreProccessListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that replies arriving after destruction no longer reach views of this
        // activity.
        stopReceiver();
    }

    private void startReceiver() {
        Log.v(tag, "startReceiver");
        if (receiver == null) {
            Log.v(tag, "receiver null");
            // One receiver handles the fetch reply and all four action replies. Each action string
            // here must match the sender's broadcast character for character, or that reply is
            // never delivered.
            IntentFilter intentFilter = new IntentFilter("com.minelin.cyb.getlistorder.back.action");
            intentFilter.addAction("com.minelin.cyb.acceptorder.back.action");// 接单
            intentFilter.addAction("com.minelin.cyb. rejectorder.back.action");// 拒单
            intentFilter.addAction("com.minelin.cyb.confirmorder.back.action");// 确认订单
            intentFilter.addAction("com.minelin.cyb. confirmrefund.back.action");// 确认退款
            receiver = new OrderDeatilBroadcastReceiver();
            // From API 33 a runtime receiver must state whether it is exported;
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(receiver, intentFilter);
            }
        }
    }

    private void stopReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Dispatches on the intent action, and every branch first hides the loader. ResultCode "1"
     * means a reply was received. After that, a StatusBean status of "1" means the action
     * succeeded, and property1 holds the message shown either way.
     */
    public class OrderDeatilBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Gson gson = new Gson();
            String code = intent.getStringExtra("ResultCode");
            Log.v(tag, "code:" + code);
            Log.v(tag, "intent.getAction():" + intent.getAction());
            if (intent.getAction().equals("com.minelin.cyb.getlistorder.back.action")) {
                loading_view.setVisibility(View.GONE);
                if ("1".equals(code)) {
                    rb = gson.fromJson(intent.getStringExtra("getListOrderBean"), RespOrderBean.class);
                    if (rb != null) {
                        tv_ddh.setText(rb.getOrderNo());
                        tv_xiadanren.setText(rb.getUsername());
                        tv_dianhua.setText(rb.getContact());
                        tv_xiadanshijian.setText(rb.getTime());
                        // The total is first joined with a trailing space into a string, so
                        // MTool.doubleFormat receives text such as "12.5 " rather than a number.
                        tv_zongjiner.setText("" + MTool.doubleFormat(rb.getTotalMoney() + " "));
                        tv_tukuanliyou.setText(rb.getBackReason());
                        List<RespCommodity> rcList = rb.getList();
                        if (rcList != null) {
                            rcList.size();
                        }
                    }
                }
            }

            if (intent.getAction().equals("com.minelin.cyb.acceptorder.back.action")) {
                loading_view.setVisibility(View.GONE);
                if ("1".equals(code)) {
                    StatusBean statusBean = gson.fromJson(intent.getStringExtra("acceptorderbean"), StatusBean.class);
                    // Like the others, this branch treats a null or empty status as failure and
                    // shows the generic failed toast.
                    if (statusBean != null && !TextUtils.isEmpty(statusBean.getStatus())) {
                        if ("1".equals(statusBean.getStatus())) {
                            Tools.Show(OrderDetialsActivity.this, statusBean.getProperty1());
                            // On success it returns to MainSlidingActivity with MainJump 4 and
                            // OrderJump 1 and passes the login result along. REORDER_TO_FRONT
                            // brings an existing instance forward instead of stacking a new one.
                            Intent mIntent = new Intent(OrderDetialsActivity.this, MainSlidingActivity.class);
                            mIntent.putExtra(IntentUtil.MainJump, 4);
                            mIntent.putExtra(IntentUtil.LoginResult, MyApplication.getInstance().getLoginResult());
                            mIntent.putExtra(IntentUtil.OrderJump, 1);
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(mIntent);
                        } else {
                            Toast.makeText(OrderDetialsActivity.this, statusBean.getProperty1(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(OrderDetialsActivity.this, "接单失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(OrderDetialsActivity.this, "接单失败", Toast.LENGTH_SHORT).show();
                }
            }

            if (intent.getAction().equals("com.minelin.cyb. rejectorder.back.action")) {// 拒单
                loading_view.setVisibility(View.GONE);
                if ("1".equals(code)) {
                    StatusBean statusBean = gson.fromJson(intent.getStringExtra("rejectorderbean"), StatusBean.class);
                    if (statusBean != null && !TextUtils.isEmpty(statusBean.getStatus())) {
                        if (statusBean.getStatus().equals("1")) {
                            Tools.Show(OrderDetialsActivity.this, statusBean.getProperty1());
                            Intent mIntent = new Intent(OrderDetialsActivity.this, MainSlidingActivity.class);
                            mIntent.putExtra(IntentUtil.MainJump, 4);
                            mIntent.putExtra(IntentUtil.LoginResult, MyApplication.getInstance().getLoginResult());
                            // A successful reject goes to OrderJump 4, the same tab as an agreed
                            // refund.
                            mIntent.putExtra(IntentUtil.OrderJump, 4);
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(mIntent);
                        } else {
                            Toast.makeText(OrderDetialsActivity.this, statusBean.getProperty1(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(OrderDetialsActivity.this, "拒单失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(OrderDetialsActivity.this, "拒单失败", Toast.LENGTH_SHORT).show();
                }
            }

            if (intent.getAction().equals("com.minelin.cyb.confirmorder.back.action")) {
                loading_view.setVisibility(View.GONE);
                if ("1".equals(code)) {
                    StatusBean statusBean = gson.fromJson(intent.getStringExtra("confirmorderbean"), StatusBean.class);
                    if (statusBean != null && !TextUtils.isEmpty(statusBean.getStatus())) {
                        if (statusBean.getStatus().equals("1")) {
                            Tools.Show(OrderDetialsActivity.this, statusBean.getProperty1());
                            Intent mIntent = new Intent(OrderDetialsActivity.this, MainSlidingActivity.class);
                            mIntent.putExtra(IntentUtil.MainJump, 4);
                            mIntent.putExtra(IntentUtil.LoginResult, MyApplication.getInstance().getLoginResult());
                            // A successful confirmation goes to OrderJump 2.
                            mIntent.putExtra(IntentUtil.OrderJump, 2);
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(mIntent);
                        } else {
                            Toast.makeText(OrderDetialsActivity.this, statusBean.getProperty1(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(OrderDetialsActivity.this, "确认订单失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(OrderDetialsActivity.this, "确认订单失败", Toast.LENGTH_SHORT).show();
                }
            }

            // The refund reply follows the same pattern as reject, and success likewise opens
            // OrderJump 4.
            if (intent.getAction().equals("com.minelin.cyb. confirmrefund.back.action")) {
                loading_view.setVisibility(View.GONE);
                if ("1".equals(code)) {
                    StatusBean statusBean = gson.fromJson(intent.getStringExtra("confirmrefundbean"), StatusBean.class);
                    if (statusBean != null && !TextUtils.isEmpty(statusBean.getStatus())) {
                        if (statusBean.getStatus().equals("1")) {
                            Tools.Show(OrderDetialsActivity.this, statusBean.getProperty1());
                            Intent mIntent = new Intent(OrderDetialsActivity.this, MainSlidingActivity.class);
                            mIntent.putExtra(IntentUtil.MainJump, 4);
                            mIntent.putExtra(IntentUtil.LoginResult, MyApplication.getInstance().getLoginResult());
                            mIntent.putExtra(IntentUtil.OrderJump, 4);
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(mIntent);
                        } else {
                            Toast.makeText(OrderDetialsActivity.this, statusBean.getProperty1(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(OrderDetialsActivity.this, "确认退款失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(OrderDetialsActivity.this, "确认退款失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
