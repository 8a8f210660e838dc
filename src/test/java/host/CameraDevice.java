package host;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.engine.CameraEngine;
import com.otaliastudios.cameraview.size.Size;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the camera device behind CameraView (a Robolectric shadow): no camera opens under
 * Robolectric, and CameraView's engine needs one to take a snapshot. Here the snapshot is taken as
 * the engine would hand it on: a JPEG picture, made from the seeded photo ({@link #photo}, else a
 * plain grey frame), goes to the view's engine callbacks (shutter, then picture taken), which
 * dispatch it to the camera view's listeners on the main thread. The rest of CameraView is the
 * library's own.
 */
@Implements(CameraView.class)
public class CameraDevice extends org.robolectric.shadows.ShadowViewGroup {
    /** The photo the camera "sees"; set by the host from -Dapp.photos and by tests. */
    public static File photo;

    @RealObject private CameraView view;

    @Implementation
    protected void takePictureSnapshot() {
        Bitmap frame = photo != null ? BitmapFactory.decodeFile(photo.getAbsolutePath()) : null;
        if (frame == null) {
            frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GRAY);
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        try {
            Constructor<PictureResult.Stub> make = PictureResult.Stub.class.getDeclaredConstructor();
            make.setAccessible(true);
            PictureResult.Stub stub = make.newInstance();
            stub.isSnapshot = true;
            stub.data = jpeg.toByteArray();
            stub.format = PictureFormat.JPEG;
            stub.size = new Size(frame.getWidth(), frame.getHeight());
            stub.facing = view.getFacing();
            CameraEngine.Callback callbacks = ReflectionHelpers.getField(view, "mCameraCallbacks");
            callbacks.dispatchOnPictureShutter(false);
            callbacks.dispatchOnPictureTaken(stub);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
