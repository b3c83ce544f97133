/*
 * Wraps android.util.Log behind static switches. isPrint gates all output. isDebug lets verbose,
 * debug and info messages through, and makes e(Exception) print the full stack trace instead of a
 * one-line summary. setState switches debug mode, and while it is on, d() also collects each
 * message into an in-memory list. printFile copies a stream to a file path and closes both
 * streams.
 */
package org.dortefen.photolib.util;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LogUtil {
	
	public static final String MSG = "log msg is null.";
	/**
	 * While this is 0, warnings and errors stop after logging once. Any other value lets a warning
	 * fall through to the error and default branches, so it is logged at warn, error and, in debug
	 * mode, debug level.
	 */
	public static int LOG_FILE = 0;
	private static boolean isDebug = true;
	private static boolean isPrint = true;
	private static List<String> logList = null;

	public static void e(Exception exception) {
		if (isDebug) {
			exception.printStackTrace();
		} else {
			// stacks[1] is the method that called e(Exception); it supplies the file, method and
			// line number for the summary.
			StackTraceElement[] stacks = new Throwable().getStackTrace();
			StackTraceElement caller = stacks[1];
			
			print(Log.ERROR, "photolib:", String.format("[%s][%s]%s[%s]",
					caller.getFileName(), caller.getMethodName(), caller
							.getLineNumber(), exception.toString()));
		}
	}

	public static void v(String TAG, String msg) {
		print(Log.VERBOSE, TAG, msg);
	}

	public static void d(String TAG, String msg) {
		print(Log.DEBUG, TAG, msg);
		// Also adds the message to the collected list while setState(true) has created one.
		print(isDebug, msg);
	}

	public static void i(String TAG, String msg) {
		print(Log.INFO, TAG, msg);
	}

	public static void w(String TAG, String msg) {
		print(Log.WARN, TAG, msg);
	}

	public static void e(String TAG, String msg) {
		print(Log.ERROR, TAG, msg);
	}

	public static void print(int level, String TAG, String msg) {
		try {
			if (isPrint) {
				// A null message is replaced by MSG and logged at error level, whatever level was
				// asked for.
				if (null == msg) {
					Log.e(TAG, MSG);
				} else
					switch (level) {
					case Log.INFO:
						if (isDebug)
							Log.i(TAG, msg);
						break;
					case Log.VERBOSE:
						if (isDebug)
							Log.v(TAG, msg);
						break;
					case Log.DEBUG:
						if (isDebug)
							Log.d(TAG, msg);
						break;
					case Log.WARN:
						Log.w(TAG, msg);
						if (LOG_FILE == 0)
							return;
					case Log.ERROR:
						Log.e(TAG, msg);
						if (LOG_FILE == 0)
							return;
					default:
						if (isDebug)
							Log.d(TAG, msg);
						break;
					}
			}
		} catch (Exception e) {
		}
	}

	private static void print(boolean i, String msg) {
		if (isDebug && null != logList)
			logList.add(msg);
	}

	/**
	 * Turning debug on starts an empty list, clearing any earlier entries. Turning it off drops
	 * the list, so d() stops collecting. Until the first setState(true) there is no list, even
	 * though isDebug starts true.
	 */
	public static void setState(boolean isDebug) {
		if (isDebug) {
			if (null == logList) {
				logList = new ArrayList<String>();
			} else {
				logList.clear();
			}
		} else {
			if (null != logList) {
				logList.clear();
				logList = null;
			}
		}
		LogUtil.isDebug = isDebug;
	}

	public static void printFile(InputStream is, String path) {
		FileOutputStream out = null;
		try {
			if (isPrint) {
				File tempFile = new File(path);
				if (!tempFile.exists())
					tempFile.createNewFile();
				out = new FileOutputStream(tempFile);
				int leng = 0;
				int buffSize = 1024;
				byte[] buff = new byte[buffSize];
				// Only the bytes actually read are written. A partial last chunk is copied into an
				// array of the right size first.
				while ((leng = is.read(buff)) > -1) {
					if (leng < buffSize) {
						byte[] dest = new byte[leng];
						System.arraycopy(buff, 0, dest, 0, dest.length);
						out.write(dest);
					} else
						out.write(buff);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closes the caller's input stream here, even when isPrint is off and nothing was
			// written.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
