/*
 * Demo screen with one button per runtime permission group. A tap constructs the matching
 * permission helper with this activity as both host and PermissionListener, and the answer comes
 * back through onSucceed or onFailed keyed by request code. Each granted code shows its own toast,
 * and two of them also start follow-up work: the single-image selector or the phone dialer.
 * Denials are handed to PermissionBase's no-permission dialog.
 */
package com.yq008.tinghua.ui.demo.permission;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.yanzhenjie.permission.PermissionListener;
import com.yq008.basepro.applib.imageselector.view.ImageSelectorActivity;
import com.yq008.basepro.applib.util.permission.PermissionBase;
import com.yq008.basepro.applib.util.permission.PermissionCallPhone;
import com.yq008.basepro.applib.util.permission.PermissionLocation;
import com.yq008.basepro.applib.util.permission.PermissionRecordAudio;
import com.yq008.basepro.applib.util.permission.PermissionSD;
import com.yq008.basepro.applib.util.permission.PermissionSDAndCamera;
import com.yq008.basepro.widget.Toast;
import com.yq008.tinghua.R;
import com.yq008.tinghua.ab.AbBindingAct;
import com.yq008.tinghua.databinding.DemoPermissionBinding;

import java.util.List;

public class DemoPermissionAct extends AbBindingAct<DemoPermissionBinding> implements PermissionListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding.setDemoPermissionAct(this);
	}

	@Override
	public int setContentView() {
		return R.layout.demo_permission;
	}

	@Override
	public String setTitle() {
		return "Android6.0权限申请";
	}

	@Override
	public boolean isAddBackButton() {
		return true;
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_location:
				// The helper is not stored; the result reaches this activity only through
				// onSucceed or onFailed.
				new PermissionLocation(this, this);
				break;
			case R.id.btn_callPhone:
				new PermissionCallPhone(this, this);
				break;
			case R.id.btn_sd:
				new PermissionSD(this, this);
				break;
			case R.id.btn_sdAndCamera:
				new PermissionSDAndCamera(this, this);
				break;
			case R.id.btn_recordAudio:
				new PermissionRecordAudio(this, this);
				break;
		}
	}

	@Override
	public void onSucceed(int requestCode, List<String> grantPermissions) {
		switch (requestCode) {
			case 1002:

				// For this code the image selector is launched first, then the toast is shown.
				ImageSelectorActivity.startSingle(this, true, false, true);

				Toast.show("获取SD和拍照权限成功");

				break;
			case 1003:
				Toast.show("获取拨打电话权限成功");

				// ACTION_DIAL only opens the dialer with the number filled in; it does not place
				// the call.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:10000000000"));
				startActivity(intent);

				break;
			case 1001:
				Toast.show("获取定位权限成功");
				break;
			case 1000:
				Toast.show("获取SD卡权限成功");
				break;
			case 1005:
				Toast.show("获取录音权限成功");
				break;
		}
	}

	@Override
	public void onFailed(int requestCode, List<String> deniedPermissions) {
		PermissionBase.showNoPermissionDialog(this, requestCode, deniedPermissions);
	}
}
