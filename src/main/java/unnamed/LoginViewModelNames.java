/*
 * Holds a fully qualified view model class name in a mutable static field.
 */
package unnamed;

public abstract class LoginViewModelNames {
    public static String LOGIN_VIEW_MODEL_CLASS = "com.dorvaria.yitu.features.login.LoginViewModel";
}
