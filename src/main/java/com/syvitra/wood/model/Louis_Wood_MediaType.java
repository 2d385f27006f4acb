/*
 * Three kinds of media item: video, photo and audio.
 */
package com.syvitra.wood.model;

public enum Louis_Wood_MediaType {
	VIDEO, PHOTO, AUDIO
}
