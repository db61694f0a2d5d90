/*
 * A BottomDialog subclass whose only behaviour is to set dialog_share_course as its view in
 * onCreate, after the base class's onCreate has run.
 */
package com.yq008.tinghua.ui.course.dialog;

import android.content.Context;
import android.os.Bundle;

import com.yq008.tinghua.R;
import com.yq008.tinghua.ui.dialog.BottomDialog;

public class ShareCourseDialog extends BottomDialog {

    public ShareCourseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.dialog_share_course);

    }


}
