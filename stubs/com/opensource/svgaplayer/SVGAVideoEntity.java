// Stand-in for SVGAPlayer's SVGAVideoEntity: the movie parameters (view box, fps, frame count) read from an .svga file.
package com.opensource.svgaplayer;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Keeps only the view box, fps and frame count; the library's entity also carries the sprites,
 * images and audio that playback draws, which this stub never reads from the file.
 */
public class SVGAVideoEntity {
    public final double videoWidth;
    public final double videoHeight;
    public final int fps;
    public final int frames;

    SVGAVideoEntity(double videoWidth, double videoHeight, int fps, int frames) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.fps = fps;
        this.frames = frames;
    }

    /** Format 1.x is a zip holding movie.spec (JSON); 2.x is a deflated protobuf MovieEntity whose field 2 is MovieParams. */
    static SVGAVideoEntity decode(byte[] data) throws Exception {
        if (data.length > 4 && data[0] == 'P' && data[1] == 'K') {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    if (entry.getName().endsWith("movie.spec")) {
                        JSONObject movie = new JSONObject(new String(readAll(zip), StandardCharsets.UTF_8)).getJSONObject("movie");
                        JSONObject box = movie.getJSONObject("viewBox");
                        return new SVGAVideoEntity(box.getDouble("width"), box.getDouble("height"), movie.getInt("fps"), movie.getInt("frames"));
                    }
                }
            }
            throw new IOException("movie.spec not found");
        }
        ByteBuffer movie = ByteBuffer.wrap(readAll(new InflaterInputStream(new ByteArrayInputStream(data))));
        ByteBuffer params = field(movie, 2);
        if (params == null) throw new IOException("MovieParams not found");
        float width = 0, height = 0;
        int fps = 20, frames = 0;
        while (params.hasRemaining()) {
            long key = varint(params);
            int number = (int) (key >>> 3), type = (int) (key & 7);
            if (type == 5 && (number == 1 || number == 2)) {
                float value = params.order(ByteOrder.LITTLE_ENDIAN).getFloat();
                if (number == 1) width = value; else height = value;
            } else if (type == 0 && (number == 3 || number == 4)) {
                int value = (int) varint(params);
                if (number == 3) fps = value; else frames = value;
            } else {
                skip(params, type);
            }
        }
        if (frames <= 0) throw new IOException("movie has no frames");
        return new SVGAVideoEntity(width, height, fps, frames);
    }

    /** The length-delimited field with this number, or null. */
    private static ByteBuffer field(ByteBuffer message, int wanted) throws IOException {
        while (message.hasRemaining()) {
            long key = varint(message);
            int type = (int) (key & 7);
            if ((key >>> 3) == wanted && type == 2) {
                int length = (int) varint(message);
                ByteBuffer slice = message.slice();
                slice.limit(length);
                return slice;
            }
            skip(message, type);
        }
        return null;
    }

    private static void skip(ByteBuffer buffer, int type) throws IOException {
        switch (type) {
            case 0: varint(buffer); break;
            case 1: buffer.position(buffer.position() + 8); break;
            case 2: int length = (int) varint(buffer); buffer.position(buffer.position() + length); break;
            case 5: buffer.position(buffer.position() + 4); break;
            default: throw new IOException("bad wire type " + type);
        }
    }

    private static long varint(ByteBuffer buffer) {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = buffer.get();
            value |= (long) (b & 0x7f) << shift;
            if (b >= 0) return value;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
