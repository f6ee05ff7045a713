package com.talvinex.moviecartoon.utils;

import com.talvinex.moviecartoon.model.VideoInfo;

import java.util.ArrayList;

/**
 * The catalogue, loaded once by LoadingActivity and shared by the other screens.
 */
public class MyConfig {
    public static ArrayList<VideoInfo> arrayCategory;
    public static ArrayList<VideoInfo> arrayVideoInfos;

    /** True when the loaded lists are gone, for example after the process was restarted. */
    public static boolean isInvalidData() {
        // An empty or unreadable file also counts, since the load gives null for it.
        return arrayCategory == null || arrayVideoInfos == null;
    }
}
