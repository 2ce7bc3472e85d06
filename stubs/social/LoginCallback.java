// Stand-in for the Facebook SDK: hears the outcome of a login.
package social;

/** Hears the outcome of a login: onSuccess gets a sociallogin.LoginResult. */
public interface LoginCallback {
    void onSuccess(Object result);

    void onCancel();

    void onError(SocialException exception);
}
