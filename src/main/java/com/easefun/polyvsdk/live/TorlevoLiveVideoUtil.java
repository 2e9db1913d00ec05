/*
 * Builds and sends live-playback statistics: the public statLive unpacks a TorlevoPlaybackParam,
 * and the package-private statLive assembles a GET URL to the rtas view endpoint with an MD5 sign
 * and Base64 fields. It then sends the request on the calling thread. isTemporaryUrl separately
 * flags paths on three videocc hosts.
 */
package com.easefun.polyvsdk.live;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.live.video.TorlevoPlaybackParam;

import java.net.HttpURLConnection;
import java.net.URL;

public class TorlevoLiveVideoUtil {
	
	private static final String TAG = TorlevoLiveVideoUtil.class.getSimpleName();
	
	/**
	 * Unpacks the playback parameters into the stat request; torlevo_live_qos_version is sent as the
	 * User-Agent header.
	 */
	public static void statLive(TorlevoPlaybackParam param, int pd, int sd, String param1, String param2, String param3, String param4, String param5) {
		// The arguments are passed by position, so their order must stay in step with the
		// parameter list of the overload below.
		statLive(param.getPid(), param.uid, param.channelId, param.flow, pd, sd, param.channelSessionId, param1, param2, param3, param4, param5,
				param.torlevo_live_android_sdk_name, param.torlevo_live_android_version, param.torlevo_live_qos_version);
	}
	
	public static boolean isTemporaryUrl(String path) {
		boolean isTemporaryUrl = false;
		// A null path, or one containing none of the three host markers, gives false.
		if (path != null && (path.contains("//videolib.videocc.net") || path.contains("//rflive.videocc.net") || path.contains("//oss-live-1.videocc.net"))) {
			isTemporaryUrl = true;
		}
		return isTemporaryUrl;
	}
	
	/**
	 * pid, uid, cid, pn and pv are appended as-is with no URL encoding, while session_id and
	 * param1 to param5 go through base64Encoder.
	 */
	static void statLive(String pid, String uid, String cid, long flow, int pd, int sd, String session_id, String param1, String param2, String param3, String param4, String param5, String pn, String pv, String userAgent) {
		StringBuilder sb = new StringBuilder();
		sb.append("http://rtas.videocc.net/v2/view?pid=");
		sb.append(pid);
		sb.append("&uid=");
		sb.append(uid);
		sb.append("&cid=");
		sb.append(cid);
		sb.append("&flow=");
		sb.append(flow);
		sb.append("&pd=");
		sb.append(pd);
		sb.append("&sd=");
		sb.append(sd);
		sb.append("&ts=");
		sb.append(String.valueOf(System.currentTimeMillis()));
		sb.append("&sign=");
		// The sign hashes "rtas.net" followed by pid, cid, flow and pd joined with no separators;
		// pid "p", cid "c", flow 5 and pd 3 hash "rtas.netpc53".
		sb.append(PolyvSDKUtil.MD5("rtas.net" + pid + cid + flow + pd));
		sb.append("&session_id=");
		sb.append(base64Encoder(session_id));
		sb.append("&pn=");
		sb.append(pn);
		sb.append("&pv=");
		sb.append(pv);
		sb.append("&param1=");
		sb.append(base64Encoder(param1));
		sb.append("&param2=");
		sb.append(base64Encoder(param2));
		sb.append("&param3=");
		sb.append(base64Encoder(param3));
		sb.append("&param4=");
		sb.append(base64Encoder(param4));
		sb.append("&param5=");
		sb.append(base64Encoder(param5));
	
		sendHttpRequest(sb.toString(), userAgent);
	}
	
	private static String base64Encoder(String s) {
		// Null or empty input is returned unchanged, so a null field ends up in the URL as the
		// text "null" once StringBuilder appends it.
		if (TextUtils.isEmpty(s))
			return s;
		
		// URL_SAFE uses '-' and '_' in place of '+' and '/', and NO_WRAP omits line breaks, so the
		// output can sit in a query string; getBytes uses the platform default charset.
		String encodeResult = Base64.encodeToString(s.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
		return encodeResult;
	}
	
	/**
	 * Runs synchronously with 8000 ms timeouts; only the response code is logged and no body is
	 * read, and any exception is logged rather than thrown.
	 */
	private static void sendHttpRequest(final String address, final String userAgent) {
		HttpURLConnection connection = null;
		try {
			URL url = new URL(address);
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(8000);
			connection.setReadTimeout(8000);
			connection.setRequestMethod("GET");
			connection.addRequestProperty("User-Agent", userAgent);
			connection.connect();
			
			int responseCode = connection.getResponseCode();
			Log.d(TAG, address + " responseCode = " + responseCode);
		} catch (Exception e) {
			Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
	

}
