package com.bridatra.chat.ui.report;

import android.app.Application;

import com.lannelio.wooui.viewmodel.TViewModel;

/**
 * A report of a user; pageData gets the answer.
 */
public class ReportViewModel extends TViewModel<String> {

    public ReportViewModel(Application application) {
        super(application);
    }
}
