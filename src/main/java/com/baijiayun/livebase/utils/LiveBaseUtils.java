/*
 * Reads room-entry parameters from a Uri into the two enter-room models and saves a remote picture
 * to the device gallery. Both parsers go through parseEnterRoomUrl, which looks up each known
 * parameter under its camelCase name and then its snake_case alias; each parser returns null when
 * its required value, the join code or the sign, is missing. savePictureToGallery returns an
 * Observable chain that requests the needed permission, downloads the picture through Glide on an
 * io thread, copies it into a public Pictures subfolder, registers it with the media store and
 * shows a toast on the main thread.
 */
package com.baijiayun.livebase.utils;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.baijiahulian.common.permission.AppPermissions;
import com.baijiayun.bjyutils.toast.ToastCompat;
import com.baijiayun.glide.Glide;
import com.baijiayun.livebase.R;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.livebase.models.LPUserModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class LiveBaseUtils {

    /**
     * Each row pairs the name looked up first with its fallback alias; the "sign" row uses the
     * same name twice, so its fallback repeats the first lookup.
     */
    public static String[][] keyAliases = new String[][]{
            new String[]{"replaceUserNumber", "replace_user_number"},
            new String[]{"replaceUserRole", "replace_user_role"},
            new String[]{"joinCode", "code"},
            new String[]{"userName", "user_name"},
            new String[]{"userType", "user_role"},
            new String[]{"classType", "class_type"},
            new String[]{"roomId", "room_id"},
            new String[]{"userNumber", "user_number"},
            new String[]{"userAvatar", "user_avatar"},
            new String[]{"sign", "sign"},
            new String[]{"groupId", "group_id"},
            new String[]{"privateDomain", "private_domain"},
            new String[]{"privateDomainPrefix", "private_domain_prefix"},
            new String[]{"privateDomainSuffix", "private_domain_suffix"},
            new String[]{"apiDomainPrefix", "api_domain_prefix"}
    };

    /**
     * For "?room_id=5" the camelCase "roomId" is absent, so the alias supplies "5" and the map
     * gets roomId -> "5"; every row is put, and a row whose names are both absent maps to null.
     */
    public static Map<String, String> parseEnterRoomUrl(Uri uri) {
        Map<String, String> params = new HashMap<>();
        for (String[] strings : keyAliases) {
            String key = strings[0];
            String value = uri.getQueryParameter(key);
            if(TextUtils.isEmpty(value)) {
                String key2 = strings[1];
                value = uri.getQueryParameter(key2);
            }
            params.put(key, value);
        }
        return params;
    }

    public static LPJoinCodeEnterRoomModel parseJoinCodeEnterRoomModel(Uri uri) {
        Map<String, String> params = parseEnterRoomUrl(uri);
        String joinCode = params.get("joinCode");
        String userName = params.get("userName");
        // The join code is the only required value; without it no model is built, whatever else
        // the Uri carries.
        if (TextUtils.isEmpty(joinCode)) {
            return null;
        }

        LPJoinCodeEnterRoomModel model = new LPJoinCodeEnterRoomModel(joinCode, userName);
        model.userAvatar = params.get("userAvatar");
        String userType = params.get("userType");
        // An empty or absent userType counts as 0; a non-numeric one makes Integer.parseInt throw
        // NumberFormatException, which this method does not catch.
        model.userType = LPConstants.LPUserType.from(TextUtils.isEmpty(userType) ? 0 : Integer.parseInt(userType));
        // customStr has no alias row and is read straight from the Uri by this one name.
        model.customStr = uri.getQueryParameter("customStr");
        return model;
    }

    public static LPSignEnterRoomModel parseSignEnterRoomModel(Uri uri) {
        Map<String, String> params = parseEnterRoomUrl(uri);
        String userName = params.get("userName");
        String userType = params.get("userType");
        String roomId = params.get("roomId");
        String userNumber = params.get("userNumber");
        String replaceUserNumber = params.get("replaceUserNumber");
        String replaceUserRole = params.get("replaceUserRole");
        String userAvatar = params.get("userAvatar");
        String sign = params.get("sign");
        String groupId = params.get("groupId");
        // Without a sign no model is built, even when all other values are present.
        if (TextUtils.isEmpty(sign)) {
            return null;
        }
        String customStr = uri.getQueryParameter("customStr");
        try {
            // Only the avatar is URL-decoded, with UTF-8, which every Java platform supports, so
            // the catch is not reached in practice.
            if (!TextUtils.isEmpty(userAvatar)) {
                userAvatar = URLDecoder.decode(userAvatar, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Missing values fall back to group -1, room 0 and user type 0; present but non-numeric
        // ones throw from the parse calls.
        int gId = -1;
        if (!TextUtils.isEmpty(groupId)) {
            gId = Integer.parseInt(groupId);
        }
        long rId = 0;
        if (!TextUtils.isEmpty(roomId)) {
            rId = Long.parseLong(roomId);
        }
        int uType = 0;
        if (!TextUtils.isEmpty(userType)) {
            uType = Integer.parseInt(userType);
        }

        LPUserModel user = new LPUserModel();
        user.name = userName;
        user.number = userNumber;
        user.type = LPConstants.LPUserType.from(uType);
        user.groupId = gId;
        user.avatar = userAvatar;


        LPSignEnterRoomModel signEnterRoomModel = new LPSignEnterRoomModel(rId, user, sign);
        signEnterRoomModel.customStr = customStr;
        // The replace values are passed on as raw strings, without parsing or decoding.
        signEnterRoomModel.replaceUserRole = replaceUserRole;
        signEnterRoomModel.replaceUserNumber = replaceUserNumber;
        return signEnterRoomModel;
    }

    public static Observable savePictureToGallery(final Activity context, final String url) {
        // The permission is READ_MEDIA_IMAGES from API 33 on and WRITE_EXTERNAL_STORAGE before; a
        // refusal shows a toast and the filter stops the chain, so no download or success toast
        // follows.
        return AppPermissions.newPermissions(context).request(Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .filter(granted -> {
                    if (granted) {
                        return true;
                    } else {
                        ToastCompat.showToast(context, context.getString(R.string.live_no_write_permission), Toast.LENGTH_SHORT);
                        return false;
                    }
                })
                .observeOn(Schedulers.io())
                .map(b -> {
                    // The subfolder is made under the public Pictures directory if absent; the
                    // file is named by the current time in milliseconds, keeping ".gif" only when
                    // the url ends with it and ".jpg" for anything else.
                    File myDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "bjhl_lp_image"); //路径
                    if (!myDir.exists()) { // 创建文件夹
                        myDir.mkdir();
                    }
                    boolean isGif = url.endsWith(".gif");
                    String fileName = System.currentTimeMillis() + (isGif ? ".gif" : ".jpg");//图片名字
                    File f = new File(myDir, fileName);
                    // submit().get() blocks until Glide has the file, which is why this map runs
                    // on Schedulers.io(); a failed download throws and ends the chain with an
                    // error.
                    File glideFile = Glide.with(context).downloadOnly().load(url).submit().get();
                    FileUtils.copy(glideFile, f);
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), f.getAbsolutePath(), fileName, null); // 保存数据模型，使得图库能检测到
                    // The emitted value is the copy in the Pictures subfolder; the main-thread
                    // step after it only shows the success toast.
                    return f;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(v -> {
                    ToastCompat.showToast(context, context.getString(R.string.bjy_base_pic_save_to_gallery), Toast.LENGTH_SHORT);
                });
    }
}
