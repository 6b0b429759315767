package app.media.picker;

import android.webkit.MimeTypeMap;

import java.io.File;

public class MediaFile  {
  public String path;
  public int mediaType;
  public File file;

  public MediaFile(String path) {
    this.path = path;
    this.mediaType = resolveMediaType();
  }

  private File getFileObject() {
    boolean isLocalPath =
        (path != null) && !path.startsWith("http://") && !path.startsWith("https://");
    if (isLocalPath && file == null) file = new File(path);

    // Remote or null paths give null even if a File was cached earlier.
    return (isLocalPath) ? file : null;
  }

  public int resolveMediaType() {
    String ext = "";
    String mimeType;

    File av = getFileObject();

    if (av == null) {
      throw new NullPointerException("getFileObject() returned null!");
    }

    String fileName = av.getName();

    if (fileName != null) {
      int index = fileName.lastIndexOf(".");
      if (index >= 0) {
        // The extension keeps its dot and is lowercased, for example "clip.MP4" gives ".mp4", and
        // "mp4" is then looked up below.
        ext = fileName.substring(index).toLowerCase();
      }
    }

    if (ext.length() > 0) {
      MimeTypeMap mime = MimeTypeMap.getSingleton();
      mimeType = mime.getMimeTypeFromExtension(ext.substring(1));
    }
    else {
      // With no extension the type matches none of the branches below, so mediaType is left as it
      // was.
      mimeType = "application/octet-stream";
    }

    // GIF is tested before image because "image/gif" contains both words; an unknown or null MIME
    // type leaves mediaType unchanged, which is 0 when called from the constructor.
    if (mimeType != null) {
      if (mimeType.contains("gif")) {
        mediaType = MediaPicker.MEDIA_TYPE_GIF;
      }
      else if (mimeType.contains("image")) {
        mediaType = MediaPicker.MEDIA_TYPE_IMAGE;
      }
      else if (mimeType.contains("audio")) {
        mediaType = MediaPicker.MEDIA_TYPE_AUDIO;
      }
      else if (mimeType.contains("video")) {
        mediaType = MediaPicker.MEDIA_TYPE_VIDEO;
      }
    }

    return mediaType;
  }

}
