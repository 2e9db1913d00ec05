/*
 * Static helpers for the live SDK: hex MD5 digests, random-looking ids, a network-connected check,
 * HTTP GET of a URL into a string, flattened stack traces, file-suffix checks, wrapped-data
 * parsing and signed query strings. The getUrl2String overloads each fill in one default and
 * delegate, ending in the six-argument version that does the request. Every failure path there
 * returns "" rather than throwing, logs through getExceptionFullMessage with no length cap, and
 * appends a message to the optional httpErrorList. The class holds no mutable state.
 */
package com.easefun.polyvsdk.live;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.easefun.polyvsdk.live.chat.util.Md5Util;
import com.easefun.polyvsdk.live.util.a;
import com.easefun.polyvsdk.live.vo.PolyvLiveBaseData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import unnamed.btq;

public class TorlevoLiveSDKUtil {
	
	private static final String TAG = TorlevoLiveSDKUtil.class.getSimpleName();
	
	public static final int CONNECT_TIMEOUT = 10000;
	
	public static final int READ_TIMEOUT = 10000;
	
	public static final String UTF8 = "UTF-8";
	
	public static String MD5(String strSrc) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// getBytes() uses the platform default charset, so non-ASCII input can hash
			// differently on devices with different defaults; a missing MD5 algorithm yields "".
			byte[] bt = md.digest(strSrc.getBytes());
			StringBuffer buf = new StringBuffer();
			for (int offset = 0; offset < bt.length; offset++) {
				// Each signed byte is lifted to 0..255 and added to 0x100 so toHexString always
				// gives three digits, then substring(1, 3) keeps the last two; byte 0x0A becomes
				// 10, then 0x10A, "10a", then "0a".
				int i = bt[offset];
				if (i < 0)
					i += 256;
				buf.append(Integer.toHexString(0x100 + i).substring(1, 3));
			}
			return buf.toString();
		} catch (NoSuchAlgorithmException e) {
			Log.e(TAG, getExceptionFullMessage(e, -1));
			return "";
		}
	}
	
	public static String getPid() {
		int min = 1000000;
		int range = 1000000;
		Random random = new Random();
		// The id is the current millis, an "X", then a number in 1000000..1999999, because
		// nextInt(1000000) gives 0..999999 plus the 1000000 offset; for example
		// "<millis>X1234567".
		String randomString = "" + (System.currentTimeMillis() + "X" + (random.nextInt(range) + min));
		return randomString;
	}
	
	public static boolean isOpenNetwork(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			// Returns true only when an active network exists and reports both isConnected and the
			// CONNECTED state; a null ConnectivityManager also yields false.
			if (networkInfo != null && networkInfo.isConnected() && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * The overload chain fills in, one step at a time: true for UA, UTF-8, a 10000 ms connect
	 * timeout, a 10000 ms read timeout and no error list.
	 */
	public static String getUrl2String(String url) {
		return getUrl2String(url, true);
	}
	
	public static String getUrl2String(String url, boolean UA) {
		return TorlevoLiveSDKUtil.getUrl2String(url, UA, UTF8);
	}
	
	public static String getUrl2String(String url, boolean UA, String charsetName) {
		return TorlevoLiveSDKUtil.getUrl2String(url, UA, charsetName, CONNECT_TIMEOUT);
	}
	
	public static String getUrl2String(String url, boolean UA, String charsetName, int connectTimeout) {
		return TorlevoLiveSDKUtil.getUrl2String(url, UA, charsetName, connectTimeout, READ_TIMEOUT);
	}
	
	public static String getUrl2String(String url, boolean UA, String charsetName, int connectTimeout, int readTimeout) {
		return TorlevoLiveSDKUtil.getUrl2String(url, UA, charsetName, connectTimeout, readTimeout, null);
	}
	
	/**
	 * @desc 获取链接返回结果
	 * @param url
	 * @param UA
	 * @param charsetName
	 * @param connectTimeout
	 * @param readTimeout
	 * @param httpErrorList
	 * @return
	 */
	public static String getUrl2String(String url, boolean UA, String charsetName, int connectTimeout, int readTimeout, List<String> httpErrorList) {
		InputStream in = null;
		ReadableByteChannel srcChannel = null;
		WritableByteChannel dstChannel = null;
		ByteArrayOutputStream out = null;
		try {
			URL u = new URL(url);
			HttpURLConnection conn;
			// For https a fresh TLS context is built; init with null key and trust managers uses
			// the platform defaults, and its socket factory replaces the connection's one.
			if ("https".equals(u.getProtocol())) {
				HttpsURLConnection httpsConn = (HttpsURLConnection) u.openConnection();
				conn = httpsConn;
				SSLContext sslContext = SSLContext.getInstance("TLS");
				sslContext.init(null, null, new SecureRandom());
				httpsConn.setSSLSocketFactory(sslContext.getSocketFactory());
			} else {
				conn = (HttpURLConnection) u.openConnection();
			}
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			conn.addRequestProperty("User-Agent", a.a());
			conn.connect();
			int responseCode = conn.getResponseCode();
			// Any code other than 200 records "<url> response code <n>", closes the error stream
			// if one exists, disconnects and returns "" without reading a body.
			if (responseCode != 200) {
				String errorMessage = String.format(Locale.getDefault(), "%s response code %d", url, responseCode);
				Log.e(TAG, errorMessage);
				if (httpErrorList != null)
					httpErrorList.add(errorMessage);
				InputStream errorStream = conn.getErrorStream();
				if (errorStream != null) {
					try {
						errorStream.close();
					} catch (IOException e) {
						Log.e(TAG, getExceptionFullMessage(e, -1));
					}
				}
				conn.disconnect();
				return "";
			}
			in = conn.getInputStream();
			srcChannel = Channels.newChannel(in);
			out = new ByteArrayOutputStream();
			dstChannel = Channels.newChannel(out);
			// A 1024-byte buffer is reused for the copy: flip switches it from filling to draining
			// before the write, and clear resets it for the next read until read returns -1 at end
			// of stream.
			ByteBuffer buffer = ByteBuffer.allocate(1024);
			while (true) {
				if (srcChannel.read(buffer) == -1) {
					break;
				}
				buffer.flip();
				dstChannel.write(buffer);
				buffer.clear();
			}
			buffer.clear();
			// The body is decoded with charsetName, or with the platform default charset when it is null.
			return charsetName != null ? out.toString(charsetName) : out.toString();
		} catch (Exception e) {
			// The log gets the uncapped trace, while the error list gets the version capped at 500
			// characters.
			Log.e(TAG, getExceptionFullMessage(e, -1));
			if (httpErrorList != null)
				httpErrorList.add(getExceptionFullMessage(e));
			return "";
		} finally {
			// The four resources are closed in order even after an early return; a failed close is
			// logged and recorded but does not change the value already being returned.
			if (dstChannel != null) {
				try {
					dstChannel.close();
				} catch (IOException e) {
					Log.e(TAG, getExceptionFullMessage(e, -1));
					if (httpErrorList != null)
						httpErrorList.add(getExceptionFullMessage(e));
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					Log.e(TAG, getExceptionFullMessage(e, -1));
					if (httpErrorList != null)
						httpErrorList.add(getExceptionFullMessage(e));
				}
			}
			if (srcChannel != null) {
				try {
					srcChannel.close();
				} catch (IOException e) {
					Log.e(TAG, getExceptionFullMessage(e, -1));
					if (httpErrorList != null)
						httpErrorList.add(getExceptionFullMessage(e));
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					Log.e(TAG, getExceptionFullMessage(e, -1));
					if (httpErrorList != null)
						httpErrorList.add(getExceptionFullMessage(e));
				}
			}
		}
	}
	
	/**
	 * Caps the flattened trace at 500 characters.
	 */
	public static String getExceptionFullMessage(Throwable throwable) {
		return getExceptionFullMessage(throwable, 500);
	}
	
	/**
	 * Prints the full stack trace into a string, removes newline characters and truncates it; -1
	 * means no limit, and a limit above the length keeps the whole text, so a 1200-character trace
	 * with limit 500 gives its first 500 characters.
	 */
	public static String getExceptionFullMessage(Throwable throwable, int lengthLimit) {
		if (throwable == null) {
			return "";
		}
		
		PrintWriter pw = null;
		StringWriter sw = null;
		try {
			sw = new StringWriter();
			pw = new PrintWriter(sw);
			throwable.printStackTrace(pw);
			String message = sw.toString();
			if (TextUtils.isEmpty(message)) {
				return "";
			}
			message = message.replaceAll("\n", "");
			
			// A negative limit other than -1 makes substring throw; the catch below swallows that
			// and the method returns "".
			if (lengthLimit == -1) {
				lengthLimit = message.length();
			} else if (message.length() < lengthLimit) {
				lengthLimit = message.length();
			}
			message = message.substring(0, lengthLimit);
			return message;
		} catch (Exception e) {
			// fall through and return an empty message
		} finally {
			if (pw != null) {
				pw.close();
			}
			if (sw != null) {
				try {
					sw.close();
				} catch (IOException e) {
					Log.e(TAG, getExceptionFullMessage(e, -1));
				}
			}
		}
		return "";
	}
	
	public static boolean isVideoUrl(String url) {
		// Matching is by exact suffix, so only all-lower or all-upper extensions pass: "a.MP4" is
		// true, "a.Mp4" is false, and a null url throws NullPointerException.
		if (url.endsWith(".flv") || url.endsWith(".mp4") || url.endsWith(".FLV") || url.endsWith(".MP4")) {
			return true;
		} else {
			return false;
		}
	}
	
	public static boolean isImageUrl(String url) {
		if (url.endsWith(".jpg") || url.endsWith(".png") || url.endsWith(".gif") || url.endsWith(".JPG") || url.endsWith(".PNG") || url.endsWith(".GIF")) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * With isWrapperData, jsonData is first converted to PolyvLiveBaseData and its getData() is
	 * converted to clazz; if that first conversion returns null, the raw jsonData is converted
	 * instead.
	 */
	public static <T> T paraseData(Class<T> clazz, String jsonData, boolean isWrapperData) {
		btq jsonParser = new btq();
		
		PolyvLiveBaseData base = null;
		if (isWrapperData) {
			base = jsonParser.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(jsonData, PolyvLiveBaseData.class);
		}
		T t = jsonParser.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(base != null ? base.getData() : jsonData, clazz);
		
		return t;
	}
	
	public static String creatSignParams(String appId, String appSecret) {
		// One timestamp is used both in the hash and in the query, so the server can rebuild the
		// same string; appId "id1" with secret "s" hashes "sappIdid1timestamp<ts>s" and
		// upper-cases the result.
		String timestamp = "" + System.currentTimeMillis();
		String sign = Md5Util.getMd5(appSecret + "appId" + appId + "timestamp" + timestamp + appSecret).toUpperCase();
		String signParams = "appId=" + appId + "&timestamp=" + timestamp + "&sign=" + sign;
		return signParams;
	}
}
