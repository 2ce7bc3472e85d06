/*
 * Returns the app's version code as a decimal string, or "" when the context is null or the
 * package cannot be found.
 */
package app.platformsdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public abstract class VersionUtil {
    public static String getVersionCode(Context context) {
        String str = "";
        if (context == null) {
            return str;
        }
        String packageName = context.getPackageName();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            StringBuilder stringBuilder;
            // From Android P the long version code also carries the major version in its high 32
            // bits; older releases only have the int versionCode field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                stringBuilder = new StringBuilder();
                stringBuilder.append(packageInfo.getLongVersionCode());
                stringBuilder.append("");
                str = stringBuilder.toString();
            } else {
                stringBuilder = new StringBuilder();
                stringBuilder.append(packageInfo.versionCode);
                stringBuilder.append("");
                str = stringBuilder.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return str;

    }
}
