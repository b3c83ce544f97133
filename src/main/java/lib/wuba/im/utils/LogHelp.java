/*
 * Appends timestamped lines to a daily crash log under CrashLog in external storage, creating the
 * directory and file on demand. Each day's file name is the yyyyMMdd date followed by IMLog.txt.
 * IOExceptions are printed and swallowed.
 */
package lib.wuba.im.utils;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogHelp {
	public static String	SDPATH		= Environment.getExternalStorageDirectory().toString()
												+ File.separator;
	public static String	WUBASDPATH	= SDPATH + "58daojia";
	public static String	LogFileName	= "IMLog.txt";
	public static DateFormat	fmt		= new SimpleDateFormat("yyyyMMdd");
	public static DateFormat	fmtTime	= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
	
	public static void writeLog(String logStr) {
	}
	
	public static void writeCrashLog(String logStr) {
		try {
			String crashPath = WUBASDPATH + File.separator + "CrashLog" + File.separator;
			File path = new File(crashPath);
			
			if (!path.exists()) {
				path.mkdirs();
			}
			File file = new File(crashPath + File.separator + fmt.format(new Date())
					+ LogFileName);
			// FileWriter below would also create the file; appending with true keeps earlier
			// entries.
			if (!file.exists()) {
				file.createNewFile();
			}
			FileWriter filewriter = new FileWriter(file, true);
			BufferedWriter bufferedwriter = new BufferedWriter(filewriter);
			
			// Each entry starts on a new line, so the file begins with a blank line.
			bufferedwriter.newLine();
			bufferedwriter.write(fmtTime.format(new Date()) + "  :  " + logStr);
			filewriter.flush();
			bufferedwriter.close();
			filewriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
