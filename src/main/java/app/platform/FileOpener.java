package app.platform;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.dorbenia.rtl.MainActivity;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;

/**
 * Opens a local file in another app through a FileProvider content URI instead of a raw file path.
 */
public final class FileOpener {
    public final PlatformChannelHandler handler;

    public FileOpener(PlatformChannelHandler handler) {
        this.handler = handler;
    }

    public final void openWith(String str, String str2, MethodChannel.Result result) {
        PlatformChannelHandler platformChannelHandler = this.handler;
        MainActivity context = platformChannelHandler.activity;
        MainActivity mainActivity = platformChannelHandler.activity;
        // The authority is the package name plus ".provider", which has to match the provider the
        // app declares.
        Uri uriForFile = FileProvider.getUriForFile(context, mainActivity.getPackageName() + ".provider", new File(str));
        Intent intent = new Intent();
        intent.setFlags(67108864);
        intent.addFlags(268435456);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(uriForFile, str2);
        // Grants read access to the URI so the receiving app can open the file.
        intent.addFlags(1);
        try {
            mainActivity.startActivity(intent);
            result.success(true);
        } catch (ActivityNotFoundException e) {
            result.success(false);
        }
    }
}
