/* Stand-in for android-youtubeExtractor's VideoMeta, which no registry here serves; the app reads none of it. */
package at.huber.youtubeExtractor;

public class VideoMeta {
}
