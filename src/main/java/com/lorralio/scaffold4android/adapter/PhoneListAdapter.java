/*
 * Adapter built on BaseQuickAdapter that shows the name and number of each TelePhone entry in a
 * list row.
 */
package com.lorralio.scaffold4android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorralio.scaffold4android.R;
import com.lorralio.scaffold4android.model.TelePhone;

import java.util.List;

public class PhoneListAdapter extends BaseQuickAdapter<TelePhone, BaseViewHolder> {
	
	public PhoneListAdapter(int layoutResId, List<TelePhone> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, TelePhone item) {
		// Concatenating with "" turns any value into a String, and a null value is shown as the
		// text "null".
		helper.setText(R.id.item_number_num,""+item.getDetail());
		helper.setText(R.id.item_number_name,""+item.getName());
	}
}
