package com.dorvaria.yitu.data.datasource.api;

import com.dorvaria.yitu.data.model.AreaGroupDTO;
import com.dorvaria.yitu.data.model.GenericResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;

/** 区域 API 接口。 */
public interface AreaApi {
  /** 省份列表：GET /area/provinces */
  @GET("/area/provinces")
  Call<GenericResponse<Map<String, AreaGroupDTO>>> getProvinces(@HeaderMap Map<String, String> headers);

  /** 指定省份下的区级行政区：GET /area/{province} */
  @GET("/area/{province}")
  Call<GenericResponse<Map<String, AreaGroupDTO>>> getDistricts(
      @HeaderMap Map<String, String> headers,
      @Path("province") String province);
}
