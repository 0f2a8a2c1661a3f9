package com.jm.zhibei.host;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.QualityInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part under Robolectric: Fresco's native libraries are Android .so files that can't
 * load into this JVM, so the app's Fresco.initialize(context) starts Fresco on its Java paths:
 * native code disabled and memory chunks in Java buffers.
 */
@Implements(value = Fresco.class, isInAndroidSdk = false)
public class ShadowFresco {

    @Implementation
    public static void initialize(Context context) {
        Fresco.initialize(context, ImagePipelineConfig.newBuilder(context)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                // Fresco's own decoder hands BitmapFactory a pooled bitmap to fill, which
                // Robolectric's BitmapFactory does not do: images are decoded by BitmapFactory alone.
                .setImageDecoder(ShadowFresco::decode)
                .experiment().setNativeCodeDisabled(true)
                .build());
    }

    private static CloseableImage decode(EncodedImage image, int length, QualityInfo quality, ImageDecodeOptions options) {
        return new CloseableStaticBitmap(BitmapFactory.decodeStream(image.getInputStream()), SimpleBitmapReleaser.getInstance(),
                quality, image.getRotationAngle(), image.getExifOrientation());
    }
}
