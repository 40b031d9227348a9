/*
 * Declares the payment endpoints as Retrofit suspend functions, each taking a Continuation and
 * returning Object. Orders are looked up by number, the order and channel-list requests are built
 * from maps, and buyFromOrder3 posts form fields. Order creation and the channel list are parsed
 * straight into their bean types; the other two calls are parsed into ApiResponse wrappers.
 */
package app.api3;

import com.torvenix.pellanix.basecommons.bean.PayResultBean;
import com.torvenix.pellanix.basecommons.bean.ProductOrderInfoEntity;
import com.torvenix.pellanix.basecommons.bean.SdkPayOrderBean;
import com.torvenix.pellanix.basecommons.network.ApiResponse;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;

import marker.ServiceInterface;

import java.util.Map;

import kotlin.coroutines.Continuation;
import nullability.NonNull2;
import nullability.Nullable2;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

@ServiceInterface
public interface PayApi {
    @GET("taurus/api/sdk/queryOrder")
    @Nullable2
    Object queryOrder(@Query("orderNo") @NonNull2 String orderNo, @NonNull2 Continuation<ApiResponse<PayResultBean>> continuation);

    @FormUrlEncoded
    @POST("taurus/api/bmb/pay/order/v3")
    @Nullable2
    Object createSdkPayOrder(@FieldMap @NonNull2 Map<String, String> map, @NonNull2 Continuation<SdkPayOrderBean> continuation);

    /**
     * Each map entry becomes a query parameter, so an empty map sends the request with no extra
     * parameters.
     */
    @GET("api/taurus/v1/paychannel/list")
    @Nullable2
    Object getPayChannelList(@QueryMap @NonNull2 Map<String, String> map, @NonNull2 Continuation<JokePayChannelBean> continuation);

    @FormUrlEncoded
    @POST("api/platform/v1/sinicization/buy-from-order")
    @Nullable2
    Object buyFromOrder3(@FieldMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<ProductOrderInfoEntity>> continuation);
}
