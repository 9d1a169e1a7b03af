/*
 * Bridges the user-list HTTP callback to the view model: failure becomes ErrorData posted to
 * usersError, success is cast to a UserBean list and posted to usersData. postValue hands both to
 * FollowFragment's observers on the main thread; onStart and onFinished do nothing.
 */
package app.follow.ui;

import com.bridatra.chat.ui.follow.FollowViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import java.util.List;

public class UsersResponseListener implements HttpResponeListener {
    public final FollowViewModel viewModel;

    public UsersResponseListener(FollowViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onStart(String tag) {

    }

    @Override
    public void onFailure(String tag, int errcode, Throwable t) {
        viewModel.usersError.postValue(new ErrorData(errcode, t.getMessage(), tag));
    }

    @Override
    public void onSuccess(String tag, Object success) {
        List<UserBean> list = (List<UserBean>) success;
        viewModel.usersData.postValue(list);
    }

    @Override
    public void onFinished() {

    }
}
