// Stand-in part of the video player library (its native decoders are not on this machine): reads
// what a player needs to know about a media without decoding it. MP4/MOV/3GP files give their
// duration (movie header) and picture size (video track header); HLS playlists give the sum of
// their segment durations. Other formats open but report an unknown (0) duration.
package com.shuyu.gsyvideoplayer.video;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class MediaProbe {
    private static final long MAX_MOOV = 64L * 1024 * 1024;
    private static final int MAX_PLAYLIST = 1024 * 1024;

    public static final class Result {
        public long durationMs;
        public int width;
        public int height;
    }

    private MediaProbe() {
    }

    /** Throws IOException when the media cannot be opened at all. */
    public static Result probe(String source) throws IOException {
        return probe(source, 0);
    }

    /** An HLS playlist already in hand (its segment URIs resolve against source). */
    public static Result probePlaylist(String source, byte[] playlist) throws IOException {
        return readPlaylist(source, new java.io.ByteArrayInputStream(playlist), 0);
    }

    private static Result probe(String source, int depth) throws IOException {
        try (InputStream raw = open(source)) {
            BufferedInputStream in = new BufferedInputStream(raw, 64 * 1024);
            in.mark(16);
            byte[] head = new byte[8];
            int n = readUpTo(in, head);
            in.reset();
            Result result = new Result();
            if (n >= 7 && new String(head, 0, 7, StandardCharsets.US_ASCII).equals("#EXTM3U")) {
                return readPlaylist(source, in, depth);
            }
            if (n == 8 && isBoxType(new String(head, 4, 4, StandardCharsets.US_ASCII))) {
                readMp4(in, result);
            }
            return result;
        }
    }

    private static InputStream open(String source) throws IOException {
        if (source.startsWith("http://") || source.startsWith("https://")) {
            URLConnection connection = new URL(source).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            if (connection instanceof HttpURLConnection) {
                int code = ((HttpURLConnection) connection).getResponseCode();
                if (code >= 400) {
                    ((HttpURLConnection) connection).disconnect();
                    throw new IOException("HTTP " + code + " for " + source);
                }
            }
            return connection.getInputStream();
        }
        if (source.startsWith("file:")) {
            return new FileInputStream(new File(URI.create(source)));
        }
        return new FileInputStream(source);
    }

    private static int readUpTo(InputStream in, byte[] buffer) throws IOException {
        int total = 0;
        while (total < buffer.length) {
            int n = in.read(buffer, total, buffer.length - total);
            if (n < 0) {
                break;
            }
            total += n;
        }
        return total;
    }

    private static boolean isBoxType(String type) {
        switch (type) {
            case "ftyp":
            case "moov":
            case "mdat":
            case "free":
            case "skip":
            case "wide":
            case "pnot":
                return true;
            default:
                return false;
        }
    }

    // ---------------------------------------------------------------- MP4 family

    private static void readMp4(InputStream in, Result result) throws IOException {
        byte[] header = new byte[8];
        while (readUpTo(in, header) == 8) {
            ByteBuffer h = ByteBuffer.wrap(header);
            long size = h.getInt() & 0xFFFFFFFFL;
            String type = new String(header, 4, 4, StandardCharsets.US_ASCII);
            long headerSize = 8;
            if (size == 1) {
                byte[] large = new byte[8];
                if (readUpTo(in, large) != 8) {
                    return;
                }
                size = ByteBuffer.wrap(large).getLong();
                headerSize = 16;
            }
            if (type.equals("moov")) {
                long payload = size == 0 ? MAX_MOOV : size - headerSize;
                if (payload < 0 || payload > MAX_MOOV) {
                    return;
                }
                byte[] moov = size == 0 ? readAll(in, (int) MAX_MOOV) : readFully(in, (int) payload);
                readMoov(ByteBuffer.wrap(moov), result);
                return;
            }
            if (size == 0 || size < headerSize) {
                return;
            }
            skipFully(in, size - headerSize);
        }
    }

    private static void readMoov(ByteBuffer moov, Result result) {
        while (moov.remaining() >= 8) {
            int start = moov.position();
            long size = moov.getInt() & 0xFFFFFFFFL;
            String type = fourCC(moov);
            int end = size == 0 ? moov.limit() : (int) Math.min(moov.limit(), start + size);
            if (size != 0 && size < 8) {
                return;
            }
            ByteBuffer body = slice(moov, moov.position(), end);
            if (type.equals("mvhd")) {
                readMovieHeader(body, result);
            } else if (type.equals("trak")) {
                readTrack(body, result);
            }
            moov.position(end);
        }
    }

    private static void readMovieHeader(ByteBuffer box, Result result) {
        int version = box.get() & 0xFF;
        box.position(box.position() + 3);
        long timescale;
        long duration;
        if (version == 1) {
            box.position(box.position() + 16);
            timescale = box.getInt() & 0xFFFFFFFFL;
            duration = box.getLong();
        } else {
            box.position(box.position() + 8);
            timescale = box.getInt() & 0xFFFFFFFFL;
            duration = box.getInt() & 0xFFFFFFFFL;
        }
        if (timescale > 0 && duration > 0 && duration != 0xFFFFFFFFL) {
            result.durationMs = duration * 1000 / timescale;
        }
    }

    private static void readTrack(ByteBuffer trak, Result result) {
        int width = 0;
        int height = 0;
        boolean video = false;
        while (trak.remaining() >= 8) {
            int start = trak.position();
            long size = trak.getInt() & 0xFFFFFFFFL;
            String type = fourCC(trak);
            if (size < 8) {
                return;
            }
            int end = (int) Math.min(trak.limit(), start + size);
            ByteBuffer body = slice(trak, trak.position(), end);
            if (type.equals("tkhd")) {
                int version = body.get() & 0xFF;
                // flags, times, track id, reserved, duration, reserved, layer, group, volume,
                // reserved and the 3x3 matrix come before the 16.16 width and height.
                int skip = 3 + (version == 1 ? 32 : 20) + 8 + 8 + 36;
                if (body.remaining() >= skip + 8) {
                    body.position(body.position() + skip);
                    width = body.getInt() >>> 16;
                    height = body.getInt() >>> 16;
                }
            } else if (type.equals("mdia")) {
                video = isVideoMedia(body);
            }
            trak.position(end);
        }
        if (video && width > 0 && height > 0 && result.width == 0) {
            result.width = width;
            result.height = height;
        }
    }

    private static boolean isVideoMedia(ByteBuffer mdia) {
        while (mdia.remaining() >= 8) {
            int start = mdia.position();
            long size = mdia.getInt() & 0xFFFFFFFFL;
            String type = fourCC(mdia);
            if (size < 8) {
                return false;
            }
            int end = (int) Math.min(mdia.limit(), start + size);
            if (type.equals("hdlr") && end - mdia.position() >= 12) {
                // version/flags, pre-defined, then the handler type
                mdia.position(mdia.position() + 8);
                return fourCC(mdia).equals("vide");
            }
            mdia.position(end);
        }
        return false;
    }

    private static String fourCC(ByteBuffer buffer) {
        byte[] type = new byte[4];
        buffer.get(type);
        return new String(type, StandardCharsets.US_ASCII);
    }

    private static ByteBuffer slice(ByteBuffer buffer, int from, int to) {
        ByteBuffer copy = buffer.duplicate();
        copy.limit(to);
        copy.position(from);
        return copy.slice();
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] data = new byte[length];
        if (readUpTo(in, data) != length) {
            throw new EOFException("media ends inside its header");
        }
        return data;
    }

    private static byte[] readAll(InputStream in, int max) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while (out.size() < max && (n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void skipFully(InputStream in, long count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            if (skipped <= 0) {
                if (in.read() < 0) {
                    return;
                }
                skipped = 1;
            }
            count -= skipped;
        }
    }

    // ---------------------------------------------------------------- HLS

    private static Result readPlaylist(String source, InputStream in, int depth) throws IOException {
        String text = new String(readAll(in, MAX_PLAYLIST), StandardCharsets.UTF_8);
        String[] lines = text.split("\r?\n");
        Result result = new Result();
        double seconds = 0;
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                // A master playlist: the first variant stands for the whole media.
                int[] size = resolution(line);
                for (int j = i + 1; j < lines.length; j++) {
                    String uri = lines[j].trim();
                    if (!uri.isEmpty() && !uri.startsWith("#")) {
                        Result variant = depth < 2 ? probe(resolve(source, uri), depth + 1) : new Result();
                        if (variant.width == 0 && size != null) {
                            variant.width = size[0];
                            variant.height = size[1];
                        }
                        return variant;
                    }
                }
                return result;
            }
            if (line.startsWith("#EXTINF:")) {
                String value = line.substring(8);
                int comma = value.indexOf(',');
                if (comma >= 0) {
                    value = value.substring(0, comma);
                }
                try {
                    seconds += Double.parseDouble(value.trim());
                } catch (NumberFormatException ignored) {
                    // a malformed segment length adds nothing
                }
            }
        }
        result.durationMs = Math.round(seconds * 1000);
        return result;
    }

    private static int[] resolution(String line) {
        int at = line.indexOf("RESOLUTION=");
        if (at < 0) {
            return null;
        }
        String value = line.substring(at + 11).split(",")[0];
        String[] parts = value.split("x");
        try {
            return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String resolve(String base, String uri) throws IOException {
        if (uri.contains("://")) {
            return uri;
        }
        if (base.startsWith("http://") || base.startsWith("https://")) {
            return new URL(new URL(base), uri).toString();
        }
        File parent = base.startsWith("file:") ? new File(URI.create(base)).getParentFile() : new File(base).getParentFile();
        return new File(parent, uri).getPath();
    }
}
