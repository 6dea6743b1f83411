package com.dorvaria.yitu.data.datasource.api;

import com.dorvaria.yitu.data.model.GenericResponse;
import com.dorvaria.yitu.data.model.UserShippingAddressDTO;
import com.dorvaria.yitu.data.model.UserShippingAddressSaveRequest;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * 物流地址 API 接口定义。
 */
public interface ShippingAddressApi {
  /**
   * 查询地址列表：GET /user/shipping-address
   */
  @GET("/user/shipping-address")
  Call<GenericResponse<List<UserShippingAddressDTO>>> listAddresses(
      @HeaderMap Map<String, String> headers);

  /**
   * 查询默认地址：GET /user/shipping-address/preferred
   */
  @GET("/user/shipping-address/preferred")
  Call<GenericResponse<UserShippingAddressDTO>> getPreferredAddress(
      @HeaderMap Map<String, String> headers);

  /**
   * 创建地址：POST /user/shipping-address
   */
  @POST("/user/shipping-address")
  Call<GenericResponse<UserShippingAddressDTO>> createAddress(
      @HeaderMap Map<String, String> headers,
      @Body UserShippingAddressSaveRequest request);

  /**
   * 更新地址：PUT /user/shipping-address/{addressId}
   */
  @PUT("/user/shipping-address/{addressId}")
  Call<GenericResponse<UserShippingAddressDTO>> updateAddress(
      @HeaderMap Map<String, String> headers,
      @Path("addressId") long addressId,
      @Body UserShippingAddressSaveRequest request);

  /**
   * 删除地址：DELETE /user/shipping-address/{addressId}
   */
  @DELETE("/user/shipping-address/{addressId}")
  Call<GenericResponse<Boolean>> deleteAddress(
      @HeaderMap Map<String, String> headers,
      @Path("addressId") long addressId);
}
