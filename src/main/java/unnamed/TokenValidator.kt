/*
 * Both checks return true for any non-empty token and never inspect its contents.
 */
package unnamed

/**
 * 登录判断：本地保存了 token 即为已登录
 */
object TokenValidator {
    fun isTokenValid(token: String?): Boolean = !token.isNullOrEmpty()

    fun isTokenLoggedIn(token: String?): Boolean = isTokenValid(token)
}
