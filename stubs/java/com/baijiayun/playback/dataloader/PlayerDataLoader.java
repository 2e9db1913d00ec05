// Stand-in for the live-class SDK's playback data loader (its video service is not in the tree): it
// asks the playback server stand-in on this machine (DownloadManager.playbackServer) for an album's
// videos and for the play token of one of them, and reads the JSON answers. The requests run on
// an I/O thread; their results arrive on the main thread.
package com.baijiayun.playback.dataloader;

import android.content.Context;

import com.baijiayun.download.DownloadManager;
import com.baijiayun.playback.bean.models.LPCommentDataModel;
import com.baijiayun.videoplayer.bean.AlbumInfoModel;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.bean.VideoQuizListModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class PlayerDataLoader {
    private static PlayerDataLoader instance;
    private final Gson gson = new Gson();

    private PlayerDataLoader() {
    }

    public static synchronized PlayerDataLoader getInstance(Context context) {
        if (instance == null) {
            instance = new PlayerDataLoader();
        }
        return instance;
    }

    /** The videos of album [albumNo]. */
    public Observable<List<AlbumInfoModel>> getObservableOfAlbumInfoVideoList(String albumNo) {
        return Observable.fromCallable(() -> {
            List<AlbumInfoModel> list = gson.fromJson(get("playback/album?albumNo=" + encode(albumNo)),
                    new TypeToken<List<AlbumInfoModel>>() {}.getType());
            if (list == null) {
                throw new IOException("no album " + albumNo);
            }
            return list;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The video [vid] of album [albumNo] with its play token. */
    public Observable<VideoItem> getObservableOfPlayInfoByAlbum(String albumNo, String vid) {
        return Observable.fromCallable(() -> {
            VideoItem item = gson.fromJson(get("playback/album/playinfo?albumNo=" + encode(albumNo) + "&vid=" + encode(vid)), VideoItem.class);
            if (item == null) {
                throw new IOException("no video " + vid);
            }
            return item;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The information of video [videoId] (played with [token]). */
    public Observable<VideoItem> getLoadVideoInfoObservable(long videoId, String token, String sessionId, boolean encrypt) {
        return Observable.fromCallable(() -> {
            VideoItem item = gson.fromJson(get("playback/video/playinfo?vid=" + videoId + "&token=" + encodeOrEmpty(token)), VideoItem.class);
            if (item == null) {
                throw new IOException("no video " + videoId);
            }
            return item;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The quizzes video [videoId] asks user [userNumber]. */
    public Observable<VideoQuizListModel> getVideoQuizList(String videoId, String userNumber, String token) {
        return Observable.fromCallable(() -> {
            VideoQuizListModel model = gson.fromJson(get("playback/video/quiz?vid=" + encodeOrEmpty(videoId)
                    + "&user_number=" + encodeOrEmpty(userNumber) + "&token=" + encodeOrEmpty(token)), VideoQuizListModel.class);
            if (model == null) {
                throw new IOException("no quizzes for " + videoId);
            }
            return model;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Page [page] ([pageSize] a page) of the comments under video [videoId]. */
    public Observable<LPCommentDataModel> getVideoCommentList(String authorization, String videoId, int page, int pageSize) {
        return Observable.fromCallable(() -> {
            LPCommentDataModel model = gson.fromJson(request("GET", "playback/video/comments?videoId=" + encode(videoId)
                    + "&page=" + page + "&pageSize=" + pageSize, authorization, null), LPCommentDataModel.class);
            if (model == null) {
                throw new IOException("no comments of " + videoId);
            }
            return model;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Posts [comment] under video [videoId]; true when the server took it. */
    public Observable<Boolean> postComment(String authorization, String videoId, String comment, String avatar) {
        return ok("POST", "playback/video/comments?videoId=" + encodeOrEmpty(videoId), authorization,
                "comment=" + encodeOrEmpty(comment) + "&avatar=" + encodeOrEmpty(avatar));
    }

    /** Likes or unlikes a comment; true when the server took it. */
    public Observable<Boolean> likeComment(String authorization, String videoId, String commentId, boolean like) {
        return ok("POST", "playback/video/comments/like?videoId=" + encodeOrEmpty(videoId) + "&commentId=" + encodeOrEmpty(commentId)
                + "&like=" + (like ? 1 : 0), authorization, "");
    }

    /** Deletes a comment of the viewer; true when the server took it. */
    public Observable<Boolean> deleteComment(String authorization, String videoId, String commentId) {
        return ok("POST", "playback/video/comments/delete?videoId=" + encodeOrEmpty(videoId) + "&commentId=" + encodeOrEmpty(commentId),
                authorization, "");
    }

    private Observable<Boolean> ok(String method, String path, String authorization, String body) {
        return Observable.fromCallable(() -> {
            request(method, path, authorization, body);
            return true;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static String encodeOrEmpty(String value) {
        return value == null ? "" : encode(value);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String get(String path) throws IOException {
        return request("GET", path, null, null);
    }

    private static String request(String method, String path, String authorization, String body) throws IOException {
        String server = DownloadManager.playbackServer();
        if (!server.endsWith("/")) {
            server += "/";
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod(method);
        if (authorization != null) {
            connection.setRequestProperty("Authorization", authorization);
        }
        if (body != null && "POST".equals(method)) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        try {
            if (connection.getResponseCode() != 200) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + path);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
