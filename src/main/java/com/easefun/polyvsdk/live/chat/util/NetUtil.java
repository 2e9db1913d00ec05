/*
 * Performs one blocking HTTP GET or POST over HttpURLConnection, with an optional HTTP proxy and
 * TLS, and returns the body as a string or a fixed failure token. A static with(...) builds the
 * instance. getData stores the post body and output stream, runs connectAndResponse to open the
 * connection and require status 200, then runs readInputStreamData to read the body. An
 * IOException in either phase makes the code sleep three seconds and recurse, and both phases draw
 * on one reconnectCount budget. getReturnValue then picks the result from the fields the attempts
 * left behind. shutdown sets the interrupted flag that both phases check and shuts down the
 * caller's executor under the lock the read loop holds for each chunk.
 */
package com.easefun.polyvsdk.live.chat.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ClosedByInterruptException;
import java.nio.channels.ReadableByteChannel;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Result and failure fields are not reset anywhere here, so each instance serves a single getData
 * call.
 */
public class NetUtil {
	
	// 日志输出标志
	private static final String TAG = NetUtil.class.getSimpleName();
	// get请求
	private static final String GET = "GET";
	// post请求
	private static final String POST = "POST";
	// 默认最大重连次数
	private static final int MAXRECONNECTCOUNT = 5;
	// 网络连接超时时间(毫秒)
	private static final int CONNECTTIMEOUT = 8000;
	// 读数据超时时间(毫秒)
	private static final int READTIMEOUT = 8000;
	// 超时重连间隔时间(毫秒)
	private static final int RECONNECTSPACE = 3000;
	
	/** 请求网络失败的返回token;该token的格式(“response code is **”或者"request timeout"或“request interrupt"),只能用
	*   isFailData、isResponseCodeFail、isRequestTimeout、isRequestInterrupt这4个方法判断 */
	public static final String DATAEXCEPTION = "数据异常";//供API使用
	public static final String NETWORKEXCEPTION = "网络异常";//供API使用
	/**
	 * The status code is appended to this prefix; a 404 yields "response code is 404".
	 */
	public static final String RESPONSECODEFAIL = "response code is ";
	public static final String REQUESTTIMEOUT = "request timeout";//供API使用
	public static final String REQUESTINTERRUPT = "request interrupt";//供API使用
	
	/** 读写数据流时的缓冲区大小 */
	private static final int BUFFERSIZE = 1024;
	
	/**
	 * Connect retries and read retries both increment this count, so failures in either phase use
	 * up the same maxReconnectCount.
	 */
	private long reconnectCount;//已重连次数
	
	private String url;//链接地址,(: requestMethod为 "get"时， 参数直接拼接在url后面;   "post"时， 参数单独传递)
	private String requestMethod;//请求方式,GET还是POST
	/**
	 * Only IOExceptions lead to a retry. With a value of 1, the first failure sleeps and retries
	 * (0+1>1 is false), and the second failure ends the request (1+1>1 is true).
	 */
	private int maxReconnectCount = MAXRECONNECTCOUNT;//最大重连次数,只有在网络请求异常时才生效,其他的响应码不会生效
	private boolean jsonFormat;//post请求时,true表示设置Content-Type为"application/json"
	/**
	 * Used only when neither data nor any failure message was set, for example when no connection
	 * object could be created.
	 */
	private boolean nullReturn;//是否返回null,false表示请求数据异常时返回的是空字符串，true表示返回的是null
    private String ip;//代理服务器的ip地址
	private int port;//代理服务器的端口号
	
	private String postData;//post传参值
	/**
	 * readInputStreamData's finally block closes this stream, so the caller cannot write to it
	 * once getData returns.
	 */
	private OutputStream out;// 直接请求的数据写到该流中
	

	//// --------------------------内部使用的属性:开始-----------------------------------
	private HttpURLConnection conn;//连接对象
	private NetUtilApiListener apiListener;//提供API类需要的回调监听器
	private String data;//返回的数据
	private String requestInterruptMsg;
	private String requestTimeoutMsg;
	private String responseCodeFailMsg;
	/**
	 * Set by shutdown and checked before sending, on each pass of the read loop and after
	 * IOExceptions; once it is set, getReturnValue answers REQUESTINTERRUPT even if a body had
	 * arrived.
	 */
	private boolean interrupted;
	//// --------------------------内部使用的属性:结束-----------------------------------
	

	private NetUtil(String url, String requestMethod, int maxReconnectCount, boolean jsonFormat, boolean nullReturn, String ip, int port){
		this.url = url;
		this.requestMethod = requestMethod;
		this.maxReconnectCount = maxReconnectCount;
		this.jsonFormat = jsonFormat;
		this.nullReturn = nullReturn;
		this.ip = ip;
		this.port = port;
	}
	
	/** 供提供API使用,设置回调监听器 */
	public void setNetUtilApiListener(NetUtilApiListener listener) {
		this.apiListener = listener;
	}
	
	/**
	 * The count is passed after it has been incremented, so the first retry reports 1.
	 */
	private void callReconnect() {
		if (apiListener != null) {
			apiListener.reconnect(reconnectCount);
		}
	}

	/** get请求 */
	public static NetUtil with(String url) {
		return with(url, GET);
	}
	
	/** get请求或post请求,最大重试5次 */
	public static NetUtil with(String url, String type) {
		return with(url, type, MAXRECONNECTCOUNT);
	}
	
	/** get请求或post请求,不返回null */
	public static NetUtil with(String url, String type, int maxReconnectCount) {
		// With nullReturn false, a failure that sets no message yields "" instead of null.
		return with(url, type, maxReconnectCount, false, false);
	}
	
	/** get请求,maxReconnectCount为5,忽略jsonFormat */
	public static NetUtil with(String url, boolean nullReturn) {
		return with(url, GET, MAXRECONNECTCOUNT, false, nullReturn);
	}
	
	/** get请求或post请求,不使用代理 */
	public static NetUtil with(String url, String type, int maxReconnectCount, boolean jsonFormat, boolean nullReturn) {
		// An ip of null and a port of -1 tell setConnectInfo to connect without a proxy.
		return with(url, type, maxReconnectCount, jsonFormat, nullReturn, null, -1);
	}
	
	/** get请求或post请求,可设置代理服务器 */
	public static NetUtil with(String url, String type, int maxReconnectCount, boolean jsonFormat, boolean nullReturn, String ip, int port) {
		return new NetUtil(url, type, maxReconnectCount, jsonFormat, nullReturn, ip, port);
	}
	

	//判断是否为false数据(就是网络获取数据异常token)
	/** 这里面判断了"response code is **"和"request timeout" */
	public static boolean isFailData(String data) {
		// Matches the status and timeout tokens but not REQUESTINTERRUPT; a real body that happens
		// to start with the same prefix would also match.
		return data != null && (data.startsWith("response code is ") || data.equals(REQUESTTIMEOUT));
	}
	/** 判断数据返回码"response code is **"是否异常 */
	public static boolean isResponseCodeFail(String data) {
		return data == null ? false : data.startsWith(RESPONSECODEFAIL);
 	}
	/** 判断请求状态码"request timeout"是否异常 */
	public static boolean isRequestTimeout(String data) {
		return data == null ? false : data.equals(REQUESTTIMEOUT);
	}
	/** 判断请求状态码"request interrupt"是否对请求中断 */
	public static boolean isRequestInterrupt(String data) {
		return data == null ? false : data.equals(REQUESTINTERRUPT);
	}
	
	/**
	 * 获取网络数据
	 * @return data
	 */
	public String getData() {
		return getData(null);
	}
	
	/**
	 * 获取网络数据,post传参值
	 * @param postData 传参值(jsonFormat为true时是json格式,否则是格式类似“name=value&...”)
	 * @return data
	 */
	public String getData(String postData) {
		return getData(postData, null);
	}
	
	/**
	 * 获取网络数据,直接请求的数据写到该流中
	 * @param out 直接请求的数据写到该流中
	 * @return data
	 */
	public String getData(String postData, OutputStream out) {
		// Kept in fields because the retry paths recurse into connectAndResponse and
		// readInputStreamData and read them again.
		this.postData = postData;
		this.out = out;
		
		//链接并响应客户端
		connectAndResponse();
		//读取客户端传来的数据
		return readInputStreamData();
	}
	
	/** 得到返回值 */
	private String getReturnValue() {
		// Checked in this order: interrupt flag, body, interrupt message, status message, timeout
		// message, then null or "" depending on nullReturn. A 503 on the only attempt sets just
		// responseCodeFailMsg, so the result is "response code is 503".
		String returnValue;
		if (interrupted) {
			returnValue = REQUESTINTERRUPT;
		} else if (data != null) {
			returnValue = data;
		} else if (requestInterruptMsg != null) {
			returnValue = requestInterruptMsg;
		} else if (responseCodeFailMsg != null) {
			returnValue = responseCodeFailMsg;
		} else if (requestTimeoutMsg != null) {
			returnValue = requestTimeoutMsg;
		} else {
			if (nullReturn) {
				returnValue = null;
			} else {
				returnValue = "";
			}
		}
		
		return returnValue;
	}
	
	/**
	 * 关闭网络获取数据获取线程池
	 * @param executorService 线程池对象
	 */
	public void shutdown(ExecutorService executorService) {
		shutdown(executorService, false);
	}
	
	/**
	 * 关闭网络获取数据获取线程池
	 * @param executorService 线程池对象
	 * @param sync false异步执行，true同步执行
	 */
	public void shutdown(final ExecutorService executorService, boolean sync) {
		//释放回调监听器
		apiListener = null;
		//中断请求
		interrupted = true;
		
		// shutdownNow interrupts the pool's running tasks; a channel read blocked at that moment
		// throws ClosedByInterruptException, which readInputStreamData reports as an interrupt.
		if (executorService != null) {
			if (!sync) {//异步
				// The asynchronous variant takes the NetUtil lock first, so it waits for any chunk
				// read in progress before interrupting.
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						synchronized (NetUtil.this) {
							executorService.shutdownNow();
						}
					}
				}).start();
			} else {//同步
				executorService.shutdownNow();
			}
		}
	}
	
	private void disconnect() {
		if (conn != null) {
			conn.disconnect();
			conn = null;
		}
	}
	
	/**
	 * 读取数据
	 * @return 返回值
	 */
	private String readInputStreamData() {
		String returnValue;
		ReadableByteChannel readableByteChannel = null;
		ByteArrayOutputStream baos = null;
		
		try{
			// Connecting failed or was stopped; the fields set by connectAndResponse decide the
			// result, and the finally block still runs.
			if (conn == null) {
				returnValue = getReturnValue();
				return returnValue;
			}
			
			//获取通道
			readableByteChannel = Channels.newChannel(conn.getInputStream());
				
			//请求的数据写到字节数组输出流对象中
			baos = new ByteArrayOutputStream();
			//缓冲区
			ByteBuffer buf = ByteBuffer.allocate(BUFFERSIZE);
			// Reads BUFFERSIZE-byte chunks until the stream ends (-1) or the interrupted flag is
			// set, holding the instance lock for each read.
			while (!interrupted) {
				synchronized (this) {
					int nread = readableByteChannel.read(buf);
					if (nread != -1) {
						//确保从通道读取的所有数据都已经返回
						buf.flip();
						// The buffer is cleared after every chunk, so each chunk starts at index 0
						// and array()[0..nread) is exactly the data just read.
						baos.write(buf.array(), 0, nread);
						//初始化
						buf.clear();
						continue;
					}
				}
				break;
			}
			if (interrupted) {
				requestInterruptMsg = REQUESTINTERRUPT;
				returnValue = getReturnValue();
				return returnValue;
			}
			
			//直接请求的数据写到该流中
			if (out != null) {
				baos.writeTo(out);
			}
			// ByteArrayOutputStream.toString() decodes the bytes with the platform default
			// charset.
			data = baos.toString();
			returnValue = data;
			//关闭链接
			return returnValue;
		}catch(ClosedByInterruptException e){
			// An interruptible channel closes itself and throws this exception when its thread is
			// interrupted during a read.
			requestInterruptMsg = REQUESTINTERRUPT;
			returnValue = getReturnValue();
			//关闭链接
			return returnValue;
		}catch(IOException e){
			if (interrupted) {
				requestInterruptMsg = REQUESTINTERRUPT;
				returnValue = getReturnValue();
				//关闭链接
				return returnValue;
			}
			
			// When the budget is spent, a timeout token is set only for SocketTimeoutException;
			// any other IOException falls through to "" or null.
			if(reconnectCount + 1 > maxReconnectCount) {//超过最大重连次数
				Log.d(TAG, "readInputStreamData1:" + getExceptionStackTrace(e));
				if (e instanceof SocketTimeoutException) {
					requestTimeoutMsg = REQUESTTIMEOUT;
				}
				returnValue = getReturnValue();
				//关闭链接
				return returnValue;
			}
			
			// An interrupt during the three-second pause ends the request as interrupted instead
			// of retrying.
			try {
				//等待3秒再重连
				Thread.sleep(RECONNECTSPACE);
			} catch (InterruptedException e2) {
				requestInterruptMsg = REQUESTINTERRUPT;
				returnValue = getReturnValue();
				//关闭链接
				return returnValue;
			}
			
			reconnectCount++;
			// On the retry branch, the code reconnects and reads recursively; the inner call fills
			// data or a message field, and getReturnValue then reports it.
			if(reconnectCount > maxReconnectCount){//超过最大重连次数
				Log.d(TAG, "readInputStreamData2:" + getExceptionStackTrace(e));
				if (e instanceof SocketTimeoutException) {
					requestTimeoutMsg = REQUESTTIMEOUT;
				}
				returnValue = getReturnValue();
			}else{//继续重连
				//call NetUtilApiListener
				callReconnect();
				
				//链接并响应客户端
				connectAndResponse();
				//继续读取客户端传来的数据
				readInputStreamData();
				//readInputStreamData已经调用了disconnect和close了
				return getReturnValue();
			}
		}finally{
			// Runs on every return, including after a recursive retry whose own finally already
			// closed these; disconnect and closeStream skip nulls and ignore close errors.
			disconnect();
			closeStream(readableByteChannel);
			closeStream(out);
			closeStream(baos);
		}
		
		return returnValue;
	}
	
	/** 链接并响应客户端 */
	private void connectAndResponse() {
		PrintWriter printWriter = null;
		
		try {
			setConnectInfo();
			
			// conn is null when setConnectInfo could not open a connection, or after a disconnect
			// in an earlier attempt.
			if (conn == null) {
				return;
			}
			
			// Checked after the connection object exists but before anything is sent, so a
			// shutdown during setup sends nothing.
			if (interrupted) {
				disconnect();
				requestInterruptMsg = REQUESTINTERRUPT;
				return;
			}
			
			//post方式,需要写数据到远程
			if (!TextUtils.isEmpty(postData)) {
				// A body is written whenever postData is non-empty, and the finally block closes
				// the writer.
				printWriter = new PrintWriter(conn.getOutputStream());
				printWriter.print(postData);//开始真正链接
				printWriter.flush();
			}
			
			//获取响应码,此时请求才真正发出
			int ret = conn.getResponseCode();
			// Any status other than 200, including other 2xx codes, is recorded as a failure and
			// not retried.
			if (ret != 200) {//不等200是错误,404、503等
				disconnect();
				responseCodeFailMsg = RESPONSECODEFAIL + ret;
				return;
			}
		} catch (SecurityException e) {
			// Neither retried nor given a message, so the result falls back to null or "".
			disconnect();
		} catch (IOException e) {
			disconnect();
			
			if (interrupted) {
				requestInterruptMsg = REQUESTINTERRUPT;
				return;
			}
			
			// Same budget check as in the read phase; the default of 5 allows five retries, six
			// attempts in all.
			if(reconnectCount + 1 > maxReconnectCount) {//超过最大重连次数
				Log.d(TAG, "connectAndResponse1:" + getExceptionStackTrace(e));
				if (e instanceof SocketTimeoutException) {
					requestTimeoutMsg = REQUESTTIMEOUT;
				}
				return;
			}
			
			try {
				//等待3秒再重连
				Thread.sleep(RECONNECTSPACE);
			} catch (InterruptedException e2) {
				requestInterruptMsg = REQUESTINTERRUPT;
				return;
			}
			
			// The recursive call below runs with the raised count, so nested retries keep using up
			// the shared budget.
			reconnectCount++;
			if(reconnectCount > maxReconnectCount){//超过最大重连次数
				Log.d(TAG, "connectAndResponse2:" + getExceptionStackTrace(e));
				if (e instanceof SocketTimeoutException) {
					requestTimeoutMsg = REQUESTTIMEOUT;
				}
				return;
			}else{//继续重连
				//call NetUtilApiListener
				callReconnect();
				
				//链接并响应客户端
				connectAndResponse();
				//disconnect在connectAndResponse里面已经调用了
				return;
			}
		} finally{
			//print
			closeStream(printWriter);
		}
	}
	
	/**
	 * 设置连接参数 
	 * @return 连接对象
	 */
	private HttpURLConnection setConnectInfo() {
		try {
			Proxy proxy = null;
			// A proxy is used only when an ip is given and the port is not -1.
			if(ip!=null && port!=-1) {
				// Each dot-separated part is parsed as a decimal number into one byte, so four
				// parts form an IPv4 address; values above 127 become negative bytes with the same
				// bits.
				String[] proxyIps = ip.split("\\.");   
				byte[] address = new byte[proxyIps.length];  
				for (int i = 0, len = proxyIps.length; i < len; i++ )
				{  
				  address[i] = (byte) Integer.parseInt(proxyIps[i], 10);  
				} 
				proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getByAddress(address), port));
			}
			// https 请求方式
			if (url.toLowerCase().startsWith("https")) {
				try {
					HttpsURLConnection httpsURLConnection = null;
					if (proxy == null) {
						httpsURLConnection = (HttpsURLConnection)new URL(url).openConnection();
					} else {
						httpsURLConnection = (HttpsURLConnection)new URL(url).openConnection(proxy);
					}
					// A TLS context initialised with null key and trust managers uses the JSSE
					// defaults; if anything here throws, the catch opens an ordinary connection to
					// the same URL.
					SSLContext sslcontext = SSLContext.getInstance("TLS");
					sslcontext.init(null, null, new SecureRandom());
					httpsURLConnection.setSSLSocketFactory(sslcontext.getSocketFactory()); 

				conn = httpsURLConnection;
				} catch (Exception e) {
					Log.d(TAG, "setConnectInfo1:" + getExceptionStackTrace(e));
					if (proxy == null) {
						conn = (HttpURLConnection)new URL(url).openConnection();
					} else {
						conn = (HttpURLConnection)new URL(url).openConnection(proxy);
					}
				}
			// http 请求方式
			} else {
				if (proxy == null) {
					conn = (HttpURLConnection)new URL(url).openConnection();
				} else {
					conn = (HttpURLConnection)new URL(url).openConnection(proxy);
				}
			}
			
			// Any method other than POST, compared case-insensitively, is sent as GET.
			if (requestMethod.toUpperCase(Locale.getDefault()).equals("POST")) {
				conn.setRequestMethod(POST);
					
				//设置是否向connection输出，post请求必须为true
				conn.setDoOutput(true);
				//post请求不能使用缓存
				conn.setUseCaches(false);

				// The JSON Content-Type is set only for POST with jsonFormat; otherwise no
				// Content-Type is set here.
				if (jsonFormat) {
					conn.setRequestProperty("Content-Type", "application/json");
				}
			} else {//get的话，参数跟在url后面
				conn.setRequestMethod(GET);
			}
			
			//设置连接超时时间
			conn.setConnectTimeout(CONNECTTIMEOUT);
			//读取数据超时时间
			conn.setReadTimeout(READTIMEOUT);
			
		} catch (IOException e) {
			// An IOException from opening the URL is only logged; conn keeps its previous value,
			// and connectAndResponse checks it for null.
			Log.d(TAG, "setConnectInfo2:" + getExceptionStackTrace(e));
		}
		return conn;
	}
	
	private void closeStream(final Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (final IOException e) {
		}
	}
	
	/**
	 * Used only to log full stack traces of setup errors and of failures that used up the retry
	 * budget.
	 */
	private String getExceptionStackTrace(Throwable e) {
		PrintWriter pw = null;
		try {
			StringWriter sw = new StringWriter();
			pw = new PrintWriter(sw);
	        e.printStackTrace(pw);
	        return sw.toString();
		} finally {
			if (pw != null) {
				pw.close();
			}
		}
	}
	
}
