package com.jx.jzmetronomeapp.library_trainutils.data;

/**
 * Static fields shared across the whole process: a follow-level entry flag, and the current module
 * name and level, which start at listen_train and 0.
 */
public class AllTrainModuleData {

    /*
    * 跟随训练的参数
    * */
    // 是否进入跟随关卡
    public static boolean isEntryTheLevel = false;


    /*
    * 所有训练模块参数
    * */
    // 当前训练模块名称
    public static String currentTrainModuleName = "listen_train";
    // 当前训练模块关卡
    public static int currentTrainModuleLevel = 0;
}
