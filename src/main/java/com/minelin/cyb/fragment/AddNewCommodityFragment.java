/*
 * A form for entering a new product. The user picks a picture from the gallery or camera, crops
 * it, and uploads it over HTTP on a background thread; a Handler then stores the returned path in
 * shop_photo. The user fills the fields, picks a category (request 911) and specifications
 * (request 1875), or prefills everything from the public library (request 5529). Submitting
 * validates the input, serializes an AddStorageBean or a SupplierBean with Gson into a CommPacket,
 * and sends it over NotificationService's XMPP manager after preProccess. A receiver registered in
 * onCreate handles the reply broadcasts, dismisses pDialog and resets the form on success;
 * isContent limits that handling to the resumed state.
 */
package com.minelin.cyb.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.honor.cy.bean.AddStorageBean;
import cn.honor.cy.bean.base.BaseProductPublicEntity;
import cn.honor.cy.bean.comm.CommPacket;
import cn.honor.cy.bean.entity.Specification;
import cn.honor.cy.bean.entity.SpecificationValue;
import cn.honor.cy.bean.entity.SupplierBean;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.minelin.cyb.R;
import com.minelin.cyb.activity.AddHelpActivity;
import com.minelin.cyb.activity.GoodKindActivity;
import com.minelin.cyb.activity.MyApplication;
import com.minelin.cyb.activity.PublicGoodsLibraryActivity;
import com.minelin.cyb.activity.SpecificationActivity;
import com.minelin.cyb.utils.HttpPostUtil;
import com.minelin.cyb.utils.MSharePrefsUtils;
import com.minelin.cyb.utils.MTool;
import com.minelin.cyb.utils.Tools;
import com.minelin.cyb.xmpp.NotificationService;
import com.minelin.cyb.xmpp.PreProccessListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class AddNewCommodityFragment extends SherlockFragment {

  public static final String tag = AddNewCommodityFragment.class.getSimpleName();
  /**
   * Chooses what the two bottom buttons do. When false, both call save() with setting "1" or "0".
   * When true, set only by a click on cb_pf or cb_ls while cb_pf is checked, btn_shangjia sends a
   * SupplierBean and btn_ruku opens AddHelpActivity.
   */
  boolean bt_display = false;
  /**
   * True only between onResume and onPause; the receiver ignores success and failure replies while
   * it is false.
   */
  boolean isContent;

  /**
   * Request codes matched in onActivityResult: gallery pick, then the crop result (18), then the
   * camera shot (12).
   */
  private final static int ALBUM_WITH_DATA = 10;

  private static final int PHOTO_PICKED_WITH_DATA = 18;
  private static final int CAMERA_WITH_DATA = 12;
  /**
   * Static so the path survives until the camera and crop results return; ShowPickDialog sets both
   * each time an item is chosen, and the camera, the crop save and the upload all use the same
   * file.
   */
  private static String imageName;
  private static String imagePath;

  private ImageButton iv_pic;
  private EditText et_name;
  private EditText et_original_price;
  private EditText et_price;
  private EditText et_send_price;
  private EditText et_kucun;
  private EditText et_weight;

  private TextView et_kinds;

  /** 保存 **/
  private LinearLayout save_ll;
  /** 规格LIST **/
  private LinearLayout layout_spe_list;
  /** 添加规格 **/
  private LinearLayout lay_spe;

  private TextView tv_specification;
  List<Specification> measList;
  Specification specification;
  private SpecificationAdapter lv_adapter;
  private ListView lv_spe_list;
  List<String> specificationList;

  String new_c_id;
  String new_c_name;

  private Button btn_shangjia;
  private Button btn_ruku;
  private RadioGroup rg;
  private RadioGroup productFlag;
  private RadioButton fuwu_RadioButton;
  private RadioButton chanping_RadioButton;
  private ProgressDialog pDialog;
  private View ll_pf;

  private View ll_pf_item;

  private CheckBox cb_pf;

  private CheckBox cb_ls;

  private EditText et_purchase_num;

  /**
   * Server path of the uploaded image, or the public library's old URL; an empty or null value
   * fails validation, and both submit paths send it as the image.
   */
  private static String shop_photo;

  /** 商品类型 **/
  private Integer str_productFlag;

  /**
   * Stays null until startReceiver runs, which prevents a second registration.
   */
  private AddCommodity_ShouDongXuanZeBroadcastReceiver receiver = null;

  /**
   * Set only by a public-library pick (request 5529), cleared by resetForm, and sent by both
   * submit paths.
   */
  private static String publicid;
  private static String introduction;

  @Override
  public void onResume() {
    Log.i(tag, "onResume");
    // Set before the super call so broadcasts that arrive right after resume are already handled.
    isContent = true;
    super.onResume();
  }

  @Override
  public void onPause() {
    Log.i(tag, "onPause");
    isContent = false;
    super.onPause();
  }

  @Override
  public void onDestroy() {
    Log.i(tag, "onDestroy...");
    // Undoes the registration made in onCreate on the same activity context; without it the
    // activity would keep a receiver that references this fragment's dialogs and views.
    stopReceiver();
    super.onDestroy();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    // Removes any items already in the menu, so only the public-library entry added below is
    // shown.
    menu.clear(); // 清空菜单项

    View v = LayoutInflater.from(getActivity()).inflate(R.layout.public_library_menu, null);
    TextView tv = (TextView) v.findViewById(R.id.tv_public);
    tv.setOnClickListener(new OnClickListener() {

      @Override public void onClick(View v) {
        Intent i = new Intent(getActivity(), PublicGoodsLibraryActivity.class);
        i.putExtra("flag", "add");
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 5529 comes back to onActivityResult, which prefills the form from the
        // chosen BaseProductPublicEntity.
        startActivityForResult(i, 5529);
        getActivity().overridePendingTransition(R.anim.translate_from_left_to_right_a, R.anim.translate_from_left_to_right_b);
      }
    });
    // Item id 1 with an empty title; the inflated view supplies the visible text and handles the
    // click.
    menu.add(Menu.NONE, 1, 1, "").setActionView(v).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this flag the framework never calls onCreateOptionsMenu for this fragment.
    setHasOptionsMenu(true);
    getSherlockActivity().setTitle("添加新品");
    // Registered before the view exists, so replies are received for the whole fragment lifetime,
    // not only while it is visible.
    startReceiver();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    return inflater.inflate(R.layout.add_commodity_2shoudongtianxie, null);
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    // init() calls getView() many times, so it must run after onCreateView has returned the
    // layout.
    init();
    super.onActivityCreated(savedInstanceState);
  }

  /** 初始化设置 **/
  private void resetForm() {
    iv_pic.setImageResource(R.drawable.button_add);
    shop_photo = "";
    et_name.setText("");
    et_price.setText("");
    et_kucun.setText("");
    et_weight.setText("");
    et_original_price.setText("");

    et_kinds.setText("");
    rg.clearCheck();
    ll_pf.setVisibility(View.GONE);
    cb_pf.setChecked(false);
    cb_ls.setChecked(false);
    et_purchase_num.setText("");
    et_send_price.setText("");
    measList.clear();
    layout_spe_list.setVisibility(View.GONE);
    specificationList.clear();
    str_productFlag = null;
    new_c_id = null;
    new_c_name = null;
    publicid = null;
    introduction = null;
  }

  /** 布局初始化 **/
  public void init() {

    // One dialog shared by both submit paths; it is shown before the request and dismissed by the
    // receiver when any matching broadcast arrives.
    pDialog = new ProgressDialog(getActivity());
    pDialog.setTitle("请等待……");
    pDialog.setMessage("加载中……");
    pDialog.setIndeterminate(true);
    pDialog.setCancelable(true);

    iv_pic = (ImageButton) getView().findViewById(R.id.iv_pic);
    et_name = (EditText) getView().findViewById(R.id.et_name);
    et_price = (EditText) getView().findViewById(R.id.et_price);
    et_original_price = (EditText) getView().findViewById(R.id.et_original_price);
    et_kucun = (EditText) getView().findViewById(R.id.et_et_kucun);
    et_weight = (EditText) getView().findViewById(R.id.et_weight);
    et_kinds = (TextView) getView().findViewById(R.id.et_kinds);
    save_ll = (LinearLayout) getView().findViewById(R.id.save_ll);
    layout_spe_list = (LinearLayout) getView().findViewById(R.id.layout_spe_list);
    lay_spe = (LinearLayout) getView().findViewById(R.id.lay_spe);
    tv_specification = (TextView) getView().findViewById(R.id.tv_specification);
    lv_spe_list = (ListView) getView().findViewById(R.id.lv_spe_list);
    save_ll.setVisibility(View.GONE);
    // Parallel lists: every specification in measList has its concatenated value key in
    // specificationList, which is used to reject duplicates.
    measList = new ArrayList<Specification>();
    specificationList = new ArrayList<String>();

    btn_shangjia = (Button) getView().findViewById(R.id.btn_shangjia);
    btn_ruku = (Button) getView().findViewById(R.id.btn_ruku);
    rg = (RadioGroup) getView().findViewById(R.id.shezhi);

    ll_pf = getView().findViewById(R.id.ll_pf);
    ll_pf_item = getView().findViewById(R.id.ll_pf_item);

    cb_pf = (CheckBox) getView().findViewById(R.id.cb_pf);
    cb_ls = (CheckBox) getView().findViewById(R.id.cb_ls);
    et_purchase_num = (EditText) getView().findViewById(R.id.et_purchase_num);
    et_send_price = (EditText) getView().findViewById(R.id.et_send_price);

    // Choosing this type sets flag 2 and hides the ll_pf block; setChecked on the check boxes does
    // not fire their click listeners.
    fuwu_RadioButton = (RadioButton) getView().findViewById(R.id.ruku_RadioButton_0);
    if (fuwu_RadioButton != null) {
      fuwu_RadioButton.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View v) {
          str_productFlag = 2;
          ll_pf.setVisibility(View.GONE);
          cb_pf.setChecked(false);
          cb_ls.setChecked(false);
        }
      });
    }

    // Choosing this type sets flag 1 and shows the ll_pf block with both check boxes unchecked.
    chanping_RadioButton = (RadioButton) getView().findViewById(R.id.shangjia_RadioButton_1);
    if (chanping_RadioButton != null) {
      chanping_RadioButton.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View v) {
          str_productFlag = 1;
          ll_pf.setVisibility(View.VISIBLE);
          cb_pf.setChecked(false);
          cb_ls.setChecked(false);
        }
      });
    }

    if (iv_pic != null) {
      iv_pic.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          ShowPickDialog();
        }
      });
    }

    if (et_kinds != null) {
      et_kinds.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(getSherlockActivity(), GoodKindActivity.class);
          // Before any type is chosen, str_productFlag is null and the concatenation sends the
          // text "null".
          intent.putExtra("str_productFlag", "" + str_productFlag + "");
          System.out.println("sb Type" + str_productFlag);
          startActivityForResult(intent, 911);
        }
      });
    }

    if (btn_shangjia != null) {
      btn_shangjia.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          // In normal mode, save() runs its own validation. In publish mode, validation runs here
          // and a SupplierBean is built instead of an AddStorageBean.
          if (bt_display == false) {
            save("1");
          } else if (isInputValid()) {
            pDialog.show();
            SupplierBean mSupplierBean = new SupplierBean();
            try {
              // 给Bean赋值
              if (cb_pf.isChecked() && !cb_ls.isChecked()) {
                mSupplierBean.setPublish_type("3");
              }
              if (cb_ls.isChecked() && !cb_pf.isChecked()) {
                mSupplierBean.setPublish_type("1");
              }
              if (cb_ls.isChecked() && cb_pf.isChecked()) {
                mSupplierBean.setPublish_type("2");
              }
              mSupplierBean.setImage(shop_photo);
              mSupplierBean.setMin_image(shop_photo);
              mSupplierBean.setCompany_id(MyApplication.getInstance().getLoginResult().getShopId());
              mSupplierBean.setMin_order(et_purchase_num.getText().toString().trim());
              mSupplierBean.setBatch_price(et_send_price.getText().toString().trim());
              mSupplierBean.setFull_name(et_name.getText().toString().trim());
              mSupplierBean.setStock(et_kucun.getText().toString().trim());
              mSupplierBean.setWeight_kg(et_weight.getText().toString().trim());
              mSupplierBean.setMarket_price(et_original_price.getText().toString().trim());
              mSupplierBean.setPrice(et_price.getText().toString().trim());
              mSupplierBean.setProduct_category(new_c_id);
              mSupplierBean.setIntroduction(introduction);
              mSupplierBean.setPublish_id(publicid);
              mSupplierBean.setProductFlag(String.valueOf(str_productFlag));// 标识类型
            } catch (Exception e) {
              e.printStackTrace();
            }
            // The bean is serialized to a JSON string that becomes the packet's svcCont, and then
            // the whole packet is serialized again. The save() path leaves this wrapping to
            // executeaddStorage instead.
            CommPacket aCommPacket = new CommPacket();
            aCommPacket.setSvcCont(new Gson().toJson(mSupplierBean));
            String json = new Gson().toJson(aCommPacket);
            AddProjectAndPublish(json);
          }
        }
      });
    }

    if (btn_ruku != null) {
      btn_ruku.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (bt_display == false) {
            save("0");// "0" 表示没有上架,则为仓库商品
          } else {
            // In publish mode this button opens the help screen instead of saving;
            // REORDER_TO_FRONT reuses an existing instance.
            Intent intent = new Intent(getSherlockActivity(), AddHelpActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            getSherlockActivity().overridePendingTransition(R.anim.translate_from_left_to_right_a, R.anim.translate_from_left_to_right_b);
          }
        }
      });
    }

    // Switches between publish mode and normal mode using cb_pf's new state. Publish mode shows
    // the wholesale fields, relabels the buttons and hides the specification sections, because the
    // SupplierBean path does not send measList.
    cb_pf.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        if (cb_pf.isChecked()) {
          ll_pf_item.setVisibility(View.VISIBLE);
          bt_display = true;
          btn_shangjia.setText("申请发布");
          btn_ruku.setText("帮助说明");
          layout_spe_list.setVisibility(View.GONE);
          lay_spe.setVisibility(View.GONE);
        } else {
          ll_pf_item.setVisibility(View.GONE);
          bt_display = false;
          btn_shangjia.setText("申请上架");
          btn_ruku.setText("保存入库");
          layout_spe_list.setVisibility(View.VISIBLE);
          lay_spe.setVisibility(View.VISIBLE);
        }

      }
    });

    // Applies the same switch as cb_pf, still keyed on cb_pf, so a click on cb_ls only re-syncs
    // the mode and never enters publish mode by itself.
    cb_ls.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        if (cb_pf.isChecked()) {
          ll_pf_item.setVisibility(View.VISIBLE);
          bt_display = true;
          btn_shangjia.setText("申请发布");
          btn_ruku.setText("帮助说明");
          layout_spe_list.setVisibility(View.GONE);
          lay_spe.setVisibility(View.GONE);

        } else {
          ll_pf_item.setVisibility(View.GONE);
          bt_display = false;
          btn_shangjia.setText("申请上架");
          btn_ruku.setText("保存入库");
          layout_spe_list.setVisibility(View.VISIBLE);
          lay_spe.setVisibility(View.VISIBLE);
        }

      }
    });

    /** 添加规格 **/
    tv_specification.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // SpecificationActivity needs the category id as class_id, so a category must be chosen
        // first.
        if (Tools.isEmptyOrNull(new_c_id)) {
          Tools.Show(getActivity(), "请先选择商品分类");
        } else {
          Intent intent = new Intent(getSherlockActivity(), SpecificationActivity.class);
          intent.putExtra("class_id", new_c_id);
          startActivityForResult(intent, 1875);
          getSherlockActivity().overridePendingTransition(R.anim.translate_from_left_to_right_a, R.anim.translate_from_left_to_right_b);
        }

      }
    });
  }

  /** 校验后提交新增商品 **/
  private void save(String setting) {
    // Runs only when isInputValid passes, so the Double.valueOf call on et_price below gets text
    // that has already parsed. setting is "1" from btn_shangjia or "0" from btn_ruku.
    if (isInputValid()) {
      pDialog.show();
      AddStorageBean bean = new AddStorageBean();
      bean.setClassId(new_c_id);
      bean.setIntroduction("");
      bean.setLogo(shop_photo);
      bean.setLogoUrl(shop_photo);
      bean.setLogoUrl1(shop_photo);
      bean.setName(et_name.getText().toString().trim());
      bean.setPrice(Double.valueOf(et_price.getText().toString().trim()));
      bean.setOriginalPrice(Double.valueOf(et_original_price.getText().toString().trim()));
      bean.setProductFlag(str_productFlag);
      bean.setSetting(setting);
      bean.setShopId(MyApplication.getInstance().getLoginResult().getShopId());
      bean.setWeight(et_weight.getText().toString().trim());
      bean.setStock(et_kucun.getText().toString().trim());
      // Overrides the empty introduction set above; it is null unless the form was prefilled from
      // the public library.
      bean.setIntroduction(introduction);
      // The specifications collected through request 1875, in the order they were added.
      bean.setSpecifications(measList);
      bean.setPublicId(publicid);
      String json = new Gson().toJson(bean);
      // The bean JSON is passed unwrapped; executeaddStorage wraps it in a CommPacket once
      // preprocessing is done.
      executeaddStorage(json);// 执行新增网络请求
    }
  }

  /**
   * 保存之前先判断数据
   */
  private Boolean isInputValid() {
    // 校验图片
    if (Tools.isEmptyOrNull(shop_photo)) {
      Tools.Show(getActivity(), "请上传商品图片");
      return false;
    }
    // 商品名称
    if (Tools.isEmptyOrNull(et_name.getText().toString().trim())) {
      Tools.Show(getActivity(), "输入商品名称");
      return false;
    }
    // 商品价格
    if (Tools.isEmptyOrNull(et_price.getText().toString().trim())) {
      Tools.Show(getActivity(), "输入商品价格");
      return false;
    }
    // 商品原价
    if (Tools.isEmptyOrNull(et_original_price.getText().toString().trim())) {
      Tools.Show(getActivity(), "输入商品原价");
      return false;
    }

    // 商品库存
    String num = et_kucun.getText().toString().trim();
    if (Tools.isEmptyOrNull(num)) {
      Tools.Show(getActivity(), "输入商品库存");
      return false;
    }

    // 商品重量
    String weight = et_weight.getText().toString().trim();
    if (Tools.isEmptyOrNull(weight)) {
      Tools.Show(getActivity(), "输入商品重量");
      return false;
    }
    if ("0.00".equals(weight)) {
      Tools.Show(getActivity(), "商品重量不能为零");
      return false;
    }

    try {
      double weighted = Double.valueOf(et_weight.getText().toString().trim());
      // Stock must be a whole number; a decimal or oversized value throws and is caught below.
      int count = Integer.valueOf(et_kucun.getText().toString().trim());
      double price = Double.valueOf(et_price.getText().toString().trim());

      if (count == 0) {
        Tools.Show(getActivity(), "商品库存不能为零");
        return false;
      }
      if (weighted == 0) {
        Tools.Show(getActivity(), "商品重量不能为零");
        return false;
      }

      // Tools.DoubleEqual is used for the price instead of ==, while weight is compared with == 0.
      if (Tools.DoubleEqual(0, price)) {
        Tools.Show(getActivity(), "商品价格不能为零");
        return false;
      }

    } catch (NumberFormatException e) {
      e.printStackTrace();
      return false;
    }

    try {
      // Stock was already parsed above, so here only the upper bound matters: 99999 passes and
      // 100000 is rejected.
      if (Integer.valueOf(num) > 99999) {
        Tools.Show(getActivity(), "商品库存，请控制在99999之内");
        return false;
      }
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }

    // 商品分类
    if (Tools.isEmptyOrNull(new_c_id)) {
      Tools.Show(getActivity(), "请选择商品分类");
      return false;
    }

    // 标识类型
    if (Tools.isEmptyOrNull(str_productFlag + "")) {
      Tools.Show(getActivity(), "请选择商品类型");
      return false;
    }

    // 批发验证
    if (cb_pf.isChecked()) {

      try {
        if (Tools.isEmptyOrNull(et_purchase_num.getText().toString().trim())) {
          Tools.Show(getActivity(), "商品最低采购量不能为空");
          return false;
        }
        int purchase_num = Integer.valueOf(et_purchase_num.getText().toString().trim());
        if (purchase_num == 0) {
          Tools.Show(getActivity(), "商品最低采购量不能为零");
          return false;
        }
        if (Tools.isEmptyOrNull(et_send_price.getText().toString().trim())) {
          Tools.Show(getActivity(), "商品批发价格不能为空");
          return false;
        }
        double send_price = Double.valueOf(et_send_price.getText().toString().trim());
        if (Tools.DoubleEqual(0, send_price)) {
          Tools.Show(getActivity(), "商品批发价格不能为零");
          return false;
        }
      } catch (NumberFormatException e) {

        e.printStackTrace();
        return false;
      }

    }

    return true;
  }

  /**
   * Sends the publish request after NotificationService.preProccess reports success; the XMPP
   * manager receives the packet JSON and the action name "AddProjectAndPublish". preProccessFailed
   * does nothing, so no request is sent in that case.
   */
  private void AddProjectAndPublish(final String json) {
    PreProccessListener mPreProccessListener = new PreProccessListener() {

      @Override
      public void preProccessDone() {
        NotificationService.getmXMPPManager().requestServerData(json, "AddProjectAndPublish");
      }

      @Override
      public void preProccessFailed(int failType) {
      }
    };
    mPreProccessListener.requestType = 0;
    NotificationService.preProccess(getActivity(), mPreProccessListener);
  }

  /** 新增 **/
  private void executeaddStorage(final String beanJson) {
    // Same preprocess-then-send flow as AddProjectAndPublish, but the CommPacket is built inside
    // the callback and sent with the action name "AddStorageSpecification".
    PreProccessListener mPreProccessListener = new PreProccessListener() {

      @Override public void preProccessDone() {// 打包
        CommPacket commPacket = new CommPacket();
        commPacket.setSvcCont(beanJson);
        String jsonString = new Gson().toJson(commPacket);
        NotificationService.getmXMPPManager().requestServerData(jsonString, "AddStorageSpecification");
      }

      @Override
      public void preProccessFailed(int failType) {
      }
    };
    mPreProccessListener.requestType = 0;
    NotificationService.preProccess(getSherlockActivity(), mPreProccessListener);
  }

  /**
   * Listens for three actions. For "addstorage.back.action", onReceive only logs and dismisses
   * pDialog, since neither branch matches it.
   */
  private void startReceiver() {
    Log.v(tag, "startReceiver");
    if (receiver == null) {
      Log.v(tag, "receiver is null");
      IntentFilter intentFilter = new IntentFilter("com.minelin.cyb.addstorage.back.action");
      intentFilter.addAction("com.minelin.cyb.ADDPROJECTANDPUBLISH_BACK_ACTION");
      intentFilter.addAction("com.minelin.cyb.addstoragemeas_back_action");
      receiver = new AddCommodity_ShouDongXuanZeBroadcastReceiver();
      getSherlockActivity().registerReceiver(receiver, intentFilter);
    }
  }

  /**
   * Unregisters with the same activity that registered; receiver is not set back to null here.
   */
  private void stopReceiver() {
    if (receiver != null) {
      getSherlockActivity().unregisterReceiver(receiver);
    }
  }

  /**
   * Asks whether to keep adding products by hand; "continue" clears the form through resetForm,
   * and the negative button just closes the dialog.
   */
  private void tishi() {

    String title = "您打算继续手动添加新品吗？";

    new AlertDialog.Builder(getSherlockActivity()).setTitle(title)
        .setPositiveButton("继续", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
            resetForm();
            // 清空页面内容
          }
        }).setNegativeButton("不打算", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int whichButton) {
      }
    }).show();

  }

  private final static int CAMERA_WITH_DATA_2 = 13;
  private final static int CAMERA_WITH_DATA_3 = 14;
  private final static int CAMERA_WITH_DATA_4 = 15;
  private final static int CAMERA_WITH_DATA_5 = 16;

  /**
   * Index 0 opens the gallery and index 1 the camera, matching the switch in ShowPickDialog.
   */
  private String[] pickItems = new String[] {
      "手机相册中选择", "拍照"
  };

  private void ShowPickDialog() {
    new AlertDialog.Builder(getSherlockActivity()).setItems(pickItems, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        // A fresh file name (a millisecond timestamp plus ".jpg") is picked for each choice, so
        // each photo and crop gets its own file in a single folder under external storage.
        imagePath = Environment.getExternalStorageDirectory().getPath() + "/qhb_image";
        imageName = System.currentTimeMillis() + ".jpg";
        File createPath = new File(imagePath);
        if (!createPath.exists()) {
          // mkdir creates only the last folder level; writability is checked only when the folder
          // did not already exist.
          createPath.mkdir();
          if (!createPath.canWrite()) {
            Toast.makeText(getSherlockActivity(), "没有找到SD卡或您的SD卡无法保存文件，请检查系统设置", Toast.LENGTH_SHORT).show();
            return;
          }
        }
        Intent intent;
        switch (which) {
          case 0:
            try {
              intent = new Intent(Intent.ACTION_PICK, null);
              intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
              startActivityForResult(intent, ALBUM_WITH_DATA);
            } catch (Exception e) {
              e.printStackTrace();
              Toast.makeText(getSherlockActivity(), "调用系统相册功能失败", Toast.LENGTH_SHORT).show();
            }
            break;
          // 调用照相功能
          case 1:
            try {
              intent = new Intent("android.media.action.IMAGE_CAPTURE");
              // The camera writes the full image to imagePath/imageName and returns no data, so
              // the CAMERA_WITH_DATA case rebuilds the Uri from the static fields.
              intent.putExtra("output", Uri.fromFile(new File(imagePath, imageName)));
              startActivityForResult(intent, CAMERA_WITH_DATA);
            } catch (Exception e) {
              e.printStackTrace();
              Toast.makeText(getSherlockActivity(), "调用系统相机功能失败", Toast.LENGTH_SHORT).show();
            }
            break;
        }
      }
    }).show();
  }

  /**
   * Handles the reply broadcasts for both submit paths. ResultCode "1" means a reply arrived, and
   * the packet's isSuccess "1" means the product was stored. On success it shows a toast and
   * resets the form.
   */
  public class AddCommodity_ShouDongXuanZeBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
      Gson gson = new Gson();
      String code = intent.getStringExtra("ResultCode");
      // Dismissed for every matching broadcast, including while paused, so the spinner never
      // outlives a reply.
      pDialog.dismiss();
      Log.v(tag, "code" + code);
      Log.v(tag, "intent.getAction():" + intent.getAction());

      if (intent.getAction().equals("com.minelin.cyb.addstoragemeas_back_action") && isContent) {
        if ("1".equals(code)) {
          // On failure the storage path tells the user to retry; a null packet shows nothing.
          CommPacket aCommPacket = gson.fromJson(intent.getStringExtra("addstoragemeas_bean"), CommPacket.class);
          if (aCommPacket != null) {
            if ("1".equals(aCommPacket.getIsSuccess())) {
              Toast.makeText(getSherlockActivity(), "商品添加成功！", Toast.LENGTH_SHORT).show();
              resetForm();
            } else {
              Toast.makeText(getSherlockActivity(), "未能添加，请重新操作", Toast.LENGTH_SHORT).show();
            }
          }
        }
      }

      if (intent.getAction().equals("com.minelin.cyb.ADDPROJECTANDPUBLISH_BACK_ACTION") && isContent) {
        pDialog.dismiss();
        if ("1".equals(code)) {
          if ("1".equals(code)) {

            // The extra is read as Serializable only as a null check; a String extra passes it and
            // is then parsed as JSON.
            if (intent.getSerializableExtra("ADDPROJECTANDPUBLISH_RESPONSE_MODEL") != null) {
              CommPacket mAddProjectAndPublishEntity =
                  gson.fromJson(intent.getStringExtra("ADDPROJECTANDPUBLISH_RESPONSE_MODEL"), CommPacket.class);

              if (mAddProjectAndPublishEntity != null && "1".equals(mAddProjectAndPublishEntity.getIsSuccess())) {
                Toast.makeText(getActivity(), "商品添加成功！", Toast.LENGTH_SHORT).show();
                resetForm();
              }
            }
          }
        }
      }
    }
  }

  static final private int PHOTO_PICKED_WITH_DATA_1 = 1;
  static final private int PHOTO_PICKED_WITH_DATA_2 = 3;

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    getSherlockActivity();

    System.out.println("-------------xxxxxxxxxxxxxxxxxxxxxx-------------new_c_name");
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case ALBUM_WITH_DATA: // 相册
        Log.i(tag, "onActivityResult 直接从相册获取");
        // The result data is null when the user backs out of the gallery, so nothing is cropped.
        if (data != null) {
          try {
            doCropPhoto(data.getData());
          } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getSherlockActivity(), "调用相册裁剪功能失败", Toast.LENGTH_SHORT).show();
          }
        }
        break;
      case CAMERA_WITH_DATA: // 拍照
        Log.i(tag, "onActivityResult 调用相机拍照");
        // Cancelling the camera leaves no file, so cropping is skipped unless the result is
        // RESULT_OK.
        if (resultCode != Activity.RESULT_OK) break;
        try {
          File temp = new File(imagePath + "/" + imageName);
          doCropPhoto(Uri.fromFile(temp));
        } catch (Exception e) {
          e.printStackTrace();
          Toast.makeText(getSherlockActivity(), "调用相册裁剪功能失败", Toast.LENGTH_SHORT).show();
        }
        break;
      case PHOTO_PICKED_WITH_DATA: // 相册获取图片后裁切成功的回调
        Log.v(tag, "onActivityResult 取得裁剪后的图片");
        // The crop intent asks for return-data, so the cropped bitmap arrives in the result extras
        // and is handled by setPicToView.
        if (data != null) {
          setPicToView(data);
        }
        break;
      case 911:
        if (resultCode == Activity.RESULT_OK) {
          // Saves both the id, which is needed by specifications and validation, and the display
          // name of the chosen category.
          new_c_id = data.getStringExtra("sort_id");
          new_c_name = data.getStringExtra("classname");
          System.out.println("-------------xxxxxxxxxxxxxxxxxxxxxx-------------new_c_name=" + new_c_name);
          if (!Tools.isEmptyOrNull(new_c_name)) {
            et_kinds.setText(new_c_name);
          } else {
            et_kinds.setText("");
          }
        }
        break;
      case 1875:
        if (resultCode == Activity.RESULT_OK) {
          Bundle extras = data.getExtras();
          layout_spe_list.setVisibility(View.VISIBLE);
          // The specification screen returns a list of values under "specificationValues"; each
          // confirmed pick adds one Specification row.
          List<SpecificationValue> specValues = (List<SpecificationValue>) extras.get("specificationValues");
          specification = new Specification();
          specification.setSpecificationValues(specValues);
          if (specValues != null && specValues.size() > 0 && specValues.get(0) != null) {
            // The duplicate key joins each value's getSpecification_values text with no separator;
            // for example, values "red" and "XL" give "redXL".
            String specKey = "";
            for (SpecificationValue sv : specValues) {
              if (sv != null) specKey += sv.getSpecification_values();
            }
            if (specificationList != null && specificationList.size() > 0 && specificationList.contains(specKey)) {
              Toast.makeText(getSherlockActivity(), "规格信息重复！", Toast.LENGTH_LONG).show();
            } else {
              specificationList.add(specKey);
              measList.add(specification);
              // A new adapter is built over measList after each addition, and
              // MTool.setListViewHeightBasedOnChildren runs after every change to the list.
              lv_adapter = new SpecificationAdapter(getSherlockActivity(), lv_spe_list, measList);
              lv_spe_list.setAdapter(lv_adapter);
              MTool.setListViewHeightBasedOnChildren(lv_spe_list);
            }
          }
        }
        break;
      case 5529:
        if (resultCode == Activity.RESULT_OK) {
          BaseProductPublicEntity publicEntity = (BaseProductPublicEntity) data.getExtras().get("BaseProductPublicEntity");
          // Uses the library item's existing image as shop_photo, so no upload is needed for
          // validation to pass.
          shop_photo = publicEntity.getOld_url();
          publicid = publicEntity.getId();
          introduction = publicEntity.getIntroduction();
          ImageLoader.getInstance().displayImage(publicEntity.getImage_small(), iv_pic);
          et_name.setText(publicEntity.getFull_name());
          et_price.setText(publicEntity.getPrice());
          // A library weight of "0.00" is shown as "0", which isInputValid still rejects as zero,
          // so the user has to enter a real weight.
          if(("0.00").equals(publicEntity.getWeightKg())){
            et_weight.setText("0");
          }else {
            et_weight.setText(publicEntity.getWeightKg());
          }
          et_original_price.setText(publicEntity.getCost());
        }
    }
  }

  /**
   * Writes the cropped bitmap to imagePath/imageName, replacing any camera shot at that path, then
   * starts the upload. A failed write shows a toast and skips the upload.
   */
  private void setPicToView(Intent picdata) {
    Bundle extras = picdata.getExtras();
    if (extras != null) {
      Bitmap photo = extras.getParcelable("data");
      new BitmapDrawable(photo);
      String url = imagePath + "/" + imageName;
      Log.v(tag, "upload local image = " + url);
      if (saveBitmap2file(photo, url)) {
        try {
          Log.d(tag, "Ready to upload");
          uploadIconDialog(url);
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        Toast.makeText(getSherlockActivity(), "头像裁剪失败，请重新设置", Toast.LENGTH_SHORT).show();
      }
    }
  }

  public ProgressDialog progressDialog;

  public Handler handler;

  /**
   * Shows a horizontal progress dialog and uploads the file on a new thread. The Handler, created
   * here on the calling thread, accepts three message types: what 0 means failure, what 1 carries
   * a progress value in obj, and what 2 carries the server path of the stored file in obj.
   */
  public void uploadIconDialog(final String iconUrl) throws Exception {
    try {
      progressDialog = new ProgressDialog(getSherlockActivity());
      progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);// 设置水平进度条
      progressDialog.setTitle("文件操作");
      progressDialog.setMessage("正在上传，请稍后...");
      progressDialog.setCancelable(true);
      progressDialog.setProgress(0);
      progressDialog.setMax(100);
      progressDialog.setSecondaryProgress(0);
      progressDialog.setIndeterminate(false);
      // The Cancel button only closes the dialog; the upload thread keeps running and its messages
      // still arrive.
      progressDialog.setButton("取消", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
        }
      });
      progressDialog.setCanceledOnTouchOutside(false);
      progressDialog.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
    handler = new Handler() {
      public void handleMessage(Message msg) {
        switch (msg.what) {
          case 0:
            try {
              progressDialog.dismiss();
              Toast.makeText(getSherlockActivity(), "上传失败", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
              e.printStackTrace();
            }

            break;
          case 1:
            try {
              progressDialog.setProgress(Integer.parseInt(msg.obj.toString()));
            } catch (Exception e) {
              e.printStackTrace();
            }
            break;
          case 2:
            try {
              // The raw server path is kept for the submit beans; only the copy used for display
              // is prefixed with the image base address when it is missing.
              shop_photo = (String) msg.obj;
              Gson gson = new Gson();
              // An empty or null path leaves the progress dialog open and shows no toast.
              if (!Tools.isEmptyOrNull(shop_photo)) {
                progressDialog.dismiss();
                String imageUrl = shop_photo;
                if (!imageUrl.contains("http://android.shop.example/extImage/")) {
                  imageUrl = "http://android.shop.example/extImage/" + imageUrl;
                }
                System.out.println("---------------------------------lt="+imageUrl);
                ImageLoader.getInstance().displayImage(imageUrl, iv_pic);
                Toast.makeText(getSherlockActivity(), "上传成功", Toast.LENGTH_SHORT).show();
              }
            } catch (Exception e) {
              e.printStackTrace();
            }

            break;

          default:
            break;
        }
      }
    };

    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          String httpUrl = "http://android.shop.example/api/services/UploadFile";
          Log.v(tag, "upload httpUrl = " + httpUrl);

          if (!TextUtils.isEmpty(httpUrl)) {
            HttpPostUtil util = new HttpPostUtil(httpUrl);
            // The stored username is sent as a text field along with the file part named "file".
            String username = MSharePrefsUtils.getStringPrefs("username", getSherlockActivity());
            util.addTextParameter("username", username);
            util.addFileParameter("file", new File(iconUrl));
            try {
              // The maximum is the file size in KB, rounded; for example, 153,600 bytes gives
              // 150.0, which rounds to 150.
              progressDialog.setMax((int) Math.round(new File(iconUrl).length() / 1024.0));
            } catch (Exception e) {
              e.printStackTrace();
            }
            util.uploadFile(handler);
          } else {
            handler.sendEmptyMessage(0);
          }
        } catch (Exception e) {
          // Any exception during the upload sends message 0, which closes the dialog and shows the
          // failure toast.
          handler.sendEmptyMessage(0);
          e.printStackTrace();
        }
      }
    }).start();
  }

  /**
   * Writes the bitmap as JPEG at quality 100 and returns compress's result. A null bitmap or any
   * exception returns false, and the stream is closed in finally whether or not the compression
   * succeeded.
   */
  public boolean saveBitmap2file(Bitmap bmp, String path) {
    try {
      Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
      int quality = 100;
      OutputStream stream = null;
      try {
        stream = new FileOutputStream(path);
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      }
      try {
        if (bmp != null) {
          return bmp.compress(format, quality, stream);
        }
      } finally {
        if (stream != null) stream.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  protected void doCropPhoto(Uri uri) {
    // 启动gallery去剪辑这个照片
    final Intent intent = startPhotoZoom(uri);
    startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
  }

  /**
   * Builds a crop intent for a 150 by 150 output; return-data true makes the cropper return the
   * bitmap itself in extra "data", which setPicToView reads.
   */
  public Intent startPhotoZoom(Uri uri) {
    Intent intent = new Intent("com.android.camera.action.CROP");
    intent.setDataAndType(uri, "image/*");
    intent.putExtra("crop", "true");
    intent.putExtra("outputX", 150);
    intent.putExtra("outputY", 150);
    intent.putExtra("return-data", true);
    return intent;
  }

  /**
   * Shows one row per Specification in measList, with its value names joined by spaces. Each row's
   * delete control removes the item from both measList and specificationList so the same values
   * can be added again.
   */
  class SpecificationAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Specification> list;
    private Context ctx;
    private ListView lv;

    public SpecificationAdapter(Context ctx, ListView lv, List<Specification> specifications) {
      this.ctx = ctx;
      this.lv = lv;
      // The adapter keeps the list it is given; this fragment passes measList, so changes made
      // through measList show up after notifyDataSetChanged.
      list = specifications;
      inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
      return list.size();
    }

    @Override
    public Specification getItem(int position) {
      return list.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      final ViewHolder holder;
      // Standard holder pattern: inflate and look up views once, then reuse them from the tag on
      // recycled rows.
      if (convertView == null) {
        convertView = inflater.inflate(R.layout.spe_list_item, null);
        holder = new ViewHolder();

        holder.tv_spe1 = (TextView) convertView.findViewById(R.id.tv_spe1);
        holder.tv_spe_del = (TextView) convertView.findViewById(R.id.tv_spe_del);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }
      final List<SpecificationValue> meas = list.get(position).getSpecificationValues();
      StringBuffer sb = new StringBuffer();
      // For values named "Red" and "XL", the row reads "Red XL " with a trailing space.
      for (int i = 0; i < meas.size(); i++) {
        sb.append(meas.get(i).getName());
        sb.append(" ");
      }
      holder.tv_spe1.setText(sb);

      holder.tv_spe_del.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View v) {

          // Position was captured when the row was bound; notifyDataSetChanged below rebinds every
          // row so later deletes use the shifted positions.
          measList.remove(position);
          if (meas != null && meas.size() > 0 && meas.get(0) != null) {
            // 与添加时相同的拼接键
            String specKey = "";
            for (SpecificationValue sv : meas) {
              if (sv != null) specKey += sv.getSpecification_values();
            }
            specificationList.remove(specKey);
          }
          MTool.setListViewHeightBasedOnChildren(lv);
          notifyDataSetChanged();
        }
      });
      return convertView;
    }

    public final class ViewHolder {
      private TextView tv_spe1;
      private TextView tv_spe_del;// 删除规格
    }
  }
}
