/*
 * Holds the LiveData channels the main screen observes and has no request logic of its own. The
 * account tip and retention results each have a paired error channel. The register guide and
 * transaction reminder results have none, so their failures do not reach observers through this
 * class.
 */
package com.bridatra.chat.ui.main;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.BlissRetentionRsp;
import com.lannelio.woodata.entities.response.RegisterGuideRe;
import com.lannelio.woodata.entities.response.TransactionReminderRsp;

import app.base.CoreApplication;

/**
 * Results of the main screen's requests; MainActivity starts them and the callbacks in
 * app.chat.msgbox write here.
 */
public class MainViewModel extends CoreApplication {
    public MutableLiveData<Boolean> accountTipData = new MutableLiveData<>();
    public MutableLiveData<ErrorData> accountTipError = new MutableLiveData<>();
    public MutableLiveData<BlissRetentionRsp> retentionData = new MutableLiveData<>();
    public MutableLiveData<ErrorData> retentionError = new MutableLiveData<>();
    public MutableLiveData<RegisterGuideRe> registerGuideData = new MutableLiveData<>();
    public MutableLiveData<TransactionReminderRsp> transactionReminderData = new MutableLiveData<>();

    public MainViewModel(Application application) {
        super(application);
    }
}
