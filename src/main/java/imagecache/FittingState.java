/*
 * Coroutine body that downloads an image through Glide and saves it as a JPEG under a fitting
 * folder in the app cache, returning the saved file's absolute path or null. invoke builds a fresh
 * instance through create and runs invokeSuspend at once. The body never suspends, so the blocking
 * Glide get() and the file write tie up whichever thread runs the coroutine.
 */
package imagecache;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.google.android.gms.internal.ads.LG;

import closeables.AnalyticsHolder;

import continuations.Continuation2;

import coroutineintrinsics.CoroutineSingletons;

import coroutines.SuspendLambda;

import coroutinescope.CoroutineScope;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import logging.CacheLogger;

public final class FittingState extends SuspendLambda implements Function2 {
    public final FittingFileRepository host;
    public final String fileName;
    public final String url;

    public FittingState(final FittingFileRepository repository, final String fileName, final String imageUrl, final Continuation2 continuation) {
        super(2, continuation);
        this.host = repository;
        this.fileName = fileName;
        this.url = imageUrl;
    }

    @Override
    public final Continuation2 create(final Object ignored, final Continuation2 continuation) {
        // The first argument is ignored; only the captured repository, file name and URL carry
        // over into the copy.
        return new FittingState(host, fileName, url, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        return ((FittingState) create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before any file work starts.
        ResultKt.throwOnFailure(result);
        final FittingFileRepository repository = host;
        String cacheDir = LG.k(repository.context.getCacheDir().getAbsolutePath(), "/fitting");
        File directory = new File(cacheDir);
        if (!directory.exists()) {
            directory.mkdirs();
        }

        final String imageUrl = url;
        final File output = new File(cacheDir, fileName);
        // The old file is deleted before loading, so a failed download leaves no file behind
        // rather than the previous one.
        if (output.exists()) {
            output.delete();
        }

        Bitmap bitmap;
        try {
            // Any loading failure, including interruption of the blocking get, is printed and
            // becomes a null return.
            bitmap = (Bitmap) Glide.with(repository.context).b().D(imageUrl).E(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        } catch (final Exception e) {
            e.printStackTrace();
            bitmap = null;
        }

        if (bitmap == null) {
            return null;
        }

        try {
            androidx.lifecycle.c_2 logger;
            final FileOutputStream stream;
            {
                Throwable bitmapError = null;
                stream = new FileOutputStream(output);
                try {
                    // Quality 100 is the top of the 0–100 range that Bitmap.compress accepts.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                } catch (final Throwable ex) {
                    bitmapError = ex;
                    throw ex;
                } finally {
                    // The stream is closed whether compress succeeds or throws; an IOException
                    // from opening the file ends in the catch below and a null return.
                    AnalyticsHolder.closeFinally(stream, bitmapError);
                }
                logger = CacheLogger.logger;
                output.getAbsolutePath();
                logger.getClass();
                androidx.lifecycle.c_2.j(new Object[0]);
                return output.getAbsolutePath();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
