package com.talvinex.moviecartoon.utils;

import com.talvinex.moviecartoon.model.VideoInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads the catalogue: one entry a line, fields separated by '|'. A category line is
 * "id|name", a video line is "categoryId|title|youtubeLink".
 */
public class LoadData {

    /** Runs on the caller's (background) thread; a list that can't be read or holds nothing stays null. */
    public static void getAllDataFromWeb(String categoryLink, String videoLink) {
        // Both lists are loaded one after the other on the calling thread, and each is replaced
        // even when it fails and comes back null.
        MyConfig.arrayCategory = load(categoryLink, 2);
        MyConfig.arrayVideoInfos = load(videoLink, 3);
    }

    /**
     * Ids must match exactly as text. A null or unmatched list gives an empty list, never null.
     */
    public static ArrayList<VideoInfo> getArrayFollowCategory(String idCategory, ArrayList<VideoInfo> videos) {
        ArrayList<VideoInfo> result = new ArrayList<>();
        if (videos != null) {
            for (VideoInfo video : videos) {
                if (video.getIdCategory().equals(idCategory)) {
                    result.add(video);
                }
            }
        }
        return result;
    }

    private static ArrayList<VideoInfo> load(String link, int fields) {
        ArrayList<VideoInfo> list = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new URL(link).openStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The bar must be escaped because split takes a regex. Only the whole line is
                // trimmed, so "2 | x" keeps its spaces. Trailing empty fields are dropped:
                // "1|name|" gives 2 parts.
                String[] part = line.trim().split("\\|");
                // Lines with any other field count are skipped, so one file can serve both loads:
                // the category load keeps "id|name" and the video load keeps "id|title|link".
                if (part.length == fields) {
                    list.add(new VideoInfo(part[0], part[1], fields == 3 ? part[2] : null));
                }
            }
        } catch (IOException e) {
            MyUtils.LOG("#load " + link + " failed: " + e);
            return null;
        }
        // An empty list becomes null, so MyConfig.isInvalidData() treats an empty file as a failed
        // load.
        return list.isEmpty() ? null : list;
    }
}
