/*
 * Wraps android.util.Log with one method per level. Each method writes only when
 * BuildConfig.isDebug is true, so nothing is emitted through these methods while that flag is
 * false.
 */
package com.jx.jzmetronomeapp.common.utils;

import android.util.Log;

import com.jx.jzmetronomeapp.common.BuildConfig;

public class UtilLog {


  public static void warn(String tag, String message){
      if(BuildConfig.isDebug){
          Log.w(tag,message);
      }
  }

  public static void debug(String tag, String message){
      if(BuildConfig.isDebug){
          Log.d(tag,message);
      }
  }

  public static void info(String tag, String message){
      if(BuildConfig.isDebug){
          Log.i(tag,message);
      }
  }

  public static void error(String tag, String message){
      if(BuildConfig.isDebug){
          Log.e(tag,message);
      }
  }

  public static void verbose(String tag, String message){
      if(BuildConfig.isDebug){
          Log.v(tag,message);
      }
  }




}
