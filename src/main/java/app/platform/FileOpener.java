/*
 * Opens a local file in whichever app handles the given MIME type and tells the Dart side whether
 * one was found. The path becomes a content URI under the app's FileProvider authority (package
 * name plus ".provider"). Read permission on that URI is granted to the receiving app.
 */
package app.platform;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.dorbenia.rtl.MainActivity;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;

public final class FileOpener {
    public final PlatformChannelHandler handler;

    public FileOpener(PlatformChannelHandler handler) {
        this.handler = handler;
    }

    public final void openWith(String path, String mimeType, MethodChannel.Result result) {
        MainActivity mainActivity = this.handler.activity;
        Uri uriForFile = FileProvider.getUriForFile(mainActivity, mainActivity.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(uriForFile, mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            mainActivity.startActivity(intent);
            result.success(true);
        } catch (ActivityNotFoundException e) {
            result.success(false);
        }
    }
}
