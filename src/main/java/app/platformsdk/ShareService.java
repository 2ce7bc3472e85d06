/*
 * Contract for file path bookkeeping, text sharing and share-result delivery; ShareHandler
 * implements it.
 */
package app.platformsdk;

public interface ShareService {

    void setFilePath(String str);

    void shareText(String str);

    String getFileName();

    String getFilePath();

    void notifyShareResult(String string);
}
