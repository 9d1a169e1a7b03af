/*
 * Issues each server call of the VIP and diamond screens through the shared MatchRequester client
 * and posts the result into one LiveData field that those screens observe. postValue is used
 * throughout, so results can come from any thread. Goods and pay types form a two-step chain:
 * screens observe payListData and call loadPayTypes, whose GoodsAndPayTypeCallback is given the
 * goods list so both can travel together in goodsPayData. Order creation reports its start,
 * success and failure separately, so a pay failure reaches payErrorData instead of the load
 * errors.
 */
package com.bridatra.chat.ui.vip;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.GoodsAndPayTypeBean;
import com.lannelio.woodata.entities.request.CreateOrderReq;
import com.lannelio.woodata.entities.response.BackInterceptRe;
import com.lannelio.woodata.entities.response.CreateOrderRe;
import com.lannelio.woodata.entities.response.CreateOrderV2Re;
import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.entities.response.GoodsRe;
import com.lannelio.woodata.entities.response.PayListRe;
import com.lannelio.woodata.entities.response.VipBannerRe;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.wooui.viewmodel.TViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.vip.pay.DiamondListener;
import app.vip.pay.GoodsAndPayTypeCallback;
import app.vip.pay.VipRequestListener;
import http.request.MatchRequester;

/**
 * VIP and diamond purchase screens: goods with pay types, banners, balance, orders.
 */
public class VipViewModel extends TViewModel<Object> {
    /**
     * A raw List; its elements are cast to GoodsRe by the screens.
     */
    public MutableLiveData<List> payListData = new MutableLiveData<>();
    public MutableLiveData<GoodsAndPayTypeBean> goodsPayData = new MutableLiveData<>();
    public MutableLiveData<CreateOrderV2Re> createOrderData = new MutableLiveData<>();
    public MutableLiveData<CreateOrderRe> orderData = new MutableLiveData<>();
    public MutableLiveData<ErrorData> payErrorData = new MutableLiveData<>();
    public MutableLiveData<DiamondRe> diamondData = new MutableLiveData<>();
    public MutableLiveData<ErrorData> diamondErrorData = new MutableLiveData<>();
    public MutableLiveData<List<VipBannerRe>> bannerData = new MutableLiveData<>();
    public MutableLiveData<BackInterceptRe> backInterceptData = new MutableLiveData<>();

    public VipViewModel(Application application) {
        super(application);
    }

    /**
     * Goods of one kind ("vip" or "diamond"); the pay types are fetched next and both reach
     * goodsPayData together.
     */
    public void loadGoods(String goodsType) {
        Map<String, String> req = new HashMap<>();
        req.put("goodsType", goodsType);
        // The body is a one-key map, for example {"goodsType": "vip"}.
        MatchRequester.MatchRequesterHolder.instance.client.postJsonListSimple("/pay/goods", req, GoodsRe.class, new VipRequestListener(this));
    }

    public void loadPayTypes(List goodsList) {
        // The goods list is not sent. It is passed to the callback so it can be combined with the
        // pay types from this response.
        MatchRequester.MatchRequesterHolder.instance.client.postJsonListSimple("/x3L6n_NEc4iuPsPGQilT1g==/6t4euKLvI_dyAp8lMA0Gxg==", new Object(), PayListRe.class, new GoodsAndPayTypeCallback(this, goodsList));
    }

    public void loadDiamond() {
        // Sends an empty object as the body. DiamondListener receives the response.
        MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/x3L6n_NEc4iuPsPGQilT1g==/A4FbE1FrAMzdUttnArwaHQZYuSrjYxOcnYepCOcSx7o=", new Object(), DiamondRe.class, new DiamondListener(this));
    }

    public void loadBanners() {
        // Only onSuccess is overridden here.
        MatchRequester.MatchRequesterHolder.instance.client.postJsonListSimple("/pay/vipBanners", new Object(), VipBannerRe.class, new HttpResponeListenerImpl() {
            @Override
            public void onSuccess(String url, Object data) {
                // An unchecked cast. The request named VipBannerRe as the element class.
                bannerData.postValue((List<VipBannerRe>) data);
            }
        });
    }

    /**
     * The words shown when the user leaves a purchase screen without buying.
     */
    public void loadBackIntercept(String goodsType) {
        Map<String, String> req = new HashMap<>();
        req.put("goodsType", goodsType);
        MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/pay/backIntercept", req, BackInterceptRe.class, new HttpResponeListenerImpl() {
            @Override
            public void onSuccess(String url, Object data) {
                // Posted even when the data is null. The screens then treat back as a normal exit,
                // because they check for null.
                backInterceptData.postValue((BackInterceptRe) data);
            }
        });
    }

    /**
     * An order to pay through Google Play; orderData carries its id to the billing flow.
     */
    public void createOrder(String goodsId, String payType) {
        CreateOrderReq req = new CreateOrderReq();
        req.goodsId = goodsId;
        req.payType = payType;
        // Both the goods id and the pay type travel in one CreateOrderReq body.
        MatchRequester.MatchRequesterHolder.instance.client.postJsonSimple("/pay/createOrder", req, CreateOrderRe.class, new HttpResponeListenerImpl() {
            @Override
            public void onStart(String url) {
                // Runs as the request begins. The screens observe the url to show their loading
                // dialog.
                postUrl(url);
            }

            @Override
            public void onSuccess(String url, Object data) {
                orderData.postValue((CreateOrderRe) data);
            }

            @Override
            public void onFailure(String url, int code, Throwable e) {
                // The code, message and url go into one ErrorData. getMessage() may be null.
                payErrorData.postValue(new ErrorData(code, e.getMessage(), url));
            }
        });
    }
}
