package unnamed

// 算力汇总：余额、即将过期的算力和日期
data class PointSummary(val remaining: Int, val nextExpiry: Int, val expiryDate: String)
