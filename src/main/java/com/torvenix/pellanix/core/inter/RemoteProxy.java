package com.torvenix.pellanix.core.inter;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.Handler;
import android.text.TextUtils;

import com.torvenix.pellanix.download.BmConstants;
import com.torvenix.pellanix.core.entity.Response;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A single shared client for a local socket. Every public operation is synchronized on this
 * instance, so only one request is on the wire at a time.
 */
public final class RemoteProxy {

	Handler handler = new Handler();
	/** 获取Socket对象 */
	private LocalSocket socket;
	/** 获取写流对象 */
	private OutputStream out;
	/** 获取读流对象 */
	private InputStream in;

	private volatile boolean connected;

	private static RemoteProxy instance = new RemoteProxy();

	public static RemoteProxy getInstance() {
		return instance;
	}

	public boolean isConnected() {
		return connected;
	}

	/**
	 * A leading "/" means a filesystem socket path. Any other name uses the abstract namespace.
	 */
	private boolean isFilesystemSocket(String name) {
		return name.startsWith("/");
	}

	/**
	 * Opens a fresh socket. The 5000 ms loop repeats only while a stream comes back null. Any
	 * exception returns false and leaves connected false.
	 */
	public synchronized boolean connect() {
		String SOCKET_ADDRESS = BmConstants.Hacker.FILE_LINK;
		boolean conn = false;
		long start = System.currentTimeMillis();
		connected = false;
		try {
			while (System.currentTimeMillis() - start < 5000) {
				socket = new LocalSocket();
				LocalSocketAddress.Namespace namespace = LocalSocketAddress.Namespace.ABSTRACT;
				if (isFilesystemSocket(SOCKET_ADDRESS)) {
					namespace = LocalSocketAddress.Namespace.FILESYSTEM;
				}
				LocalSocketAddress addr = new LocalSocketAddress(SOCKET_ADDRESS, namespace);
				socket.connect(addr);
				conn = true;
				in = socket.getInputStream();
				out = socket.getOutputStream();
				if (out != null && in != null) {
					break;
				}
			}
			if (!conn) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		connected = true;
		return true;
	}

	public synchronized void disconnect() {
		connected = false;
		try {
			if (in != null) {
				in.close();
			}
			if (out != null) {
				out.close();
			}
			if (socket != null) {
				socket.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		in = null;
		out = null;
		socket = null;
	}

	/**
	 * 将输入流转换为字符串，读到 _eof_ 标记为止，读完后关闭流
	 * 
	 * @param stream
	 * @param enc
	 * @return
	 * @throws IOException
	 */
	private String getStreamAsString(InputStream stream, String enc) throws IOException {
		// Reads in 512-byte chunks until the "_eof_" marker or end of stream, and drops any text
		// after the marker. Closing the stream here ends the connection, which is why every
		// request connects again.
		StringBuffer resultBuffer = new StringBuffer();
		// A null stream yields an empty string, which callers treat as no reply.
		if (stream == null) {
			return resultBuffer.toString();
		}

		try {
			byte[] returnBytes = new byte[512];
			while (true) {
				int readSize = stream.read(returnBytes);
				if(readSize == -1)break;
				String str = new String(returnBytes, 0, readSize);

				int endIndex = str.indexOf("_eof_");
				if (endIndex == -1) {
					resultBuffer.append(str);
					continue;
				}

				resultBuffer.append(str.subSequence(0, endIndex));
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (stream != null) {
				stream.close();
			}
		}
		return resultBuffer.toString();
	}

	// 执行
	public synchronized Response execute(String command, ResultListener listener) {
		// One round trip: connect, write the command and a newline, then read until the marker. An
		// empty reply or a null listener returns null.
		Response response = null;
		connect();
		try {
			if (out != null) {
				out.write(command.getBytes());
				out.write("\n".getBytes());
				out.flush();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			String reply = getStreamAsString(in, "UTF-8");
			if (!TextUtils.isEmpty(reply)) {
				if (listener != null) {
					response = listener.onResultComing(reply);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A read or parse failure drops the connection and clears the stream fields.
			disconnect();
		}
		return response;
	}

	/**
	 * Same wire steps as execute. RemoteService passes a null listener here, so the reply is
	 * consumed and then discarded.
	 */
	public synchronized Response executeExit(String command, ResultListener listener) {
		Response response = null;
		connect();
		try {
			if (out != null) {
				out.write(command.getBytes());
				out.write("\n".getBytes());
				out.flush();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			String reply = getStreamAsString(in, "UTF-8");
			if (!TextUtils.isEmpty(reply)) {
				if (listener != null) {
					response = listener.onResultComing(reply);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			disconnect();
		}
		return response;
	}
}
