/*
 * Shows a full-screen poster preview whose QR image is built when the dialog is created, then
 * opens a ShareCourseDialog two seconds later. The delayed Runnable is kept in a field, and
 * sharePending records whether it has run yet. When the window detaches, the queued post is
 * cancelled; when it re-attaches, the post is queued again with a fresh two-second delay. Once the
 * runnable has run, re-attaching does nothing.
 */
package com.yq008.tinghua.ui.course.dialog;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.yq008.tinghua.R;
import com.yq008.tinghua.ui.dialog.FullDialog;
import com.yq008.tinghua.util.QRCode;

public class PosterDialog extends FullDialog {

    ImageView qrImageView;

    private Runnable showShareRunnable;

    /**
     * Set to true in initView and cleared inside the runnable, so onAttachedToWindow re-posts only
     * while the share dialog has not been shown yet.
     */
    private boolean sharePending;

    public PosterDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_poster_preview);
        initView();
    }

    private void initView() {
        qrImageView = (ImageView) findViewById(R.id.iv_qr);
        qrImageView.setImageBitmap(QRCode.createQRCodeWithLogo5("http://www.baidu.com/", 350,
                BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_launcher)));

        sharePending = true;
        qrImageView.postDelayed(showShareRunnable = new Runnable() {
            @Override
            public void run() {
                // Cancelled when this dialog's window is detached, and posted again on re-attach.
                sharePending = false;
                ShareCourseDialog shareCourseDialog = new ShareCourseDialog(getContext());
                shareCourseDialog.show();
            }
        }, 2000);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (sharePending && showShareRunnable != null) {
            // Removing the callback before posting keeps only one copy queued, even if the earlier
            // post was never cancelled.
            qrImageView.removeCallbacks(showShareRunnable);
            qrImageView.postDelayed(showShareRunnable, 2000);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (showShareRunnable != null) {
            qrImageView.removeCallbacks(showShareRunnable);
        }
        super.onDetachedFromWindow();
    }
}
