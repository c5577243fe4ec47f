/*
 * Android side of NativePlugin, reaching the platform through the static MainActivity and
 * FXActivity instances, so it works only while that activity exists. openFilePDF maps a type or
 * extension to a MIME type and hands the file to an external viewer through a FileProvider URI and
 * a chooser. pickFile installs a result handler on MainActivity, then launches the system document
 * picker; the handler copies the chosen document to the cache and publishes it through the getFile
 * property. The other members wrap keyboard, permission, badge, notification, input-method and
 * EXIF queries.
 */
package com.gluonhq.charm.down.plugins.android;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.FileProvider;

import com.gluonhq.charm.down.plugins.ModeTextField;
import com.gluonhq.charm.down.plugins.NativePlugin;
import com.dorrira.documentmanager.MainActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

import javafxports.android.FXActivity;

public class AndroidNativePlugin implements NativePlugin {

    /**
     * Request code that pickFile passes to startActivityForResult; its result handler acts only on
     * this value.
     */
    private static final int CODE_PICK_FILE = 1;
    private static final int TAKE_PICTURE = 2;
    /**
     * Holds the cache copy of the last file picked through pickFile. Listeners see a new value
     * each time a pick succeeds.
     */
    private final ObjectProperty<File> getFile = new SimpleObjectProperty();

    @Override
    public void openFilePDF(String type, String pathFile) {
        // The authority is the package name plus ".fileprovider"; FileProvider.getUriForFile
        // throws IllegalArgumentException when the file lies outside the paths configured for that
        // provider.
        Uri uriTemp = FileProvider.getUriForFile(MainActivity.getInstance(), MainActivity.getInstance().getPackageName() + ".fileprovider", new File(pathFile));
        Intent target = new Intent(Intent.ACTION_VIEW);
        String typeTmp = type;
        // A full MIME type is cut to its subtype: "application/pdf" minus its first 12 characters
        // ("application/") gives "pdf". Plain extensions such as "docx" pass through unchanged.
        if (type.contains("application/")) {
            typeTmp = typeTmp.substring(12);
        }
        switch (typeTmp.toLowerCase()) {
            case "doc":
            case "docx":
                // Word document 
                target.setDataAndType(uriTemp, "application/msword");
                break;
            case "pdf":
                // PDF file application/pdf
                target.setDataAndType(uriTemp, "application/pdf");
                break;
            case "ppt":
            case "pptx":
                // Powerpoint file
                target.setDataAndType(uriTemp, "application/vnd.ms-powerpoint");
                break;
            case "xls":
            case "xlsx":
                // Excel file
                target.setDataAndType(uriTemp, "application/vnd.ms-excel");
                break;
            case "zip":
                // ZIP archive
                target.setDataAndType(uriTemp, "application/zip");
                break;
            case "rar":
                // RAR archive
                target.setDataAndType(uriTemp, "application/x-rar-compressed");
                break;
            case "rtf":
                // RTF file
                target.setDataAndType(uriTemp, "application/rtf");
                break;
            case "wav":
            case "mp3":
                // Audio file
                target.setDataAndType(uriTemp, "audio/*");
                break;
            case "jpg":
            case "jpeg":
            case "png":
                // JPG file
                target.setDataAndType(uriTemp, "image/jpeg");
                break;
            case "txt":
                // Text file
                target.setDataAndType(uriTemp, "text/plain");
                break;
            case "threegp":
            case "mpg":
            case "mpeg":
            case "mpe":
            case "mp4":
            case "avi":
                // Video files
                target.setDataAndType(uriTemp, "video/*");
                break;
            default:
                target.setDataAndType(uriTemp, "*/*");
                break;
        }
        // NO_HISTORY keeps the viewer out of the back stack, and the read grant lets the chosen
        // app open the content URI.
        target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent intent = Intent.createChooser(target, "Open File");
        // When no app can handle the intent, the exception is swallowed and the call returns with
        // nothing opened.
        try {
            MainActivity.getInstance().startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // No application available to open this file type
        }
    }

    @Override
    public void pickFile() {
        Intent intentPick = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intentPick.addCategory(Intent.CATEGORY_OPENABLE);
        intentPick.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intentPick.setType("application/*");
        // The handler is registered before the picker starts so it is in place when the result
        // returns. Cancelled results and other request codes leave getFile at its earlier value.
        MainActivity.getInstance().setOnActivityResultHandler((requestCode, resultCode, data) -> {
            if (requestCode == CODE_PICK_FILE) {
                if (resultCode == Activity.RESULT_OK) {
                    // ACTION_OPEN_DOCUMENT returns a content URI, which is no file path: the
                    // document is copied into the cache directory under its display name, as
                    // AndroidFilesService does. A failed copy sets null.
                    getFile.set(new AndroidFilesService().copyFile(data.getData()));
                }
            }
        });
        MainActivity.getInstance().startActivityForResult(intentPick, CODE_PICK_FILE);
    }

    @Override
    public ObjectProperty<File> getFile() {
        // The same property instance is always returned, so a listener added once sees every later
        // pick.
        return getFile;
    }

    @Override
    public void hiddenKeyBoard() {
        InputMethodManager imm = (InputMethodManager) FXActivity.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard using the window token of the FX activity's decor view; flags 0
        // add no conditions.
        imm.hideSoftInputFromWindow(FXActivity.getInstance().getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void intentVPNSetting() {
        // startActivity throws ActivityNotFoundException if no app handles this action; it is not
        // caught here.
        Intent intent = new Intent("android.net.vpn.SETTINGS");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FXActivity.getInstance().startActivity(intent);
    }

    @Override
    public int getHeightKeyboard() {
        Rect r = new Rect();
        View rootview = FXActivity.getInstance().getWindow().getDecorView();
        rootview.getWindowVisibleDisplayFrame(r);
        // Height of the decor view below the visible frame. For example, a 2000-pixel-high view
        // whose visible frame ends at 1300 gives 700; when the frame reaches the bottom of the
        // view the result is 0.
        int keyboardHeight = rootview.getHeight() - r.bottom;
        return keyboardHeight;
    }

    @Override
    public boolean isPermission() {
        // checkSelfPermission needs API level 23 or higher. True only when both write and read
        // storage permissions are granted.
        int permissionCheck1 = FXActivity.getInstance().getBaseContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionCheck2 = FXActivity.getInstance().getBaseContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        return (permissionCheck1 == PackageManager.PERMISSION_GRANTED && permissionCheck2 == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void incrementBadgeNotify() {
        String packageName = FXActivity.getInstance().getBaseContext().getPackageName();
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // The broadcast carries a fixed count of 1 with this app's package name; it is not derived
        // from any earlier count.
        intent.putExtra("badge_count", 1);
        intent.putExtra("badge_count_package_name", packageName);
        FXActivity.getInstance().getBaseContext().sendBroadcast(intent);
    }

    @Override
    public void decrementBadgeNotify() {
        String packageName = FXActivity.getInstance().getBaseContext().getPackageName();
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // Same broadcast as incrementBadgeNotify, but with the count set to 0.
        intent.putExtra("badge_count", 0);
        intent.putExtra("badge_count_package_name", packageName);
        FXActivity.getInstance().getBaseContext().sendBroadcast(intent);
    }

    @Override
    public void setBadgeNotify(int numberNoti) {
        System.out.print("Comming soon");
    }

    @Override
    public void clearBadgeNotify() {
        Context context = FXActivity.getInstance().getBaseContext();
        NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every notification this app has posted; no badge broadcast is sent.
        nManager.cancelAll();

    }

    @Override
    public void settingTextFieldIOS(ModeTextField textFields) {
        System.out.println("Comming soon");
    }

    @Override
    public void removeAllTextArea() {
        System.out.println("Comming soon");
    }

    @Override
    public void removeAllTextField() {
        System.out.println("Comming soon");
    }

    @Override
    public String usingKeyboard(String test) {
        Context mContext = FXActivity.getInstance().getBaseContext();
        InputMethodManager richImm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        String idKB = "";
        try {
            // Reads the InputMethodManager's private field mCurId by reflection to get the current
            // input method id. A missing or inaccessible field, or a null value, is printed and
            // leaves the result as "".
            Field mCurrentInputMethodId = richImm.getClass().getDeclaredField("mCurId");
            mCurrentInputMethodId.setAccessible(true);
            idKB = mCurrentInputMethodId.get(richImm).toString(); 
        } catch (Exception e) {
            e.printStackTrace();
        }
        return idKB;
    }

    public static int getImageOrientation(String imagePath) {
        // -1 means the EXIF data could not be read. A readable file without an orientation tag
        // yields ORIENTATION_UNDEFINED instead.
        int result = -1;
        try {
            ExifInterface ei = new ExifInterface(imagePath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            result = orientation;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns {height, width}, with 0 for a missing tag, or null when the EXIF data cannot be
     * read.
     */
    public static int[] getDropboxIMGSize(String path) {
        int[] size = null;
        int imageHeight = 0;
        int imageWidth = 0;
        int temp = 0;
        try {
            ExifInterface ei = new ExifInterface(path);
            imageHeight = ei.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);
            imageWidth = ei.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            // Example: a stored 4000-wide, 3000-long image tagged ROTATE_90 returns {4000, 3000},
            // matching its displayed orientation.
            if ((orientation == ExifInterface.ORIENTATION_ROTATE_90) || (orientation == ExifInterface.ORIENTATION_ROTATE_270)) {
                //if camera is in landscape mode, height and width is reverted by camera app.
                temp = imageHeight;
                imageHeight = imageWidth;
                imageWidth = temp;
            }
            size = new int[]{imageHeight, imageWidth};
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static boolean isAppRunning() {
        final String packageName = FXActivity.getInstance().getBaseContext().getPackageName();
        Context context = FXActivity.getInstance().getBaseContext();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null; that is treated as not running. Otherwise the
        // result is true when any listed process name equals this package name.
        if (procInfos != null) {
            for (final ActivityManager.RunningAppProcessInfo processInfo : procInfos) {
                if (processInfo.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
