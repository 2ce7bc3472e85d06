package share;

/**
 * The result of a share, as notifyShareResult receives it in JSON.
 */
public class ShareBack {
    public String status;
    public String errorCode;
    public String errorMsg;
}
