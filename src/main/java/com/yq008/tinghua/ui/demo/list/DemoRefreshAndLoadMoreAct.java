/*
 * Demo menu screen in a three-column grid holding a single entry that opens DemoListBindingAct.
 * Tapping an entry starts its activity class and passes its title as the "local" extra, which the
 * target reads as its own title.
 */
package com.yq008.tinghua.ui.demo.list;

import android.os.Bundle;
import android.view.View;

import com.yq008.basepro.applib.widget.recyclerview.listener.OnItemClickListener;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbListBindingAct;
import com.yq008.tinghua.databean.DataDemoHome;
import com.yq008.tinghua.ui.adapter.DemoMainAdapter;

import java.util.LinkedList;

public class DemoRefreshAndLoadMoreAct extends AbListBindingAct<LinkedList, DataDemoHome, DemoMainAdapter> {
	String title;
	/**
	 * Reused on every getListData call; clearing it first keeps repeated refreshes at one item
	 * instead of piling up duplicates.
	 */
	LinkedList<DataDemoHome> items = new LinkedList<DataDemoHome>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		title = getIntent().getStringExtra("local");
		super.onCreate(savedInstanceState);
		initListView(0, new DemoMainAdapter(), null);
		setGridLayoutCount(3);
		getListData();
		setOnItemClickListener(new OnItemClickListener<DataDemoHome, DemoMainAdapter>() {
			@Override
			public void onItemClick(DemoMainAdapter adapter, View v, DataDemoHome bean, int pos) {
				openActivity(bean.clazz, "local", bean.title);
			}
		});
	}

	@Override
	public void getListData() {
		items.clear();
		// For example, if the "local" extra is 列表, the entry reads 列表之DataBinding.
		items.add(new DataDemoHome(title + "之DataBinding", DemoListBindingAct.class, "#5588BB"));

		setListData(items);

	}

	@Override
	public int setContentView() {
		return R.layout.demo_list;
	}

	@Override
	public String setTitle() {
		return title;
	}

	@Override
	public boolean isAddBackButton() {
		return true;
	}

	@Override
	public void onSucceed(int what, LinkedList result) {
	}

}
