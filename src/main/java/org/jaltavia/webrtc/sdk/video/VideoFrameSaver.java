/*
 * Acts as a video sink that records incoming frames into a raw planar I420 file, one file per
 * recording, named from the directory, the tag and the first frame's size. startSave arms
 * recording from INIT. onFrame then converts and appends each frame until the count passes
 * MAX_FRAMES, closes the file and returns to INIT. Frames that arrive outside START are ignored.
 */
package org.jaltavia.webrtc.sdk.video;

import com.baijiayun.VideoFrame;
import com.baijiayun.VideoSink;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class VideoFrameSaver implements VideoSink {
    /**
     * Frames are saved while savedFrames is at most 450, so a recording holds 451 frames when
     * every write succeeds. The next frame closes the file instead of being written.
     */
    public static final int MAX_FRAMES = 900/2;

    public int savedFrames;
    public SAVE_STATE state = SAVE_STATE.INIT;

    public String directory;
    public String fileTag;

    public File file;
    public FileOutputStream outputStream;

    public enum SAVE_STATE {INIT, START, STOP}

    public VideoFrameSaver(String directory, String fileTag) {
        this.directory = directory;
        this.fileTag = fileTag;
    }

    @Override
    public boolean isPreview() {
        return false;
    }

    @Override
    public void onFrame(VideoFrame videoFrame) {
        switch (state) {
            case START:
                if(savedFrames <= MAX_FRAMES) {
                    saveFrame(videoFrame);
                } else {
                    // Returning to INIT after closing lets startSave begin another recording with a
                    // fresh frame count and a newly opened file.
                    state = SAVE_STATE.STOP;
                    try {
                        if (outputStream != null){
                            outputStream.flush();
                            outputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    outputStream = null;
                    file = null;
                    savedFrames = 0;
                    state = SAVE_STATE.INIT;
                }
                break;
            default:
                break;
        }
    }

    public void startSave() {
        if (state == SAVE_STATE.INIT) {
            state = SAVE_STATE.START;
        }
    }

    public final void saveFrame(VideoFrame videoFrame) {

        // An empty directory disables saving; the frame is then neither retained nor counted.
        if (directory.isEmpty()) {
            return;
        }

        videoFrame.retain();

        VideoFrame.I420Buffer i420Buffer = videoFrame.getBuffer().toI420();

        // Y, U and V are written row by row below without stride padding.
        byte[] bytesY = readBuffer(null, i420Buffer.getDataY());
        byte[] bytesU = readBuffer(null, i420Buffer.getDataU());
        byte[] bytesV = readBuffer(null, i420Buffer.getDataV());

        int width = i420Buffer.getWidth();
        int height = i420Buffer.getHeight();
        // Chroma planes are half size rounded up, so a 641x481 frame has 321x241 U and V planes.
        int chromaWidth = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;

        // The file is opened on the first saved frame of a recording, so its name carries that
        // frame's size. Later frames of other sizes are appended to the same file.
        if (file == null) {
            file = new File(directory + "/brtc_" + fileTag + "_" + width + "x" + height + ".yuv");

            try {
                if(outputStream != null){
                    outputStream.close();
                    outputStream = null;
                }
                outputStream = new FileOutputStream(file);
            } catch (IOException e) {
                e.printStackTrace();
                file = null;
                i420Buffer.release();
                videoFrame.release();
                return;
            }
        }

        // From here on only the I420 buffer is read, so the original frame can be released.
        videoFrame.release();

        try {
            int posY = 0;
            // Rows start a stride apart in the source, but only width bytes are written. For
            // example, width 640 with stride 704 skips 64 padding bytes per row.
            for (int i = 0; i < height; ++i) {
                outputStream.write(bytesY, posY, width);
                posY += i420Buffer.getStrideY();
            }

            int posU = 0;
            for (int i = 0; i < chromaHeight; ++i) {
                outputStream.write(bytesU, posU, chromaWidth);
                posU += i420Buffer.getStrideU();
            }
            int posV = 0;
            for (int i = 0; i < chromaHeight; ++i) {
                outputStream.write(bytesV, posV, chromaWidth);
                posV += i420Buffer.getStrideV();
            }

            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write leaves savedFrames unchanged, so that frame does not count toward the
            // limit.
            return;
        } finally {
            // toI420() hands back a retained buffer
            i420Buffer.release();
        }
        ++savedFrames;
    }

    public static byte[] readBuffer(byte[] bytes, ByteBuffer byteBuffer) {
        // When no array is given, a new one is allocated to the buffer's remaining byte count. The
        // bulk get advances the buffer's position.
        int length = byteBuffer.remaining();
        if (bytes == null || length > bytes.length) {
            bytes = new byte[length];
        }
        byteBuffer.get(bytes, 0, bytes.length);
        return bytes;
    }
}
