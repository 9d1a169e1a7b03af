/*
 * Turns the outcome of a banner user request into LiveData updates on the shared view model. A
 * success posts the response to bannerData, and a failure posts an ErrorData to bannerErrorData.
 */
package app.popular.ui;

import com.bridatra.chat.ui.prevalent.PrevalentViewModel;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.GetRandomUser4Banner;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

public class BannerResponseListener extends HttpResponeListenerImpl {
    public final PrevalentViewModel viewModel;

    public BannerResponseListener(PrevalentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(String url, int errorNo, Throwable e) {
        super.onFailure(url, errorNo, e);

        ErrorData errorData = new ErrorData(errorNo, e.getMessage(), url);
        viewModel.bannerErrorData.postValue(errorData);
    }

    /**
     * The payload is cast to GetRandomUser4Banner before the base handler runs, so any other type
     * throws here and nothing is posted.
     */
    @Override
    public void onSuccess(String s, Object o) {
        GetRandomUser4Banner getRandomUser4BannerRe = (GetRandomUser4Banner) o;
        super.onSuccess(s, getRandomUser4BannerRe);
        viewModel.bannerData.postValue(getRandomUser4BannerRe);
    }
}
