/*
 * Delivers the diamond request into the user-information view model. The start posts the api, a
 * failure posts an ErrorData to errorData, and a success posts the DiamondRe to diamondData.
 */
package app.setting;

import com.bridatra.chat.ui.setting.UserInformationViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

public class UserDiamondListener implements HttpResponeListener {
    public final UserInformationViewModel model;

    public UserDiamondListener(UserInformationViewModel model) {
        this.model = model;
    }

    @Override
    public void onStart(String api) {
        model.postUrl(api);
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onFailure(String url, int code, Throwable e) {
        // The ErrorData is posted straight to errorData instead of going through postError. The
        // server code is kept, and e must be non-null.
        model.errorData.postValue(new ErrorData<>(code, e.getMessage(), url));
    }

    @Override
    public void onSuccess(String api, Object data) {
        DiamondRe re = (DiamondRe)data;
        // The cast throws if the data is not a DiamondRe.
        model.diamondData.postValue(re);
    }
}
