/*
 * A plain value holder for one user's login and account fields, with no logic.
 */
package unnamed

data class UserSnapshot(
    val accessToken: String,
    val nickname: String,
    val isVip: Boolean,
    val remainingPoints: Int,
    val promotionCode: String,
    val expiresDate: String
)
