package app.video;

import android.content.Context;
import android.opengl.GLSurfaceView;
import decoder.OutputFrame;

public final class VideoSurfaceView extends GLSurfaceView implements OutputBufferSink {

    public static final int MODE_DEFAULT = 0;

    public final VideoRenderer renderer;

    /**
     * The GL setup order matters: the client version must be set before setRenderer, and the
     * render mode only after it.
     */
    public VideoSurfaceView(Context context) {
        super(context, null);
        VideoRenderer videoRenderer = new VideoRenderer(this);
        this.renderer = videoRenderer;
        setPreserveEGLContextOnPause(true);
        setEGLContextClientVersion(2);
        setRenderer(videoRenderer);
        // Mode 0 draws only on requestRender, which setOutputBuffer issues for each frame.
        setRenderMode(0);
    }

    @Deprecated
    public OutputBufferSink getVideoDecoderOutputBufferRenderer() {
        return this;
    }

    /**
     * The frame replaces the pending one in a single atomic swap. If a frame was already pending,
     * it is released after the swap, since it will never be drawn.
     */
    public void setOutputBuffer(OutputFrame outputFrame) {
        VideoRenderer videoRenderer = this.renderer;
        OutputFrame oldFrame = (OutputFrame) videoRenderer.pendingBuffer.getAndSet(outputFrame);
        if (oldFrame != null) {
            oldFrame.release();
        }
        videoRenderer.surfaceView.requestRender();
    }
}
