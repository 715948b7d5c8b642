/*
 * Binds a list of CommodityResult rows to goods_order_goods_item views for a GoodOrderFragment.
 * For each row, it picks which type markers and action buttons to show from the adapter's state (0
 * or 1) and the row's publish type, audit flag, is_publish and state strings. getView records each
 * row's stock and price views in two position-keyed maps. save, pushOn, pushOff and remove read
 * those views back, parse them, write the numbers into the row and pass it to the fragment. Losing
 * focus on the price or stock field copies the typed text into the list item, and row clicks open
 * a detail screen through the fragment.
 */
package com.minelin.cyb.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.honor.cy.bean.CommodityResult;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.minelin.cyb.R;
import com.minelin.cyb.fragment.GoodOrderFragment;
import com.minelin.cyb.utils.Tools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsOrderAdapter  extends BaseAdapter {
	/**
	 * Chooses which branch of getView's switch sets the buttons (0 or 1) and is passed unchanged
	 * to every fragment call.
	 */
	private int state=0;
	private Context ctx;
	private List<CommodityResult> list;
	private LayoutInflater inflater;
	/**
	 * Maps each bound position to its holder.kucun view; every entry is replaced on each bind of
	 * that position and read back by the action handlers and viewHandler.
	 */
	private Map<Integer, TextView> stockViewMap;
	private Map<Integer, TextView> priceViewMap;
	private String number;
	
	/**
	 * Receives every save, publish, remove and navigation request this adapter makes.
	 */
	private GoodOrderFragment fragment;
	public List<CommodityResult> getList() {
		return list;
	}

	/**
	 * Only swaps the reference, as replaceList does; the rows redraw only when the caller notifies
	 * the adapter.
	 */
	public void setList(List<CommodityResult> list) {
		this.list = list;
	}

	/**
	 * The context comes from the fragment's activity here and is used both for inflating rows and
	 * for showing toasts.
	 */
	public GoodsOrderAdapter(GoodOrderFragment fragment, List<CommodityResult> clist, int state){
		this.ctx = fragment.getSherlockActivity();
		list = clist;
		inflater = LayoutInflater.from(ctx);
		stockViewMap = new HashMap<Integer, TextView>();
		priceViewMap = new HashMap<Integer, TextView>();
		this.fragment = fragment;
		this.state=state;
	}
	
	public void replaceList(List<CommodityResult> newList){
		this.list=newList;
	}
	
	@Override
	public int getCount() {
		// Reads the list directly, so a null list set through the constructor, setList or
		// replaceList throws here.
		return list.size();
	}

	@Override
	public CommodityResult getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids shift whenever rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		
		// A new view is inflated and its children looked up once, then cached as the tag; a
		// recycled view just reads the holder back.
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.goods_order_goods_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			
			holder.tv_send_goods = (TextView) convertView.findViewById(R.id.tv_send_goods);
			holder.danjia = (TextView) convertView.findViewById(R.id.et2_price);
			holder.kucun = (TextView) convertView.findViewById(R.id.et_ku);
			holder.ll_goods = (LinearLayout) convertView.findViewById(R.id.ll_goods);
			holder.pic = (ImageView) convertView.findViewById(R.id.iv_shop);
			holder.tv_save = (TextView) convertView.findViewById(R.id.tv_save);
		    holder.tv_down = (TextView) convertView.findViewById(R.id.tv_down);
			holder.pic_l = (TextView) convertView.findViewById(R.id.pic_l);
			holder.pic_p = (TextView) convertView.findViewById(R.id.pic_p);
			holder.pic_c = (TextView) convertView.findViewById(R.id.pic_c);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		
		CommodityResult cr = list.get(position);
		// A null item skips all binding, so the row keeps the text, buttons and listeners of
		// whatever row the view showed before.
		if(cr != null) {
			String logoUrl = cr.getLogoUrl();
			ImageLoader.getInstance().displayImage(logoUrl, holder.pic);
			
			holder.name.setText(cr.getFull_name());
			holder.danjia.setText(String.valueOf(cr.getPrice()));
			String stock = cr.getStock();
			// A null or empty stock shows as "0", which the later parse in save turns into a stock
			// of 0.
			if(Tools.isEmptyOrNull(stock)) {
				holder.kucun.setText("0");
			} else {
				holder.kucun.setText(stock);
			}
			
			// Recording the views here is what lets the click handlers read the values the user
			// typed rather than the stored ones.
			stockViewMap.put(position, holder.kucun);
			priceViewMap.put(position, holder.danjia);
			// The publish button starts enabled with its layout background; every branch below
			// sets only some of the buttons' text and visibility. Anything a branch leaves alone
			// keeps the value from the row this recycled view showed before.
			holder.tv_send_goods.setEnabled(true);
			holder.tv_send_goods.setBackgroundResource(0);
			// Any state other than 0 or 1 changes no marker or button for this row.
			switch(state){
			case 0:
				
				// An empty publish type shows no type marker and only the down button.
				if(Tools.isEmptyOrNull(cr.getPublish_type())){
					holder.pic_l.setVisibility(View.GONE);
					holder.pic_p.setVisibility(View.GONE);
					holder.pic_c.setVisibility(View.GONE);
					holder.tv_down.setText("下架");
					holder.tv_down.setVisibility(View.VISIBLE);
					holder.tv_save.setVisibility(View.GONE);
					holder.tv_send_goods.setVisibility(View.GONE);
				}else{
					// Type "1" shows only the pic_l marker and a tv_down labelled "下架".
					if("1".equals(cr.getPublish_type())){
						holder.tv_save.setVisibility(View.GONE);
						holder.tv_send_goods.setVisibility(View.GONE);
						holder.tv_down.setVisibility(View.VISIBLE);
						holder.tv_down.setText("下架");
						holder.pic_l.setVisibility(View.VISIBLE);
						holder.pic_p.setVisibility(View.GONE);
						holder.pic_c.setVisibility(View.GONE);
					}else if("2".equals(cr.getPublish_type())){
						holder.pic_l.setVisibility(View.VISIBLE);
						holder.pic_p.setVisibility(View.VISIBLE);
						holder.pic_c.setVisibility(View.GONE);
						if("0".equals(cr.getAudit_flag())){//平台审核否
							holder.tv_down.setText("下架");
							holder.tv_down.setVisibility(View.VISIBLE);
							holder.tv_save.setVisibility(View.GONE);
							holder.tv_send_goods.setVisibility(View.GONE);
						}
						else if("1".equals(cr.getAudit_flag())){
							if("0".equals(cr.getIs_publish())){
								holder.tv_save.setVisibility(View.GONE);
								holder.tv_send_goods.setVisibility(View.GONE);
							}else if("1".equals(cr.getIs_publish())){
								holder.tv_send_goods.setVisibility(View.VISIBLE);
								if("0".equals(cr.getState())){
									holder.tv_down.setVisibility(View.GONE);
									holder.tv_save.setVisibility(View.GONE);
								}else{
									holder.tv_down.setText("下架");
									holder.tv_save.setVisibility(View.GONE);
								}
							}
							
						}else if("2".equals(cr.getAudit_flag())){
							holder.tv_send_goods.setVisibility(View.GONE);
							holder.tv_save.setVisibility(View.GONE);
						}

					}else if("4".equals(cr.getPublish_type())){
						holder.pic_c.setVisibility(View.VISIBLE);
						holder.pic_l.setVisibility(View.GONE);
						holder.pic_p.setVisibility(View.GONE);
						holder.tv_save.setVisibility(View.GONE);
						holder.tv_send_goods.setVisibility(View.GONE);
						holder.tv_down.setText("下架");
						holder.tv_down.setVisibility(View.VISIBLE);
						
					}else if("3".equals(cr.getPublish_type())){
						holder.pic_c.setVisibility(View.GONE);
						holder.pic_l.setVisibility(View.GONE);
						holder.pic_p.setVisibility(View.VISIBLE);
						holder.tv_save.setVisibility(View.GONE);
						holder.tv_send_goods.setText("取消发布");
						holder.tv_send_goods.setVisibility(View.VISIBLE);
						holder.tv_down.setText("下架");
						holder.tv_down.setVisibility(View.GONE);
					}else{
						holder.tv_save.setVisibility(View.GONE);
						holder.tv_send_goods.setVisibility(View.GONE);
					}
					
				}
			
			break;
			case 1:

				if(!Tools.isEmptyOrNull(cr.getPublish_type())){
					// For type "2" the button set depends on state and then audit flag. For
					// example, state "1" with audit "1" and is_publish "1" shows a disabled grey
					// publish button and leaves tv_down unchanged. State "0" with audit "1" and
					// is_publish "1" instead shows tv_save and tv_down and hides publish.
					if("2".equals(cr.getPublish_type())){
						holder.pic_l.setVisibility(View.VISIBLE);
						holder.pic_p.setVisibility(View.VISIBLE);
						holder.pic_c.setVisibility(View.GONE);
						holder.tv_send_goods.setText("发布");
						holder.tv_send_goods.setVisibility(View.VISIBLE);
						if("1".equals(cr.getState())){
							if("0".equals(cr.getAudit_flag())){//平台审核否
								holder.tv_save.setVisibility(View.GONE);
								holder.tv_down.setText("删除");
								holder.tv_down.setVisibility(View.VISIBLE);
								holder.tv_send_goods.setText("发布");
								// Disabling the publish button and greying its background is how
								// an unavailable publish is shown. Each bind starts it enabled again.
								holder.tv_send_goods.setEnabled(false);
								holder.tv_send_goods.setBackgroundResource(R.color.gray_bg);
							}else if("1".equals(cr.getAudit_flag())){
								if("1".equals(cr.getIs_publish())){
									holder.tv_save.setVisibility(View.GONE);
									holder.tv_send_goods.setText("发布");
									holder.tv_send_goods.setEnabled(false);
									holder.tv_send_goods.setBackgroundResource(R.color.gray_bg);
								}else{
									holder.tv_save.setVisibility(View.GONE);
									holder.tv_down.setText("删除");
									holder.tv_down.setVisibility(View.VISIBLE);									
									holder.tv_send_goods.setText("发布");
									holder.tv_send_goods.setVisibility(View.VISIBLE);
								}
								
							}else if("2".equals(cr.getAudit_flag())){
								holder.tv_save.setVisibility(View.GONE);
								holder.tv_send_goods.setText("发布");
								holder.tv_send_goods.setEnabled(false);
								holder.tv_send_goods.setBackgroundResource(R.color.gray_bg);
								holder.tv_send_goods.setVisibility(View.VISIBLE);
								holder.tv_down.setText("删除");
								holder.tv_down.setVisibility(View.VISIBLE);
							}
							
						}else if("0".equals(cr.getState())){
							if("0".equals(cr.getAudit_flag())){//平台审核否
								holder.tv_save.setVisibility(View.VISIBLE);
								holder.tv_save.setText("上架");
								holder.tv_down.setText("删除");
								holder.tv_down.setVisibility(View.VISIBLE);
								holder.tv_send_goods.setText("发布");
								holder.tv_send_goods.setEnabled(false);
								holder.tv_send_goods.setBackgroundResource(R.color.gray_bg);
								holder.tv_send_goods.setVisibility(View.VISIBLE);
							}else if("1".equals(cr.getAudit_flag())){
								holder.tv_save.setText("上架");
								holder.tv_down.setText("删除");
								holder.tv_save.setVisibility(View.VISIBLE);
								holder.tv_down.setVisibility(View.VISIBLE);
								if("1".equals(cr.getIs_publish())){									
									holder.tv_send_goods.setVisibility(View.GONE);
								}else{
									holder.tv_send_goods.setVisibility(View.VISIBLE);
									holder.tv_send_goods.setText("发布");
								}
								
							}else if("2".equals(cr.getAudit_flag())){
								holder.tv_save.setText("上架");
								holder.tv_down.setText("删除");
								holder.tv_save.setVisibility(View.VISIBLE);
								holder.tv_down.setVisibility(View.VISIBLE);
								holder.tv_send_goods.setText("发布");
								holder.tv_send_goods.setEnabled(false);
								holder.tv_send_goods.setBackgroundResource(R.color.gray_bg);
								holder.tv_send_goods.setVisibility(View.VISIBLE);
							}
							
						}
					
					}else if("1".equals(cr.getPublish_type())){
						holder.pic_l.setVisibility(View.VISIBLE);
						holder.pic_p.setVisibility(View.GONE);
						holder.pic_c.setVisibility(View.GONE);
						holder.tv_save.setText("上架");
						holder.tv_down.setText("删除");
						holder.tv_save.setVisibility(View.VISIBLE);
						holder.tv_down.setVisibility(View.VISIBLE);
						holder.tv_send_goods.setVisibility(View.GONE);
					}else if("4".equals(cr.getPublish_type())){
						holder.pic_c.setVisibility(View.VISIBLE);
						holder.pic_l.setVisibility(View.GONE);
						holder.pic_p.setVisibility(View.GONE);
						// Type "4" with a state other than "0" can only be deleted.
						if("0".equals(cr.getState())){
							holder.tv_save.setVisibility(View.VISIBLE);
							holder.tv_down.setVisibility(View.VISIBLE);
							holder.tv_save.setText("上架");
							holder.tv_down.setText("删除");
							holder.tv_send_goods.setVisibility(View.GONE);
						}else{
							holder.tv_save.setVisibility(View.GONE);
							holder.tv_down.setText("删除");
							holder.tv_down.setVisibility(View.VISIBLE);
							holder.tv_send_goods.setVisibility(View.GONE);
						}
					
					}else if("3".equals(cr.getPublish_type())){
						holder.pic_l.setVisibility(View.GONE);
						holder.pic_p.setVisibility(View.VISIBLE);
						holder.pic_c.setVisibility(View.GONE);
						holder.tv_send_goods.setText("发布");
						holder.tv_send_goods.setVisibility(View.VISIBLE);
						if("0".equals(cr.getAudit_flag())){//平台审核否
							holder.tv_save.setVisibility(View.GONE);
							holder.tv_save.setText("上架");
							holder.tv_down.setText("删除");
							holder.tv_down.setVisibility(View.VISIBLE);
							holder.tv_send_goods.setText("发布");
							holder.tv_send_goods.setEnabled(false);
							holder.tv_send_goods.setBackgroundResource(R.color.gray_bg);
							holder.tv_send_goods.setVisibility(View.VISIBLE);
						}
						else if("1".equals(cr.getAudit_flag())){
							holder.tv_save.setText("上架");
							holder.tv_down.setText("删除");
							holder.tv_save.setVisibility(View.GONE);
							holder.tv_down.setVisibility(View.VISIBLE);
							if("1".equals(cr.getIs_publish())){
								holder.tv_send_goods.setVisibility(View.GONE);
							}else{									
								holder.tv_send_goods.setVisibility(View.VISIBLE);
								holder.tv_send_goods.setText("发布");
							}
							
						}else if("2".equals(cr.getAudit_flag())){
							holder.tv_save.setText("上架");
							holder.tv_down.setText("删除");
							holder.tv_save.setVisibility(View.GONE);
							holder.tv_down.setVisibility(View.VISIBLE);
							holder.tv_send_goods.setText("发布");
							holder.tv_send_goods.setEnabled(false);
							holder.tv_send_goods.setBackgroundResource(R.color.gray_bg);
							holder.tv_send_goods.setVisibility(View.VISIBLE);
						}
						
					}
					
					
					
					
				}else{
					// With no publish type, no type marker shows and the save and down buttons do.
					holder.pic_l.setVisibility(View.GONE);
					holder.pic_p.setVisibility(View.GONE);
					holder.pic_c.setVisibility(View.GONE);
					holder.tv_save.setText("上架");
					holder.tv_down.setText("删除");
					holder.tv_save.setVisibility(View.VISIBLE);
					holder.tv_down.setVisibility(View.VISIBLE);
					holder.tv_send_goods.setVisibility(View.GONE);
				}
				
				break;
			}
			
			// The listeners capture the final position and re-read the list when clicked, so they
			// see a list swapped in by setList or replaceList. is_publish "0" publishes, "1"
			// unpublishes, and any other value does nothing.
			holder.tv_send_goods.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					CommodityResult cr=list.get(position);
					if("0".equals(cr.getIs_publish())){
						pushOn(cr,position,true);
					}else if("1".equals(cr.getIs_publish())){
						pushOff(cr,position,false);
					}
				}
			});
			
			// tv_save always goes through save, which parses the row's current field text before
			// calling the fragment.
			holder.tv_save.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					CommodityResult cr=list.get(position);
					save(cr,position);
					
				}
			});
			
			// Whatever its label ("下架" or "删除"), tv_down calls remove.
			holder.tv_down.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					CommodityResult cr=list.get(position);
					remove(cr,position);
					
				}
			});
			//价格
			holder.danjia.setOnFocusChangeListener(new View.OnFocusChangeListener(){
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					// On focus loss, text that is empty or the literal "null" is ignored.
					// Otherwise it must parse as a double and is stored back as its double form,
					// so "12" becomes "12.0". A parse failure is only printed, and the position
					// check skips the write if the list shrank since binding.
					if(!hasFocus){						
					    try {
						String price=((EditText)v).getText().toString();
						if(price!=null&&!price.equals("")&&!price.equals("null")){
							double parsedPrice = Double.valueOf(price);
							if(list!=null&&list.size()>0){
								if(position<list.size()&& list.get(position)!=null){
									list.get(position).setPrice(String.valueOf(parsedPrice));
								}
								
						    }
						}
					   
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					 
				}
             }});
			//库存
				holder.kucun.setOnFocusChangeListener(new View.OnFocusChangeListener(){
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if(!hasFocus){						
						    try {
						    // Unlike price, the stock text is stored exactly as typed without
						    // parsing, so "5.5" or "abc" reaches setStock unchanged.
						    String stockText=((EditText)v).getText().toString();
							if(stockText!=null&&!stockText.equals("")&&!stockText.equals("null")&&position<list.size()&&list.get(position)!=null){
								list.get(position).setStock(stockText);
							}
						   
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						 
					}
				}});
				
				holder.ll_goods.setOnClickListener(new View.OnClickListener(){
					// Holds the item read on the latest click; each branch reads it again before
					// calling the fragment.
					CommodityResult cr;
						@Override
						public void onClick(View v) {
							cr = list.get(position);
							// Types "1" and "4" and any unmatched type open jump2Detail with id
							// and type. Types "2" and "3" use jump3Detail, which also receives the
							// audit flag, publish id and publish type.
							if("1".equals(cr.getPublish_type())){
								cr = list.get(position);
								fragment.jump2Detail(cr.getnId(),state,cr.getType());
							}else if("2".equals(cr.getPublish_type())||"3".equals(cr.getPublish_type())){
								cr = list.get(position);
								fragment.jump3Detail(cr.getAudit_flag(),cr.getnId(),cr.getPublish_id(),cr.getPublish_type(),state,cr.getType());
							}else if("4".equals(cr.getPublish_type())){
								cr = list.get(position);
								fragment.jump2Detail(cr.getnId(),state,cr.getType());
							}else{
								cr = list.get(position);
								fragment.jump2Detail(cr.getnId(),state,cr.getType());
							}
						}					
					});
		}
		return convertView;
	}
	
	/**
	 * Stock must parse as an int and price as a double, after trimming. For example " 5 " gives 5,
	 * but "5.5" or an empty field throws. The exception is printed and shown as a toast, and
	 * saveGoodOrder is not called.
	 */
	private void save(CommodityResult cr, int pos) {
		TextView stockView = stockViewMap.get(pos);
		TextView priceView = priceViewMap.get(pos);
		try {
			int count = Integer.valueOf(stockView.getText().toString().trim());
			double price = Double.valueOf(priceView.getText().toString().trim());
			cr.setStock(String.valueOf(count));
			cr.setPrice(String.valueOf(price));
			fragment.saveGoodOrder(cr, pos, state);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			Toast.makeText(ctx, "请输入正确的库存和价格", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Uses the same parse and write-back as save and needs getView to have recorded views for pos,
	 * or stockView is null. On success it passes true to pushGoodOrder; a bad number shows the
	 * toast instead.
	 */
	private void pushOn(CommodityResult cr, int pos,Boolean isPublish) {
		TextView stockView = stockViewMap.get(pos);
		TextView priceView =priceViewMap.get(pos);
		try {
			int count = Integer.valueOf(stockView.getText().toString().trim());
			double price = Double.valueOf(priceView.getText().toString().trim());
			cr.setStock(String.valueOf(count));
			cr.setPrice(String.valueOf(price));
			fragment.pushGoodOrder(cr, pos, state,true);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			Toast.makeText(ctx, "请输入正确的库存和价格", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Identical to pushOn except that pushGoodOrder receives false; tv_send_goods calls it when
	 * is_publish is "1".
	 */
	private void pushOff(CommodityResult cr, int pos,boolean isPublish) {
		TextView stockView = stockViewMap.get(pos);
		TextView priceView =priceViewMap.get(pos);
		try {
			int count = Integer.valueOf(stockView.getText().toString().trim());
			double price = Double.valueOf(priceView.getText().toString().trim());
			cr.setStock(String.valueOf(count));
			cr.setPrice(String.valueOf(price));
			fragment.pushGoodOrder(cr, pos, state,false);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			Toast.makeText(ctx, "请输入正确的库存和价格", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Even removal needs valid numbers. For example, a stock field reading "abc" shows the toast
	 * and removeGoodOrder is never called.
	 */
	private void remove(CommodityResult cr, int pos) {
		TextView stockView = stockViewMap.get(pos);
		TextView priceView =priceViewMap.get(pos);
		try {
			int count = Integer.valueOf(stockView.getText().toString().trim());
			double price = Double.valueOf(priceView.getText().toString().trim());
			cr.setStock(String.valueOf(count));
			cr.setPrice(String.valueOf(price));
			fragment.removeGoodOrder(cr, pos, state);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			Toast.makeText(ctx, "请输入正确的库存和价格", Toast.LENGTH_SHORT).show();
		}
	}
	private String nb="1";
	/**
	 * Only messages whose what is 999 are handled: arg1 selects the recorded stock view and arg2
	 * is added to its count. A position with no recorded view is ignored.
	 */
	@SuppressLint("HandlerLeak")
	private final Handler viewHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 999) {
				int pos = msg.arg1;
				int delta = msg.arg2; 
				TextView stockView = stockViewMap.get(pos);
				if(stockView!=null){
				int count = 0;
				try {
					// Unparsable text leaves count at 0 before the delta is added. For example,
					// text "abc" with delta 2 shows "2".
					count = Integer.valueOf(stockView.getText().toString());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				count = count + delta;
				// The result never drops below zero; text "3" with delta -5 gives -2, which is
				// clamped and shown as "0".
				if(count < 0) {
					count = 0;
				}
				stockView.setText(String.valueOf(count));
				}
			}
			// Every message, handled or not, is passed on to the base Handler.
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Holds one row's child views so that recycled rows skip findViewById; getView stores it as
	 * the row view's tag.
	 */
	private static class ViewHolder {
		private TextView name;
		private TextView kucun;
		private TextView tv_send_goods;
		private TextView danjia;
		public LinearLayout ll_goods;
		private ImageView pic;
		private TextView tv_save,tv_down;
		private TextView pic_l;
		private TextView pic_p;
		private TextView pic_c;
	}
}
