/*
 * Lets the user write and post a comment on the article whose id comes in the intent, using the
 * "发送" text in the title bar. A user who is not logged in is sent to the login screen instead.
 * Trimmed empty text is rejected with an error toast. Ids of 1000000 and above post through
 * CustomRequest, whose result returns to handleResponseMessage under BOOK_BACK_URL; other ids use
 * a JSON POST. On success, both paths show a toast, set RESULT_OK and close the screen.
 */
package com.yq008.tinghua.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.alnelin.common.utils.Response;
import com.yq008.basepro.applib.listener.HttpCallBack;
import com.yq008.basepro.applib.widget.dialog.MyToast;
import com.yq008.basepro.http.extra.request.MyJsonObject;
import com.yq008.basepro.http.extra.request.ParamsString;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbAct;
import com.yq008.tinghua.addNewVersion.request.CodeTable;
import com.yq008.tinghua.addNewVersion.request.CustomRequest;
import com.yq008.tinghua.bean.API;
import com.yq008.tinghua.ui.login.LoginIndexAct;
import com.yq008.tinghua.util.StringUtils;
import com.yq008.tinghua.util.binding.Bind;
import com.yq008.tinghua.util.binding.ViewBinder;

import org.json.JSONException;

public class MessageSendAct extends AbAct {

    public static final String KEY_ID="aid";

	public static final String TYPE="type";

	@Bind(R.id.et_message_text)
	private EditText editText;

	private String a_id;

	private CustomRequest customRequest;

	/**
	 * What code given to WriteMessageArticleUrl and matched in handleResponseMessage.
	 */
	private static final int BOOK_BACK_URL=1;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @Bind fields, so editText can be used only after this call.
		ViewBinder.bind(this);
		// Responses go to this activity's handler and reach handleResponseMessage.
		customRequest=new CustomRequest(getHandler());
		a_id=getIntent().getStringExtra(KEY_ID);
		titleBar.setRightText("发送");
		titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendMessage();
				
			}
		});
	}
	/*发送留言*/
	private void sendMessage(){
		if(!user.isLogin){
		    openActivity(LoginIndexAct.class);
		}else{
			// Trimming makes whitespace-only text count as empty.
			String content=editText.getText().toString().trim();
			if(StringUtils.isEmpty(content)){
				MyToast.showError("内容为空，不能发送！");
			}else{
				// The same id threshold MessageListAct uses to choose the newer interface.
				if (Integer.parseInt(a_id)>=1000000){
					customRequest.WriteMessageArticleUrl(content,a_id, user.u_id,BOOK_BACK_URL);
				}else{
					ParamsString parmas = new ParamsString(API.Method.SEND_MESSAGE);
					parmas.add("a_id", a_id).add("u_id", user.u_id).add("content", content);
					sendJsonObjectPost(parmas, getString(R.string.loading),
							new HttpCallBack<MyJsonObject>() {
								@Override
								public void onSucceed(int what, MyJsonObject jObj) {
									try {
										if (jObj.isSuccess()){
											MyToast.showOk("留言成功！");
											Intent intent = new Intent();
											// RESULT_OK with an empty intent tells the caller a
											// comment was posted.
											setResult(Activity.RESULT_OK, intent);
											closeActivity();
										} else {
											MyToast.showError(jObj.getMsg());
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							}
					);
				}

			}
		}
	}

	@Override
	protected void handleResponseMessage(Message msg, Response response) {
		super.handleResponseMessage(msg, response);

		switch (msg.what) {
			case BOOK_BACK_URL:
				if (response.isSuccessful) {
					MyToast.showOk("留言成功！");
					Intent intent = new Intent();
					setResult(Activity.RESULT_OK, intent);
					closeActivity();
				} else {
					MyToast.showError(CodeTable.getInstance().getCodeDescription(response));
				}
				break;
			// Other what codes are left to the superclass call above.
			default:
				break;
		}
	}

	@Override
	public int setContentView() {
		return R.layout.activity_message_send;
	}

	@Override
	public String setTitle() {
		return "留言";
	}

	@Override
	public boolean isAddBackButton() {
		return true;
	}

}
