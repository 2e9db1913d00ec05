/*
 * Static helpers. Permission checks go through ContextCompat. Two logging paths write locally with
 * LogUtil at the matching level and then forward a report: one takes Logging.Severity and calls
 * Logging.report, and the other takes BRTCCoreLogLevel and module tags and calls
 * BRTCCoreService.sendLogReport.
 */
package org.jaltavia.webrtc.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.baijiayun.Logging;
import com.baijiayun.utils.LogUtil;

import org.jaltavia.webrtc.sdk.bean.BRTCCoreLogLevel;
import org.jaltavia.webrtc.sdk.bean.BRTCCoreLogModuleTag;

public class BRTCUtils {

	public BRTCUtils() {
		// Throws so the class is used only through its static methods.
		throw new IllegalStateException("BRTCUtils class");
	}

	/**
	 * 判断是否有摄像头权限
	 *
	 * @param context
	 * @return true 已有，false 没有
	 */
	public static boolean hasCameraPermission(Context context) {
		return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
				== PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * 判断是否有麦克风权限
	 *
	 * @param context
	 * @return true 已有，false 没有
	 */
	public static boolean hasMicPhonePermission(Context context) {
		return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
				== PackageManager.PERMISSION_GRANTED;
	}

	public static void reportAndLogout(Logging.Severity severity, String tag, String info) {
		switch (severity) {
			case LS_VERBOSE:
				LogUtil.v(tag, info);
				break;
			case LS_INFO:
				LogUtil.i(tag, info);
				break;
			case LS_WARNING:
				LogUtil.w(tag, info);
				break;
			case LS_ERROR:
				LogUtil.e(tag, info);
				break;
			// Any other severity is skipped locally but still passed to Logging.report below.
			default:
				break;
		}
		Logging.report(severity, tag, info);
	}

	public static void reportAndLogout2(String tag, BRTCCoreLogLevel severity, BRTCCoreLogModuleTag moduleTag,
										String info) {
		// Wraps the single tag in an array so both overloads share one path.
		reportAndLogout3(tag, severity, new BRTCCoreLogModuleTag[]{moduleTag}, info);
	}

	public static void reportAndLogout3(String tag, BRTCCoreLogLevel severity, BRTCCoreLogModuleTag[] moduleTags,
										String info) {
		String combineTags = BRTCCoreLogModuleTag.toHumanReading(moduleTags);

		switch (severity) {
			case VERBOSE:
				LogUtil.v(tag, info);
				break;
			case INFO:
				LogUtil.i(tag, info);
				break;
			case WARNING:
				LogUtil.w(tag, info);
				break;
			case ERROR:
				LogUtil.e(tag, info);
				break;
			default:
				break;
		}

		// The message is prefixed with the readable tag text, and the tags are merged by combine
		// into a single value for the report.
		BRTCCoreService.sendLogReport(combineTags + info, severity, BRTCCoreLogModuleTag.combine(moduleTags));
	}
}
