/*
 * Stand-in for android-youtubeExtractor's YouTubeExtractor, which no registry here serves.
 * On the background thread it downloads the video's page and reads the formats that the page's
 * player response lists ("itag":N,"url":"...") into a SparseArray keyed by itag; null when the
 * page can't be had.
 */
package at.huber.youtubeExtractor;

import android.content.Context;
import android.os.AsyncTask;
import android.util.SparseArray;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class YouTubeExtractor extends AsyncTask<String, Void, SparseArray<YtFile>> {
    private static final Pattern FORMAT = Pattern.compile("\"itag\":\\s*(\\d+),\\s*\"url\":\\s*\"([^\"]+)\"");

    public YouTubeExtractor(Context context) {
    }

    @Override
    protected SparseArray<YtFile> doInBackground(String... links) {
        String page;
        try (InputStream in = new URL(links[0]).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
        SparseArray<YtFile> files = new SparseArray<>();
        Matcher m = FORMAT.matcher(page);
        while (m.find()) {
            files.put(Integer.parseInt(m.group(1)), new YtFile(m.group(2)));
        }
        return files;
    }

    @Override
    protected void onPostExecute(SparseArray<YtFile> files) {
        onExtractionComplete(files, files == null ? null : new VideoMeta());
    }

    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);
}
