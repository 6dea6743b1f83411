/*
 * Wraps the shipping-address endpoints of a Retrofit interface as suspend calls that run on the IO
 * dispatcher and return Result. Each call first checks login through the inherited isLoggedIn and
 * sends the inherited getHeaders. It then awaits the call via awaitSafeResult and treats only code
 * 200 as success. Transport failures and caught exceptions come back as failed Results rather than
 * being thrown. The only state held is the lazily created API proxy.
 */
package com.dorvaria.yitu.data.datasource.api

import android.content.Context
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.model.UserShippingAddressDTO
import com.dorvaria.yitu.data.model.UserShippingAddressSaveRequest
import com.dorvaria.yitu.util.awaitSafeResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 收货地址 API 服务
 *
 * 提供收货地址的 CRUD 以及"首选地址"查询。以 code==200 判定成功。
 */
class ShippingAddressService(
    context: Context,
    manager: DataStoreManager
) : BaseApi(context, manager) {

    /**
     * The proxy is built on first use from the shared APIs.retrofit, so that instance must be
     * ready before any method here runs.
     */
    private val api: ShippingAddressApi by lazy {
        APIs.retrofit.create(ShippingAddressApi::class.java)
    }

    /**
     * 获取用户全部收货地址。
     */
    suspend fun listAddresses(): Result<List<UserShippingAddressDTO>> = withContext(Dispatchers.IO) {
        return@withContext try {
            // A logged-out user gets a failure at once, and no request is sent.
            if (!isLoggedIn()) {
                return@withContext Result.failure(Exception("用户未登录"))
            }

            // The getOrElse returns straight out of withContext, so a failed await is passed on
            // unchanged and the code check is skipped.
            val response = api.listAddresses(getHeaders())
                .awaitSafeResult()
                .getOrElse { return@withContext Result.failure(it) }

            if (response.code == 200) {
                // A 200 reply with null data counts as success with an empty list.
                Result.success(response.data ?: emptyList())
            } else {
                // Without a server message the text carries the code, e.g. code 500 gives a
                // message ending in "(code: 500)".
                Result.failure(Exception(response.message ?: "获取地址列表失败 (code: ${response.code})"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 获取用户首选地址。
     * data 为 null 时同样视为成功。
     */
    suspend fun getPreferredAddress(): Result<UserShippingAddressDTO?> = withContext(Dispatchers.IO) {
        return@withContext try {
            if (!isLoggedIn()) {
                return@withContext Result.failure(Exception("用户未登录"))
            }

            val response = api.getPreferredAddress(getHeaders())
                .awaitSafeResult()
                .getOrElse { return@withContext Result.failure(it) }

            if (response.code == 200) {
                // Null data stays null here, so success(null) means the user has no preferred
                // address.
                Result.success(response.data)
            } else {
                Result.failure(Exception(response.message ?: "获取首选地址失败 (code: ${response.code})"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 新增收货地址。
     */
    suspend fun createAddress(request: UserShippingAddressSaveRequest): Result<UserShippingAddressDTO> =
        withContext(Dispatchers.IO) {
            return@withContext try {
                if (!isLoggedIn()) {
                    return@withContext Result.failure(Exception("用户未登录"))
                }

                val response = api.createAddress(getHeaders(), request)
                    .awaitSafeResult()
                    .getOrElse { return@withContext Result.failure(it) }

                if (response.code == 200) {
                    // Unlike listAddresses, a 200 reply with null data is a failure, because the
                    // caller expects the saved DTO back.
                    response.data?.let { Result.success(it) }
                        ?: Result.failure(Exception("服务器返回数据为空"))
                } else {
                    Result.failure(Exception(response.message ?: "新增地址失败 (code: ${response.code})"))
                }
            } catch (e: Exception) {
                Result.failure(e)
            }
        }

    /**
     * 修改收货地址，返回最新地址 DTO。
     */
    suspend fun updateAddress(
        addressId: Long,
        request: UserShippingAddressSaveRequest
    ): Result<UserShippingAddressDTO> = withContext(Dispatchers.IO) {
        return@withContext try {
            if (!isLoggedIn()) {
                return@withContext Result.failure(Exception("用户未登录"))
            }

            val response = api.updateAddress(getHeaders(), addressId, request)
                .awaitSafeResult()
                .getOrElse { return@withContext Result.failure(it) }

            if (response.code == 200) {
                // The same rule applies: a 200 reply without the updated DTO becomes a failure.
                response.data?.let { Result.success(it) }
                    ?: Result.failure(Exception("服务器返回数据为空"))
            } else {
                Result.failure(Exception(response.message ?: "修改地址失败 (code: ${response.code})"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 删除收货地址。
     * data 为 boolean，true=删除成功。
     */
    suspend fun deleteAddress(addressId: Long): Result<Boolean> = withContext(Dispatchers.IO) {
        return@withContext try {
            if (!isLoggedIn()) {
                return@withContext Result.failure(Exception("用户未登录"))
            }

            val response = api.deleteAddress(getHeaders(), addressId)
                .awaitSafeResult()
                .getOrElse { return@withContext Result.failure(it) }

            // Success needs both code 200 and data exactly true. With code 200, null or false data
            // falls through to the next branch.
            if (response.code == 200 && response.data == true) {
                Result.success(true)
            } else if (response.code == 200) {
                // For example, code 200 with data false and no message yields a failure with the
                // generic retry text.
                Result.failure(Exception(response.message ?: "删除失败，请重试"))
            } else {
                Result.failure(Exception(response.message ?: "删除地址失败 (code: ${response.code})"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
