/*
 * Click handler that shows a toast with the clicked DataDemoHome's title; the View argument is not
 * used.
 */
package com.yq008.tinghua.ui.demo.list;

import android.view.View;

import com.yq008.basepro.widget.Toast;
import com.yq008.tinghua.databean.DataDemoHome;

public class DataPresenter {

	/**
	 * 点击列表项时提示其标题
	 * 
	 * @param v
	 * @param bean
	 */
	public void clickItem(View v, DataDemoHome bean) {
		Toast.show("点击了: " + bean.title);
	}
}
