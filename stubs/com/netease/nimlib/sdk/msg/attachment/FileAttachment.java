// Stand-in for the NIM IM SDK (com.netease.nimlib.sdk), in-process: a file on disk attached to a message.
package com.netease.nimlib.sdk.msg.attachment;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    protected final String path;
    protected final long size;
    protected final String displayName;

    public FileAttachment(File file, String displayName) {
        this.path = file.getAbsolutePath();
        this.size = file.length();
        this.displayName = displayName;
    }

    /**
     * Null while the file is not on disk.
     */
    public String getPath() {
        return new File(path).exists() ? path : null;
    }

    public String getPathForSave() {
        return path;
    }

    /**
     * Where a thumbnail made from the file is kept.
     */
    public String getThumbPathForSave() {
        return path + ".thumb";
    }

    public String getUrl() {
        return Uri.fromFile(new File(path)).toString();
    }

    public long getSize() {
        return size;
    }

    protected void save(JSONObject json) throws JSONException {
        json.put("path", path).put("size", size).put("name", displayName);
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            save(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
