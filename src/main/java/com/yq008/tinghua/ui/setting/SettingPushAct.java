/*
 * Switches push notifications on or off. The checkbox state is stored through
 * Preferences.setPushOpen, applied to JPush with resumePush or stopPush, and mirrored in a
 * "已开启"/"已关闭" label.
 */
package com.yq008.tinghua.ui.setting;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbAct;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.util.binding.Bind;

//设置-推送消息设置
public class SettingPushAct extends AbAct implements CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.cb_setting_push)
    private CheckBox cbPush;
    @Bind(R.id.tv_push_state)
    private TextView tvPushState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener is attached before setChecked. If the stored value differs from the
        // checkbox's current state, the initial setChecked fires onCheckedChanged, which calls
        // JPush and writes the same value back.
        cbPush.setOnCheckedChangeListener(this);
        cbPush.setChecked(Preferences.getPushOpen());
        tvPushState.setText(Preferences.getPushOpen() ? "已开启" : "已关闭");
    }

    @Override
    public int setContentView() {
        return R.layout.activity_setting_push;
    }

    @Override
    public String setTitle() {
        return "推送消息设置";
    }

    @Override
    public boolean isAddBackButton() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        tvPushState.setText(isChecked ? "已开启" : "已关闭");
        // The label is updated first, then JPush is switched. The preference is saved last, so the
        // next onCreate restores this state.
        if (isChecked)
            JPushInterface.resumePush(this);
        else
            JPushInterface.stopPush(this);

        Preferences.setPushOpen(isChecked);
    }
}
