/*
 * Demo list screen that fills a data-bound list with ten generated rows per call and enables
 * load-more. getItems builds the rows locally, labels them with the base class's currentPage, and
 * they are passed to setListData. Tapping a row toasts its title, then appends a clicked marker to
 * it through setTitle.
 */
package com.yq008.tinghua.ui.demo.list;

import android.os.Bundle;
import android.view.View;

import com.yq008.basepro.applib.widget.recyclerview.listener.OnItemClickListener;
import com.yq008.basepro.widget.Toast;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbListBindingAct;
import com.yq008.tinghua.databean.DataDemoHome;
import com.yq008.tinghua.ui.demo.list.adapter.DemeListBindingAdapter;

import java.util.LinkedList;

public class DemoListBindingAct extends AbListBindingAct<LinkedList, DataDemoHome, DemeListBindingAdapter> {
	String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate so the field is already set if the base class calls setTitle
		// during its own creation.
		title = getIntent().getStringExtra("local");
		super.onCreate(savedInstanceState);
		initListView(0, new DemeListBindingAdapter(), null);
		getListData();
		setLoadMoreEnable();
		setOnItemClickListener(new OnItemClickListener<DataDemoHome, DemeListBindingAdapter>() {
			@Override
			public void onItemClick(DemeListBindingAdapter adapter, View v, DataDemoHome bean, int pos) {
				Toast.show(bean.title);
				bean.setTitle(bean.title + "已被点击");
			}
		});
	}

	@Override
	public void getListData() {
		setListData(getItems());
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

	/**
	 * 生成演示用的列表数据
	 */
	public LinkedList<DataDemoHome> getItems() {

		LinkedList<DataDemoHome> items = new LinkedList<>();

		for (int i = 0; i < 10; i++) {
			// For example, with currentPage 2 and i 3 the title is 第2页之3; every row shares this
			// class as its target and the same colour string.
			DataDemoHome data = new DataDemoHome("第" + currentPage + "页之" + i, DemoListBindingAct.class, "#5588BB");

			items.add(data);
		}
		return items;

	}

	public void onClickOk(View v) {
		Toast.show("the btn clicked!");
	}

}
