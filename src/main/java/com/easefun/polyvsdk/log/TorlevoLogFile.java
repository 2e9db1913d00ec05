package com.easefun.polyvsdk.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.util.PolyvDownloadDirUtil;
import com.easefun.polyvsdk.vo.PolyvLogVideoLable;
import com.easefun.polyvsdk.vo.log.TorlevoStaticsBase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/***
 * 保存日志到sdcard
 *
 */
public class TorlevoLogFile {
	/**
	 * Tag for every Log call in this class, including calls made from the worker thread.
	 */
	private final static String TAG = TorlevoLogFile.class.getSimpleName();
	/**
	 * Stays null until setContext is called, and in that case the worker skips the copy under the
	 * app's external files directory.
	 */
	private static Context mContext;
	public static final String SEPARATOR_CODE = "\r\n";
	private static TorlevoELogStore eLogStore = new TorlevoELogStore();
	/**
	 * A single worker thread, so extraction jobs run one at a time in submission order and never
	 * on the caller's thread.
	 */
	private final static ExecutorService executorService = Executors.newSingleThreadExecutor();

	/***
	 * 设置Context
	 * @param context
	 */
	public static void setContext(Context context) {
		mContext = context;
	}

	/***
	 * perform logcat command and save result
	 * @param fillInEventAndDetail
	 */
	public static void extractLogcat2File(final List<String> fillInEventAndDetail) {
		// Empty vid and playId put an empty playId into the header line; the list goes only into
		// the file's middle section.
		extractLogcat2File("", "", fillInEventAndDetail);
	}

	/**
	 * 提取logcat日志信息-特殊情形
	 *
	 * @param fillInEvent          用户填写的异常事件
	 * @param fillInDetail         用户填写的异常事件细节
	 */
	public static void extractLogcat2File(final List<String> fillInEvent, final List<String> fillInDetail) {
		// fillInEvent lands in the file-only section and is what TorlevoLogSender gets on failure,
		// while fillInDetail is written to the file and also sent through eLogStore.
		extractLogcat2File("", "", fillInEvent, fillInDetail);
	}

	public static void extractLogcat2File(String vid, String playId) {
		// A null list simply leaves the section between the two dashed lines empty.
		extractLogcat2File(vid, playId, null);
	}

	/***
	 * perform logcat command and save result
	 * @param fillInEventAndDetail
	 */
	public static void extractLogcat2File(final String vid, final String playId, final List<String> fillInEventAndDetail) {
		extractLogcat2File(vid, playId, fillInEventAndDetail, null);
	}

	/***
	 * perform logcat command and save result
	 * @param fillInEventAndDetail
	 */
	public static void extractLogcat2File(final String vid, final String playId, final List<String> fillInEventAndDetail, final List<String> fillInDetail) {

		// The method returns at once; every outcome is reported only through Log, TorlevoLogSender
		// or eLogStore, never to the caller.
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				String errMessage = "";
				Process logcatProcess = null;
				try {
					// With -d logcat dumps and exits, -v time adds timestamps, and -t 70 limits
					// the dump to the last 70 lines.
					logcatProcess = Runtime.getRuntime().exec("logcat -d -v time -t 70");
				} catch (Exception e) {
					// If the command cannot start, the exception text becomes the log body and no
					// exit value is read.
					errMessage = PolyvSDKUtil.getExceptionFullMessage(e, -1);
				}

				if (logcatProcess != null) {
					// Any stderr text replaces the logcat output, so the body holds either the
					// error text or the log lines, never both.
					errMessage = readStream(logcatProcess.getErrorStream());//先读取错误流
					if (TextUtils.isEmpty(errMessage)) {
						errMessage = readStream(logcatProcess.getInputStream());//如果错误流没有信息，再读取输入流
					}
				}

				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());//设置日期格式
				StringBuilder logcatSave = new StringBuilder();//保存到File的字符串，保存日志
				StringBuilder logcatSend = new StringBuilder();//发送给服务器的字符串，发送错误日志
				// For playId "p1" the header reads "====...==2018-08-23
				// 10:00:00:000==p1==version==...", and a null playId prints as "null".
				logcatSave.append("============================").append(df.format(new Date())).append("==").append(playId).append("==").append("torlevo-android-sdk2.5.1-20180823").append("==========================").append(SEPARATOR_CODE);//打印当前log.日志首行加入时间戳
				// fillInDetail goes into both the saved file and the text sent through eLogStore.
				// fillInEventAndDetail goes only into the file, but it is what TorlevoLogSender
				// receives on every failure path.
				if (fillInDetail != null) {
					for (String detail : fillInDetail) {
						logcatSave.append(detail).append(SEPARATOR_CODE);//在首行打印告警信息
						logcatSend.append(detail).append(SEPARATOR_CODE);//打印告警信息
					}
				}
				// Both dashed separators are written even when the lists are null, so the layout
				// stays the same.
				logcatSave.append("-------------------------------------------------").append(SEPARATOR_CODE);
				if (fillInEventAndDetail != null) {
					for (String detail : fillInEventAndDetail) {
						logcatSave.append(detail).append(SEPARATOR_CODE);
						//打印告警信息
					}
				}
				logcatSave.append("-------------------------------------------------").append(SEPARATOR_CODE);
				logcatSave.append(errMessage);

				// Stays -1 when no process started or waiting failed; it appears only in the info
				// log lines.
				int exitValue = -1;
				if (logcatProcess != null) {
					try {
						// Called only after both streams have been read to the end.
						logcatProcess.waitFor();
						exitValue = logcatProcess.exitValue();
					} catch (Exception e) {
						Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e));
					}
				}

				Calendar instance = Calendar.getInstance();
				instance.setTimeInMillis(System.currentTimeMillis());
				// Calendar months start at 0, hence the +1, and nothing is zero-padded: 23 Aug
				// 2018 gives "2018-8-23".
				final String todayDir = instance.get(Calendar.YEAR) + "-" + (instance.get(Calendar.MONTH) + 1) + "-" + instance
						.get(Calendar.DAY_OF_MONTH);
				// Rolling back one day crosses month and year edges, for example 1 Sep 2018 gives
				// "2018-8-31".
				instance.add(Calendar.DAY_OF_MONTH, -1);
				final String yesterdayDir = instance.get(Calendar.YEAR) + "-" + (instance.get(Calendar.MONTH) + 1) + "-" + instance
						.get(Calendar.DAY_OF_MONTH);
				// The same millisecond-based name is used for the external copy and the
				// download-dir copy.
				String logFileName = "torlevo_log_" + System.currentTimeMillis() + ".txt";
				// This external copy is optional, but any failure inside it returns early and
				// skips the download-dir copy and the eLogStore send; on success the code falls
				// through and writes the log a second time.
				if (mContext != null) {
					File externalFilesDir = mContext.getExternalFilesDir(null);
					if (externalFilesDir != null && externalFilesDir.exists()) {
						File externalRootLogDir = new File(externalFilesDir, "polyvlog");//torlevo log在外部存储目录下的存储目录
						boolean isExternalRootLogDirSuccess = false;
						try {
							isExternalRootLogDirSuccess = PolyvDownloadDirUtil.mkdirs(externalRootLogDir);
						} catch (Exception e) {
							Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
						}
						if (!isExternalRootLogDirSuccess) {
							Log.e(TAG, "external root log dir not exists");
							sendErrorTestEvent(vid, playId, "external root log dir not exists");
							TorlevoLogSender.sendLogs(vid, playId, fillInEventAndDetail);
							return;
						}

						if (externalRootLogDir.exists()) {
							// Any entry under polyvlog whose name is not exactly today's or
							// yesterday's date string is deleted, files included.
							String[] todayYesterdayDirs = externalRootLogDir.list();
							if (todayYesterdayDirs != null) {
								for (String dir : todayYesterdayDirs) {
									if (!todayDir.equals(dir) && !yesterdayDir.equals(dir)) {
										deleteRecursively(new File(externalRootLogDir, dir));
									}
								}
							}

							File todayLogDir = new File(externalRootLogDir, todayDir);//根据时间创建文件夹
							boolean isTodayLogDirSuccess = false;
							try {
								isTodayLogDirSuccess = PolyvDownloadDirUtil.mkdirs(todayLogDir);
							} catch (Exception e) {
								Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
							}
							if (!isTodayLogDirSuccess) {
								Log.e(TAG, "external today dir not exists");
								sendErrorTestEvent(vid, playId, "external today dir not exists");
								TorlevoLogSender.sendLogs(vid, playId, fillInEventAndDetail);
								return;
							}

							File file = new File(todayLogDir, logFileName);

							// The FileOutputStream below truncates or creates the file anyway;
							// this step only turns a creation error into an early report.
							if (!file.exists()) {//判断文件是否已经存在
								try {
									file.createNewFile();//创建文件
								} catch (Exception e) {
									String errorMessage = PolyvSDKUtil.getExceptionFullMessage(e, -1);
									Log.e(TAG, errorMessage);
									sendErrorTestEvent(vid, playId, errorMessage);
									TorlevoLogSender.sendLogs(vid, playId, fillInEventAndDetail);
									return;
								}
							}

							FileOutputStream fos = null;
							try {
								fos = new FileOutputStream(file);
								// Encodes with the platform default charset.
								fos.write(logcatSave.toString().getBytes());
								Log.i(TAG, "logcat exit value " + exitValue + ",外部存储目录错误日志保存在" + file.getAbsolutePath() + "请查看");
							} catch (Exception e) {
								String errorMessage = PolyvSDKUtil.getExceptionFullMessage(e, -1);
								Log.e(TAG, errorMessage);
								sendErrorTestEvent(vid, playId, errorMessage);
								TorlevoLogSender.sendLogs(vid, playId, fillInEventAndDetail);
								return;
							} finally {
								if (fos != null) {
									try {
										fos.close();//关闭输出流
									} catch (IOException e) {
										Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
									}
								}
							}
						}
					}
				}

				// The download dir is required. Without it the log is reported through
				// TorlevoLogSender instead of being saved.
				File download = PolyvSDKClient.getInstance().getDownloadDir();
				if (download == null) {
					Log.e(TAG, "download is null");
					sendErrorTestEvent(vid, playId, "download is null");
					TorlevoLogSender.sendLogs(vid, playId, fillInEventAndDetail);
					return;
				}
				boolean isDownloadSuccess = false;
				try {
					// A false result or an exception aborts, and the log text is not sent
					// anywhere.
					isDownloadSuccess = PolyvDownloadDirUtil.mkdirs(download);
				} catch (Exception e) {
					Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
				}
				if (!isDownloadSuccess) {
					Log.e(TAG, "download not exists");
					sendErrorTestEvent(vid, playId, "download not exists");
					TorlevoLogSender.sendLogs(vid, playId, fillInEventAndDetail);
					return;
				}

				// Same folder name as the external copy, so both trees share the date-folder
				// layout and pruning rule.
				File rootLogDir = new File(download.getAbsolutePath(), "polyvlog");//torlevo log的存储目录
				boolean isRootLogDirSuccess = false;
				try {
					isRootLogDirSuccess = PolyvDownloadDirUtil.mkdirs(rootLogDir);
				} catch (Exception e) {
					Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
				}
				if (!isRootLogDirSuccess) {
					Log.e(TAG, "polyvlog not exists");
					sendErrorTestEvent(vid, playId, "polyvlog not exists");
					TorlevoLogSender.sendLogs(vid, playId, fillInEventAndDetail);
					return;
				}

				File todayLogDir = new File(rootLogDir, todayDir);//根据时间创建文件夹
				boolean isTodayLogDirSuccess = false;
				try {
					isTodayLogDirSuccess = PolyvDownloadDirUtil.mkdirs(todayLogDir);
				} catch (Exception e) {
					Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
				}
				if (!isTodayLogDirSuccess) {
					Log.e(TAG, "today not exists");
					sendErrorTestEvent(vid, playId, "today not exists");
					TorlevoLogSender.sendLogs(vid, playId, fillInEventAndDetail);
					return;
				}

				File file = new File(todayLogDir, logFileName);

				if (!file.exists()) {//判断文件是否已经存在
					try {
						file.createNewFile();//创建文件
					} catch (Exception e) {
						String errorMessage = PolyvSDKUtil.getExceptionFullMessage(e, -1);
						Log.e(TAG, errorMessage);
						sendErrorTestEvent(vid, playId, errorMessage);
						TorlevoLogSender.sendLogs(vid, playId, fillInEventAndDetail);
						return;
					}
				}

				// Pruning runs after today's file is created here, unlike the external branch;
				// today's folder survives either way because its name matches.
				String[] todayYesterdayDirs = rootLogDir.list();
				if (todayYesterdayDirs != null) {
					for (String dir : todayYesterdayDirs) {
						if (!todayDir.equals(dir) && !yesterdayDir.equals(dir)) {
							deleteRecursively(new File(rootLogDir, dir));
						}
					}
				}

				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(file);
					fos.write(logcatSave.toString().getBytes());
				} catch (Exception e) {
					String errorMessage = PolyvSDKUtil.getExceptionFullMessage(e, -1);
					Log.e(TAG, errorMessage);
					sendErrorTestEvent(vid, playId, errorMessage);
					TorlevoLogSender.sendLogs(vid, playId, fillInEventAndDetail);
					return;
				} finally {
					if (fos != null) {
						try {
							fos.close();//关闭输出流
						} catch (IOException e) {
							Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
						}
					}
				}
				// Reached only when the download-dir write succeeds, and it sends only the
				// fillInDetail lines, not the logcat text or fillInEventAndDetail.
				eLogStore.sendLog(logcatSend.toString(), false); //发送错误日志
				Log.i(TAG, "logcat exit value " + exitValue + ",错误日志保存在" + file.getAbsolutePath() + "请查看");

			}

			// Copies the stream to memory through a 4096-byte buffer until end of stream, then
			// decodes it with the default charset; on an exception it returns the exception text,
			// which callers treat as ordinary content.
			private String readStream(InputStream is) {
				ReadableByteChannel inChannel = null;
				ByteArrayOutputStream bos = null;
				WritableByteChannel outChannel = null;
				try {
					inChannel = Channels.newChannel(is);
					bos = new ByteArrayOutputStream();
					outChannel = Channels.newChannel(bos);
					ByteBuffer byteBuffer = ByteBuffer.allocate(4096);
					while (inChannel.read(byteBuffer) != -1) {
						// flip makes the bytes just read available to write, and clear resets the
						// buffer for the next read.
						byteBuffer.flip();
						outChannel.write(byteBuffer);
						byteBuffer.clear();
					}
					byteBuffer.clear();
					return bos.toString();
				} catch (Exception e) {
					return PolyvSDKUtil.getExceptionFullMessage(e, -1);
				} finally {
					if (outChannel != null) {
						try {
							outChannel.close();
						} catch (IOException e) {
							Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
						}
					}
					if (bos != null) {
						try {
							bos.close();
						} catch (IOException e) {
							Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
						}
					}
					if (inChannel != null) {
						try {
							inChannel.close();
						} catch (IOException e) {
							Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
						}
					}
					// The process stream itself is closed here too, so each stream can be read
					// only once.
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
						}
					}
				}
			}

			// Depth-first: children are deleted before their folder, and the first child that
			// cannot be removed stops the walk and returns false, a result the callers ignore.
			private boolean deleteRecursively(File file) {
				if (file.isDirectory()) {
					String[] list = file.list();
					for (String s : list) {
						if (!deleteRecursively(new File(file, s))) {
							return false;
						}
					}
				}
				// True when the path is already gone or delete succeeds.
				return !file.exists() || file.delete();
			}

		});
	}

	/**
	 * Wraps one message in a list so it can go through the same TorlevoLogSender path.
	 */
	private static void sendErrorTestEvent(String vid, String playId, String errorDetail) {
		List<String> errorList = new ArrayList<>(1);
		errorList.add(errorDetail);
		// On every failure path this sends first the one-line reason, then the caller's
		// fillInEventAndDetail list as a separate call.
		TorlevoLogSender.sendLogs(vid, playId, errorList);
	}

	/**
	 * Stamps each event in place, serialises the whole list as one JSON string, and passes it as
	 * fillInDetail so it reaches both the saved file and the eLogStore send.
	 */
	public static void sendLogInfo(List<TorlevoStaticsBase> infoEvents) {
		// Null or empty input starts no logcat job at all.
		if (infoEvents == null || infoEvents.isEmpty()) {
			return;
		}

		for (TorlevoStaticsBase infoEvent : infoEvents) {
			createBaseLog(infoEvent);
		}

		List<String> infoDatas = new ArrayList<>();
		infoDatas.add(PolyvSDKUtil.toJson(infoEvents));
		PolyvLogVideoLable logVideoLable = PolyvSDKClient.getInstance().getTorlevoLogVideoLable();
		if (logVideoLable == null) {
			// Without a video label, vid and playId are empty strings and no fillInEventAndDetail
			// list is passed.
			extractLogcat2File(null, infoDatas);
		} else {
			// fillInEventAndDetail is null here, so failure paths hand TorlevoLogSender a null
			// list after the reason message.
			extractLogcat2File(logVideoLable.getVideoId(), logVideoLable.getPlayId(), null, infoDatas);
		}
	}

	private static void createBaseLog(TorlevoStaticsBase infoEvent) {
		// Mutates the caller's objects; the identity values are read from PolyvSDKClient at call
		// time.
		infoEvent.setImei(PolyvSDKClient.getInstance().getImei());
		infoEvent.setViewerId(PolyvSDKClient.getInstance().getViewerId());
		infoEvent.setUserId(PolyvSDKClient.getInstance().getUserId());
		// Same version string as the one in the file header line.
		infoEvent.setVersion("torlevo-android-sdk2.5.1-20180823");
	}

}
