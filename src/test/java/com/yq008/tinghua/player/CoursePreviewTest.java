package com.yq008.tinghua.player;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.yq008.tinghua.R;
import com.yq008.tinghua.databean.DataPlayBase;
import com.yq008.tinghua.music.utils.Preferences;
import com.yq008.tinghua.ui.activity.AudioPlayAct;
import com.yq008.tinghua.ui.activity.PlayPreActivity;
import com.yq008.tinghua.ui.setting.SettingJoinAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Own class: the exchange code makes the server's demo user VIP for the rest of the class. */
@RunWith(RobolectricTestRunner.class)
public class CoursePreviewTest extends PlayerTestBase {

    /**
     * The course page shows the member price; with nothing paid the buy flow changes nothing; an
     * exchange code makes the user VIP, the button becomes 播放 and plays; 同意 goes to the join page.
     */
    @Test
    public void coursePageGateAndExchangeCode() throws Exception {
        Activity main = openMain().get();
        DataPlayBase course = audio("105");
        course.setA_title("时间管理课");
        PlayPreActivity pre = open(main, PlayPreActivity.class, new Intent().putExtra("music", course));
        assertEquals("http://app.listen-app.example/Home/web/course/uid/" + Preferences.getUserId() + "/aid/105/type/1?from=singlemessage",
                shadowOf((WebView) pre.findViewById(R.id.web_content)).getLastLoadedUrl());   // this course's page for this user
        waitFor(textIs(pre, R.id.btn_confirm, "会员：￥418/年"));
        click(pre, R.id.btn_confirm);
        latestPopup().findViewById(R.id.btn_confirm).performClick();
        // the pay popup orders the year at the price shown; the pay stand-in answers unpaid → nothing is paid
        android.view.View pay = latestPopup();
        pay.findViewById(R.id.rb_ali_pay).performClick();
        pay.findViewById(R.id.btn_confirm).performClick();
        waitFor(toastIs("支付失败！"));
        assertFalse(Preferences.isVip());
        assertEquals("会员：￥418/年", text(pre, R.id.btn_confirm));

        ((EditText) pay.findViewById(R.id.et_charge_code)).setText("VIP2024ONE");
        pay.findViewById(R.id.btn_confirm).performClick();
        waitFor(textIs(pre, R.id.btn_confirm, "播放"));
        assertTrue(Preferences.isVip());
        click(pre, R.id.btn_confirm);
        startNext(pre, AudioPlayAct.class);
        waitFor(playing("时间管理课"));

        PlayPreActivity again = open(main, PlayPreActivity.class, new Intent().putExtra("music", course));
        click(again, R.id.btn_consent);
        startNext(again, SettingJoinAct.class);
    }

}
