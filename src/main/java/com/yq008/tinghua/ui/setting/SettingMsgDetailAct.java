/*
 * Shows one message's title, time and content from the launching Intent's extras. The "local"
 * extra sets the screen title and also chooses how the fields are rendered. The views are used
 * right after super.onCreate, so they must be bound by then.
 */
package com.yq008.tinghua.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbAct;
import com.yq008.tinghua.util.binding.Bind;

//设置-消息详情
public class SettingMsgDetailAct extends AbAct {

    @Bind(R.id.tv_msg_detail_title)
    private TextView tvMsgTitle;
    @Bind(R.id.tv_msg_detail_time)
    private TextView tvMsgTime;
    @Bind(R.id.tv_msg_detail_content)
    private TextView tvMsgContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent data=getIntent();

        // When the "local" label contains "听币", all three extras are parsed with Html.fromHtml so
        // any markup shows styled. Every other label shows the raw strings as plain text, tags
        // included.
        if(data.getStringExtra("local").contains("听币")){
                tvMsgTitle.setText(Html.fromHtml(data.getStringExtra("title")));
                tvMsgTime.setText(Html.fromHtml(data.getStringExtra("time")));
                tvMsgContent.setText(Html.fromHtml(data.getStringExtra("content")));
        }else{
            tvMsgTitle.setText(data.getStringExtra("title"));
            tvMsgTime.setText(data.getStringExtra("time"));
            tvMsgContent.setText(data.getStringExtra("content"));
        }

    }

    @Override
    public int setContentView() {
        return R.layout.activity_setting_msg_detail;
    }

    @Override
    public String setTitle() {
        // This is the same "local" value that picks the HTML or plain rendering in onCreate.
        return getIntent().getStringExtra("local");
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }
}
