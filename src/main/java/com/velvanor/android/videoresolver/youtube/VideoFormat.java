package com.velvanor.android.videoresolver.youtube;

/** One stream of a YouTube video. */
public class VideoFormat {
	public int itag;
	public String url;
	public String title;
	public String videoId;
	public Container container;

	public static class Container {
		/** The file extension, e.g. "mp4". */
		public String extension;
	}
}
