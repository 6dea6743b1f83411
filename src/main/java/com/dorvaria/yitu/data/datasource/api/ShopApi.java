package com.dorvaria.yitu.data.datasource.api;

import com.dorvaria.yitu.data.model.ResponseVoid;
import com.dorvaria.yitu.data.model.ShopAlipayCreateResponse;
import com.dorvaria.yitu.data.model.ShopOrderCreateRequest;
import com.dorvaria.yitu.data.model.ShopOrderDetailResponse;
import com.dorvaria.yitu.data.model.ShopOrderListResponse;
import com.dorvaria.yitu.data.model.ShopProductDetailResponse;
import com.dorvaria.yitu.data.model.ShopProductListResponse;
import com.dorvaria.yitu.data.model.ShopSceneProductsResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** 商城模块 API 接口。 */
public interface ShopApi {

    /** 商品列表：GET /shop/products */
    @GET("/shop/products")
    Call<ShopProductListResponse> getProducts(@HeaderMap Map<String, String> headers);

    /** 分场景商品列表：GET /shop/scene/products */
    @GET("/shop/scene/products")
    Call<ShopSceneProductsResponse> getSceneProducts(@HeaderMap Map<String, String> headers);

    /** 商品详情：GET /shop/product/{skuCode} */
    @GET("/shop/product/{skuCode}")
    Call<ShopProductDetailResponse> getProductDetail(
            @HeaderMap Map<String, String> headers,
            @Path("skuCode") String skuCode);

    /** 创建订单：POST /shop/order/alipay/create */
    @POST("/shop/order/alipay/create")
    Call<ShopAlipayCreateResponse> createShopAlipayOrder(
            @HeaderMap Map<String, String> headers,
            @Body ShopOrderCreateRequest request);

    /** 订单列表：GET /shop/order/list */
    @GET("/shop/order/list")
    Call<ShopOrderListResponse> getOrderList(
            @HeaderMap Map<String, String> headers,
            @Query("orderStatus") Integer orderStatus);

    /** 订单详情：GET /shop/order/detail/{orderNo} */
    @GET("/shop/order/detail/{orderNo}")
    Call<ShopOrderDetailResponse> getOrderDetail(
            @HeaderMap Map<String, String> headers,
            @Path("orderNo") String orderNo);

    /** 更新订单图片：POST /shop/order/update-images/{orderNo} */
    @POST("/shop/order/update-images/{orderNo}")
    Call<ResponseVoid> updateOrderImages(
            @HeaderMap Map<String, String> headers,
            @Path("orderNo") String orderNo,
            @Body List<String> imageUrls);
}
