/*
 * Folder name placed under the downloads directory by FileUtils.
 */
package com.ralsario.updatelib.utlis;

public class Constans {

    //文件名称
    public static final String MAIN_DIR = ".daojiadownload";
}
