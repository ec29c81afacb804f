/*
 * Integer error codes, 40000 to 40003, for load, ad, video playback and render failures.
 */
package com.smart.system.advertisement.TTGroMorePackage.custom;

public class Const {

    public static int LOAD_ERROR = 40000;
    public static int AD_ERROR = 40001;
    //视频播放失败
    public static int VIDEO_ERROR = 40002;
    //自渲染失败
    public static int RENDER_FAIL = 40003;

}
