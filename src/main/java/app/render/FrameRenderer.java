/*
 * Renderer base that can mark every render item dirty and measure one item with a Measurer found
 * on itself or up its chain of hosts. The measured size, flag and offset are copied back onto the
 * item.
 */
package app.render;

import measure.MeasureParams;
import measure.Measurer;

public abstract class FrameRenderer extends RendererBase {
    public int offsetTop = 0;
    public int offsetBottom = 0;
    public int offsetLeft = 0;
    public int offsetRight = 0;
    public int offsetStart = 0;
    public int offsetEnd = 0;
    public boolean needsUpdate = false;
    public int contentWidth = 0;
    public int contentHeight = 0;
    /**
     * One instance is reused by every drawWithPool call, so its results are copied out before the
     * next call touches it.
     */
    public final MeasureParams scratch = new MeasureParams();
    public Measurer pool = null;

    public abstract void drawQuad(int left, int top, int right, int bottom);

    @Override
    public final void markAllDirty() {
        // Only the first itemCount slots are visited, and null slots are skipped.
        for (int i = 0; i < itemCount; i++) {
            RenderItem item = items[i];
            if (item != null) {
                item.dirty = true;
            }
        }
    }

    public final void drawWithPool(int x, int y, int w, int h, RenderItem data) {
        Measurer next;
        MeasureParams params;
        RenderHost currentHost = host;
        // Take the measurer from the host chain until one is found or there is no host left.
        while (true) {
            next = this.pool;
            if (next != null || currentHost == null) {
                break;
            }
            // Each step copies the host's pool into this.pool, so a found measurer is cached and
            // later calls exit at once. For example, if this.pool and host.pool are null and
            // host.host.pool is set, the third check breaks.
            this.pool = currentHost.pool;
            currentHost = currentHost.host;
        }
        params = this.scratch;
        params.x = x;
        params.width = w;
        params.y = y;
        params.height = h;
        next.measure(data, params);
        data.setMeasuredWidth(params.measuredWidth);
        data.setMeasuredHeight(params.measuredHeight);
        data.measuredFlag = params.measuredFlag;
        data.setMeasuredOffset(params.measuredOffset);
    }
}
