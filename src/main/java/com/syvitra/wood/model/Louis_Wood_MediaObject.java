package com.syvitra.wood.model;

/**
 * One media item of an album: its media store id, its file path and its kind.
 */
public class Louis_Wood_MediaObject {
	private final int id;
	private final String path;
	private final Louis_Wood_MediaType mediaType;

	public Louis_Wood_MediaObject(int id, String path, Louis_Wood_MediaType mediaType) {
		this.id = id;
		this.path = path;
		this.mediaType = mediaType;
	}

	public String getPath() {
		return path;
	}

	/**
	 * The file as a uri the image loader can open.
	 */
	public String getvideouri() {
		return "file://" + path;
	}
}
