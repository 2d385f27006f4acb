package com.syvitra.wood.model;

/**
 * One album of the phone's gallery: its bucket, its latest photo and how many photos it holds.
 */
public class Louis_Wood_GalleryPhotoAlbum {
	private long bucketId;
	private String bucket;
	private String date;
	private String data;
	private String uri;
	private int totalCount;

	public void setbucketId(long bucketId) {
		this.bucketId = bucketId;
	}

	public String getbucket() {
		return bucket;
	}

	public void setbucket(String bucket) {
		this.bucket = bucket;
	}

	public void setdate(String date) {
		this.date = date;
	}

	public String getdata() {
		return data;
	}

	public void setdata(String data) {
		this.data = data;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	/**
	 * The count shown in the album's list row.
	 */
	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
