/*
 * Overrides o to return false and j to return L80.k("cashier", "main").
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierConfig extends L80 {
    @Override
    public boolean o() {
        return false;
    }

    @Override
    public JSONObject j() throws JSONException {
        return L80.k("cashier","main");
    }
}
