/*
 * Creates directories and files under the external storage root and copies an input stream into a
 * file there. Each instance records the root with a trailing slash when it is constructed. Every
 * path argument is appended to that root as given, so callers pass relative paths with their own
 * separators; for example, path "app/" and file "a.txt" give root + "app/a.txt".
 */
package com.zenvoto.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
	
	private String SDPATH;

	public FileUtils() {
		// 得到当前外部存储设备的目录( /SDCARD )
		SDPATH = Environment.getExternalStorageDirectory() + "/";
	}
	
	public String getSDPATH(){
		return SDPATH;
	}
	/**
	 * 判断SD卡是否存在
	 */
	public static boolean isHaveSDCard() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } 
        return false;
    }
	
	/**
	 * 在SD卡上创建文件
	 * 
	 * @throws IOException
	 */
	public File createFile(String fileName) throws IOException {
		File file = new File(SDPATH + fileName);
		// createNewFile returns false without error when the file already exists, so an existing
		// file is reused and its contents are replaced when it is opened for writing.
		file.createNewFile();
		return file;
	}
	
	/**
	 * 创建目录 
	 * @param dirName 
	 * @return 
	 */  
	public File createDir(String dirName) throws IOException{
		File dir = new File(SDPATH + dirName);
		if(!dir.exists()){
			dir.mkdirs();
		}
		return dir;
	}
	
	/**
	 * 判断文件是否存在
	 * @param fileName
	 * @return
	 */  
	public boolean isExist(String fileName){
		File file = new File(SDPATH + fileName);
		return file.exists();
	}
	
	/**
	 * 将输入流中的数据保存入sd卡中 
	 *@param fileName 
	 *@param input 
	 *@return 
	 */
	public File writeToSDPATHFromInput(String path,String fileName, InputStream input){
		File file = null;
		OutputStream output = null;
		try{
			createDir(path);
			file = createFile(path+fileName);
			output = new FileOutputStream(file);
			byte buffer[] = new byte[1024];
			int temp = 0;
			
			// Copies in 1024-byte chunks until read returns -1. The input stream is never closed
			// here, so the caller still owns it and must close it.
			while((temp=input.read(buffer)) != -1){
				output.write(buffer,0,temp);
			}
		}catch(Exception e){
			e.printStackTrace();
			if (file != null) { // 未写完的文件删除，返回null表示出错
				file.delete();
				file = null;
			}
		}finally{
			try {
				if (output != null) {
					output.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}
}
