/*
 * Dispatches a numeric content status to one of four handler methods: empty, loading, load failure
 * and load success. The five overloads route statuses 1, 2 and 3 the same way and differ only in
 * the detail they pass on a failure: a default text, an error code or a message, the last two
 * optionally with a retry listener.
 */
package com.alnelin.common.activities.emptytip;

import android.view.View;

import com.alnelin.common.R;
import com.alnelin.common.activities.TitleActivity;

public abstract class AbstractEmptyContentTipActivity extends TitleActivity implements IEmptyContentTip {

    // status: 1 = empty, 2 = loading, 3 = load successful, 4 = load failure

    @Override
    public void onContentStatusChanged(int status) {
        // Any status other than 1 to 4 matches no case and is ignored without error.
        switch (status) {
            case 1:
                handleEmptyContent();
                break;
            case 2:
                handleLoadingContent();
                break;
            case 4:
                // With no detail supplied, the failure text is taken from the load_fail string
                // resource of the current context.
                handleLoadFailure(getString(R.string.load_fail));
                break;
            case 3:
                handleLoadSuccessful();
                break;
        }
    }

    @Override
    public void onContentStatusChanged(int status, int errorCode) {
        switch (status) {
            case 1:
                handleEmptyContent();
                break;
            case 2:
                handleLoadingContent();
                break;
            case 4:
                // The error code is passed through unchanged and is ignored for every status
                // except 4.
                handleLoadFailure(errorCode);
                break;
            case 3:
                handleLoadSuccessful();
                break;
        }
    }

    @Override
    public void onContentStatusChanged(int status, String errorMsg) {
        switch (status) {
            case 1:
                handleEmptyContent();
                break;
            case 2:
                handleLoadingContent();
                break;
            case 4:
                handleLoadFailure(errorMsg);
                break;
            case 3:
                handleLoadSuccessful();
                break;
        }
    }

    @Override
    public void onContentStatusChanged(int status, String errorMsg, View.OnClickListener retryListener) {
        switch (status) {
            case 1:
                handleEmptyContent();
                break;
            case 2:
                handleLoadingContent();
                break;
            case 4:
                // The retry listener is handed on only for a failure; for the other three statuses
                // it is dropped.
                handleLoadFailure(errorMsg, retryListener);
                break;
            case 3:
                handleLoadSuccessful();
                break;
        }
    }

    @Override
    public void onContentStatusChanged(int status, int errorCode, View.OnClickListener retryListener) {
        switch (status) {
            case 1:
                handleEmptyContent();
                break;
            case 2:
                handleLoadingContent();
                break;
            case 4:
                handleLoadFailure(errorCode, retryListener);
                break;
            case 3:
                handleLoadSuccessful();
                break;
        }
    }
}
