/*
 * Shows the user agreement page in a web view with a checkbox whose starting state comes from the
 * "check" extra, false when it is missing. A click hands the checkbox state back as "check" with
 * RESULT_OK. The back key closes the screen without putting the state into a result intent.
 */
package com.yq008.tinghua.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbWebAct;

/**
 * 用户协议；返回键直接关闭页面
 */
public class UserAgreementAct extends AbWebAct {

	private CheckBox checkBox;

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout ll_content = (LinearLayout) findView(R.id.content);
		initWebView(ll_content);

		Intent data = getIntent();

		titleBar.setRightImageViewVisibility(View.GONE);

		web.loadUrl("http://p1.audio-app.example/Home/Web/graphic/id/1");
		checkBox = (CheckBox) findView(R.id.cb_item);
		checkBox.setChecked(data.getBooleanExtra("check", false));

	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("check", checkBox.isChecked());
		setResult(RESULT_OK, intent);
		closeActivity();
	}

	@Override
	public int setContentView() {
		return R.layout.user_agreement_layout;
	}
	@Override
	public int getStatusBarColor() {
		return R.color.launchStatusBarColor;
	}
	@Override
	public String setTitle() {
		return "用户协议";
	}

	/**
	 * 重写onKeyDown
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here so it closes through closeActivity; other keys return false and
		// are left unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeActivity();
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean isAddBackButton() {
		return true;
	}

}
