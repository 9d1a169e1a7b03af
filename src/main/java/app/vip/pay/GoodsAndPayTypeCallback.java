/*
 * Pairs a goods list passed in at construction with the pay type list returned by this request,
 * and publishes both as one GoodsAndPayTypeBean on goodsPayData. Failures go to the view model's
 * general error posting; start and finish do nothing.
 */
package app.vip.pay;

import com.bridatra.chat.ui.vip.VipViewModel;
import com.lannelio.woodata.entities.GoodsAndPayTypeBean;
import com.lannelio.woodata.entities.response.PayListRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

import java.util.List;

public class GoodsAndPayTypeCallback implements HttpResponeListener {

    public final VipViewModel viewModel;
    public final List goodsList;

    public GoodsAndPayTypeCallback(VipViewModel viewModel, List goodsList) {
        this.viewModel = viewModel;
        this.goodsList = goodsList;
    }

    @Override
    public void onStart(String path) {

    }

    @Override
    public void onFailure(String path, int code, Throwable message) {
        viewModel.postError(code, message.getMessage(), path);
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String path, Object response) {
        // Unchecked cast: a response of any other type fails here, and element types are not
        // checked until they are read.
        List<PayListRe> list = (List<PayListRe>) response;
        GoodsAndPayTypeBean goodsAndPayTypeBean = new GoodsAndPayTypeBean();
        goodsAndPayTypeBean.goodsReList = goodsList;
        goodsAndPayTypeBean.payListReList = list;
        viewModel.goodsPayData.postValue(goodsAndPayTypeBean);
    }

}
