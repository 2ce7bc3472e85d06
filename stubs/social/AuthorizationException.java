// Stand-in for the Facebook SDK: the login was refused or failed.
package social;

/** The login was refused or failed. */
public class AuthorizationException extends SocialException {
    public AuthorizationException(String message) {
        super(message);
    }
}
