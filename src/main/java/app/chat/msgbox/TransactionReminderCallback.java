/*
 * HTTP listener that posts a successful transaction-reminder response to
 * MainViewModel.transactionReminderData; onFailure and onStart are empty, so a failed request
 * leaves the LiveData unchanged.
 */
package app.chat.msgbox;

import com.bridatra.chat.ui.main.MainViewModel;
import com.lannelio.woodata.entities.response.TransactionReminderRsp;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public class TransactionReminderCallback extends HttpResponeListenerImpl {

    public final MainViewModel viewModel;

    public TransactionReminderCallback(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(String url, Object object) {
        // The cast throws a ClassCastException if the response object is of another type.
        TransactionReminderRsp rsp = (TransactionReminderRsp) object;
        viewModel.transactionReminderData.postValue(rsp);
    }

    @Override
    public void onFailure(String url, int errorNo, Throwable e) {

    }

    @Override
    public void onStart(String url) {

    }
}
