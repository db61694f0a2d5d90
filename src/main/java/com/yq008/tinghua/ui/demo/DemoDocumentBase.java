/*
 * Base activity for demo pages that build their content in code. It uses the demo_document layout,
 * takes its title from the "local" intent extra, and appends text and image views in order into
 * the LinearLayout with id content. Subclasses must call initView before any add method, because
 * the container field is set only there.
 */
package com.yq008.tinghua.ui.demo;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.basepro.util.autolayout.utils.AutoUtils;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbAct;

public abstract class DemoDocumentBase extends AbAct {

	/**
	 * Set only by initView; each add method appends to it in the order of the calls.
	 */
	private LinearLayout ll_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addBackButton();
	}

	@Override
	public int setContentView() {
		return R.layout.demo_document;
	}

	public void initView() {
		ll_content = (LinearLayout) findView(R.id.content);
	}

	@Override
	public String setTitle() {
		// Null when the launching intent has no "local" extra.
		return getIntent().getStringExtra("local");
	}

	/**
	 * 添加View
	 * 
	 * @param view
	 */
	public void addView(View view) {
		ll_content.addView(view);
	}

	/**
	 * 添加View
	 * 
	 * @param view
	 */
	public void addView(View view, LinearLayout.LayoutParams params) {
		ll_content.addView(view, params);
	}

	/**
	 * 添加文字
	 * 
	 * @param text
	 */
	public void addTextView(String text) {
		// The view arrives pre-styled from getTextView, and autoTextSize is applied again once the
		// text is set.
		TextView tv_text = getTextView();
		tv_text.setText(text);
		AutoUtils.autoTextSize(tv_text);
		ll_content.addView(tv_text);
	}

	/**
	 * 添加图片
	 * 
	 * @param resId
	 */
	public void addImageView(int resId) {
		ImageView iv_image = getImageView();
		iv_image.setImageResource(resId);

		ll_content.addView(iv_image);
	}

	/*
	 * 获取固定样式的TextView
	 */
	public TextView getTextView() {
		TextView tv_text = new TextView(this);

		tv_text.setTextSize(16);
		tv_text.setTextColor(getResources().getColor(R.color.black_3));
		// Padding is given in raw pixels, and AutoUtils.auto runs on the view right after it is
		// set.
		tv_text.setPadding(40, 10, 40, 10);
		AutoUtils.auto(tv_text);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tv_text.setBackgroundColor(getResources().getColor(R.color.gray_bg));
		tv_text.setLayoutParams(params);

		return tv_text;

	}

	public ImageView getImageView() {
		ImageView iv_image = new ImageView(this);

		iv_image.setBackgroundColor(Color.parseColor("#2B2B2B"));

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		iv_image.setLayoutParams(params);
		return iv_image;
	}

	@Override
	public boolean isAddBackButton() {
		return true;
	}

}
