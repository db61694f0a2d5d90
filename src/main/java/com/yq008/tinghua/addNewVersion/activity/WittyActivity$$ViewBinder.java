/*
 * Attaches WittyActivity's view fields to views in its layout and wires four of those views to the
 * activity's click handler. bind looks up each id through the Finder, casts the view to the
 * field's type, stores it on the target, and, for the clickable views, sets a listener that
 * forwards to onClicked. unbind later nulls every field set here. bind must run before the
 * activity touches any bound field, and unbind leaves the fields null again.
 */
package com.yq008.tinghua.addNewVersion.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.yq008.tinghua.R;
import com.yq008.tinghua.addNewVersion.utils.SuperScrollView;

public class WittyActivity$$ViewBinder<T extends com.yq008.tinghua.addNewVersion.activity.WittyActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the given description if the id is missing from the layout.
		// castView converts the found view to the field's declared type, so a mismatch between
		// layout and field shows up at bind time rather than on first use.
		view = finder.findRequiredView(source, R.id.cb_banner, "field 'banner'");
		target.banner = finder.castView(view, R.id.cb_banner, "field 'banner'");
		view = finder.findRequiredView(source, R.id.laySroll, "field 'mScrollView'");
		target.mScrollView = finder.castView(view, R.id.laySroll, "field 'mScrollView'");
		view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
		target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
		view = finder.findRequiredView(source, R.id.click_num, "field 'click_num'");
		target.click_num = finder.castView(view, R.id.click_num, "field 'click_num'");
		view = finder.findRequiredView(source, R.id.contentLayout, "field 'mViewPager'");
		target.mViewPager = finder.castView(view, R.id.contentLayout, "field 'mViewPager'");
		view = finder.findRequiredView(source, R.id.watch_pic, "field 'mWatchPic'");
		target.mWatchPic = finder.castView(view, R.id.watch_pic, "field 'mWatchPic'");
		view = finder.findRequiredView(source, R.id.listen_audio, "field 'mListenAudio'");
		target.mListenAudio = finder.castView(view, R.id.listen_audio, "field 'mListenAudio'");
		view = finder.findRequiredView(source, R.id.line1, "field 'mLine1'");
		// The divider fields are declared as plain View, so the found view is stored without a
		// cast.
		target.mLine1 = view;
		view = finder.findRequiredView(source, R.id.line2, "field 'mLine2'");
		target.mLine2 = view;
		view = finder.findRequiredView(source, R.id.total_num, "field 'total_num'");
		target.total_num = finder.castView(view, R.id.total_num, "field 'total_num'");
		view = finder.findRequiredView(source, R.id.down_load, "field 'down_load' and method 'onClicked'");
		target.down_load = finder.castView(view, R.id.down_load, "field 'down_load'");
		// All four clickable views go to the single onClicked method, which branches on the view
		// id. The debouncing base class suppresses rapid repeat taps before doClick runs.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onClicked(view);
			}
		});
		view = finder.findRequiredView(source, R.id.paixu, "field 'paixu' and method 'onClicked'");
		target.paixu = finder.castView(view, R.id.paixu, "field 'paixu'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onClicked(view);
			}
		});
		view = finder.findRequiredView(source, R.id.watch_pic_ly, "field 'mWatchPicLy' and method 'onClicked'");
		target.mWatchPicLy = finder.castView(view, R.id.watch_pic_ly, "field 'mWatchPicLy'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onClicked(view);
			}
		});
		view = finder.findRequiredView(source, R.id.listen_audio_ly, "field 'mListenAudioLy' and method 'onClicked'");
		target.mListenAudioLy = finder.castView(view, R.id.listen_audio_ly, "field 'mListenAudioLy'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					View view) {
				target.onClicked(view);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// After unbind the activity's null checks, such as those in setPageData,
		// handleResponseMessage and the banner page listener, skip their UI updates instead of
		// touching released views.
		target.banner = null;
		target.mScrollView = null;
		target.user_name = null;
		target.click_num = null;
		target.mViewPager = null;
		target.mWatchPic = null;
		target.mListenAudio = null;
		target.mLine1 = null;
		target.mLine2 = null;
		target.total_num = null;
		target.down_load = null;
		target.paixu = null;
		target.mWatchPicLy = null;
		target.mListenAudioLy = null;
	}
}
