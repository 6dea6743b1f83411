/*
 * Carries the string fields of an API response and derives a version, a success flag and a numeric
 * status from them.
 */
package unnamed;

public class ApiResult extends BaseResult {
    public String version;
    public String resultCode;
    public String apiKey;
    public String errorCode;
    public String appId;
    public String message;
    public String data = "";
    public String extra;
    public String token;

    public String getVersion() {
        // A null version reads as "0".
        return this.version == null ? "0" : this.version;
    }

    public boolean isSuccess() {
        return "1".equals(resultCode);
    }

    /**
     * Reads the inherited success and code fields, not resultCode. Success with a blank apiKey
     * gives 2 and success with an apiKey gives 1. Failure with code APPKEY_ERROR gives 3, and any
     * other failure gives 2.
     */
    public int getStatus() {
        if (success) {
            return StringUtils2.isBlank(apiKey) ? 2 : 1;
        } else {
            if ("APPKEY_ERROR".equals(code)) {
                return 3;
            }

            return 2;
        }

    }
}
