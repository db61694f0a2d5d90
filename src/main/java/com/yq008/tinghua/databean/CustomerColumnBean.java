/*
 * Carries a customer column response: banner adverts, audio items, an audio count held as text and
 * a column count held as an int. The fields are package-private and each getter returns the stored
 * reference, so callers share the same lists and can change them.
 */
package com.yq008.tinghua.databean;

import com.yq008.tinghua.ui.fragment.controller.DataBanner;

import java.util.ArrayList;
import java.util.List;

public class CustomerColumnBean {
    List<DataBanner> advertList;
    ArrayList<DataPlayBase> audioList;
    String audioNumber;
    int columnNumber;

    public String getAudioNumber() {
        return audioNumber;
    }

    public void setAudioNumber(String audioNumber) {
        this.audioNumber = audioNumber;
    }
    public List<DataBanner> getAdvertList() {
        return advertList;
    }

    public void setAdvertList(List<DataBanner> advertList) {
        this.advertList = advertList;
    }

    public int getColumnNumber() {
        return columnNumber;
    }

    public void setColumnNumber(int columnNumber) {
        this.columnNumber = columnNumber;
    }

    public ArrayList<DataPlayBase> getAudioList() {
        return audioList;
    }

    public void setAudioList(ArrayList<DataPlayBase> audioList) {
        this.audioList = audioList;
    }
}
