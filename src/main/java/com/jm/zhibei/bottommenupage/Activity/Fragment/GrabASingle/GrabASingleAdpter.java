/*
 * Binds a list of task classes to rows that show commission, price range and remaining count, each
 * with a grab button. The adapter keeps the caller's list by reference, so addAllData and cleaData
 * change that same list and then notify the view. Rows are recycled through a Holder stored in the
 * view tag. A tap on a grab button hands that row's task class id and service money to the
 * GrabInterface given through setCancelButInterface.
 */
package com.jm.zhibei.bottommenupage.Activity.Fragment.GrabASingle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jm.zhibei.bottommenupage.R;
import com.jy.controller_yghg.Model.TaskClassList;

import java.util.List;

public class GrabASingleAdpter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context mContext;
	private List<TaskClassList> listStr;
	private GrabInterface grabInterface;

	public GrabASingleAdpter(Context mContext, List<TaskClassList> listdata) {
		this.mContext = mContext;
		this.inflater = LayoutInflater.from(mContext);
		this.listStr = listdata;
	}

	public void setCancelButInterface(GrabInterface grabInterface) {
		this.grabInterface = grabInterface;
	}

	public void addAllData(List<TaskClassList> listdata) {
		// A null incoming list adds nothing, but the view is still notified.
		if (listStr != null && listdata != null) {
			listStr.addAll(listdata);
		}
		notifyDataSetChanged();
	}


	public void cleaData() {
		if (listStr != null) {
			listStr.clear();
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listStr != null ? listStr.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return listStr.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		Holder holder;
		// Inflates only when no recycled row is offered; the Holder in the tag spares repeated
		// findViewById lookups.
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.item_grabsinglv_layout, null);
			holder.commissionText = (TextView) convertView.findViewById(R.id.commission_pay_id);
			holder.singlePayText = (TextView) convertView.findViewById(R.id.single_pay_id);
			holder.surplusNubText = (TextView) convertView.findViewById(R.id.surplus_nub_id);
			holder.grabImg = (ImageView) convertView.findViewById(R.id.grab_imgs_id);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		TaskClassList taskClassList = listStr.get(position);
		String serviceMoney = taskClassList.getServiceMoney();

		holder.commissionText.setText("¥ " + taskClassList.getServiceMoney());
		holder.singlePayText.setText("¥ " + taskClassList.getMinPrice() + " ~ ¥ " + taskClassList.getMaxPrice());
		holder.surplusNubText.setText(taskClassList.getTaskCount() + " 份");

		final String taskClassid = taskClassList.getTaskClassId();

		// The count arrives as text, and only the exact value "0" disables the button and shows
		// the no-grab image. Any other count, such as "3", re-enables it, which matters because a
		// recycled row keeps the state of its previous item.
		if (taskClassList.getTaskCount().equals("0")){
			holder.grabImg.setEnabled(false);
			holder.grabImg.setImageResource(R.mipmap.rob_no_btn);
		}else{
			holder.grabImg.setEnabled(true);
			holder.grabImg.setImageResource(R.mipmap.rob_btn);
		}

		// A new listener is set on every bind, so a recycled row reports its current task class
		// rather than the one it showed before.
		holder.grabImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				grabInterface.showGrabDialog(taskClassid,serviceMoney);
			}
		});

		return convertView;
	}


	private class Holder {
		public TextView commissionText;
		public TextView singlePayText;
		public TextView surplusNubText;
		public ImageView grabImg;

	}

	public interface GrabInterface {
		void showGrabDialog(String taskClassid,String money);
	}


}
