// Stand-in for the Facebook SDK: an error of the SDK.
package social;

/** An error of the SDK. */
public class SocialException extends RuntimeException {
    public SocialException(String message) {
        super(message);
    }
}
