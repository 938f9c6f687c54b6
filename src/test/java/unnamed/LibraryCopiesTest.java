/*
 * Checks library-level helpers on their own under a plain Application: keyframe interpolation over
 * a Lottie composition, bitmap memory caches that keep one size per image or expire entries,
 * EntityRegistry mapping cursor rows to objects by column name, and FileHeader reading a
 * hand-built little-endian image laid out as a 32-bit ELF file. The tests share no state, and each
 * builds its own inputs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.animation.LinearInterpolator;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import com.airbnb.lottie.LottieComposition;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the library copies rest on (keyframes, image caches, Cupboard rows, the ELF reader). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryCopiesTest {

    /**
     * The composition spans frames 0 to 20 at 30 fps, with linear keyframes from 0 to 100 over
     * frames 0–10 and from 100 to 200 over frames 10–20. Progress 0.25 is frame 5, halfway through
     * the first keyframe, giving 50; progress 0.75 is frame 15, giving 150.
     */
    @Test
    public void keyframeAnimationPicksTheKeyframeAndInterpolates() {
        LottieComposition composition = new LottieComposition();
        composition.init(new Rect(0, 0, 10, 10), 0f, 20f, 30f, Collections.emptyList(), new LongSparseArray<>(),
                Collections.emptyMap(), Collections.emptyMap(), new SparseArrayCompat<>(), Collections.emptyMap(),
                Collections.emptyList());
        KeyframeAnimation<Integer, Integer> animation = new IntegerSource(Arrays.asList(
                new Keyframe<>(composition, 0, 100, new LinearInterpolator(), 0f, 10f),
                new Keyframe<>(composition, 100, 200, new LinearInterpolator(), 10f, 20f))).getAnimatableValue();

        animation.setProgress(0.25f);
        assertEquals(50, (int) animation.getValue());
        animation.setProgress(0.75f);
        assertEquals(150, (int) animation.getValue());
    }

    @Test
    public void imageCachesExpireAndKeepOneSizePerImage() throws Exception {
        Bitmap small = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Bitmap large = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);

        MemoryCache sizes = new ComparatorBitmapCache(new WeakBitmapCache(), CacheUtils.keyComparator());
        sizes.put("http://a/1.png_1010", small);
        sizes.put("http://a/1.png_2020", large);
        assertEquals(Collections.singletonList("http://a/1.png_2020"), CacheUtils.keysWithPrefix("http://a/1.png", sizes));

        MemoryCache expiring = new ExpiringBitmapCache(new WeakBitmapCache(), 0);
        expiring.put("k", small);
        // The sleep moves the clock past the zero-length lifetime; without it, the put and the get
        // could fall in the same millisecond.
        Thread.sleep(5);
        assertNull(expiring.get("k"));
        expiring.put("k", small);
        assertSame(small, new ExpiringBitmapCache(expiring, 60).get("k"));
    }

    /**
     * Public fields are named like the cursor's columns, with _id boxed as a Long.
     */
    public static class Gift {
        public Long _id;
        public String name;
        public int coins;
    }

    /**
     * The columns run in a different order from the fields, so the mapping must go by name; the
     * second row gives _id 2, name "pen" and coins 7.
     */
    @Test
    public void cursorRowsBecomeEntitiesWhateverTheColumnOrder() {
        EntityRegistry registry = new EntityRegistry();
        registry.register(Gift.class);
        MatrixCursor cursor = new MatrixCursor(new String[]{"coins", "name", "_id"});
        cursor.addRow(new Object[]{5, "cup", 1L});
        cursor.addRow(new Object[]{7, "pen", 2L});

        List<Gift> gifts = registry.fromCursor(cursor).queryList(Gift.class);

        assertEquals(2, gifts.size());
        assertEquals(Long.valueOf(2), gifts.get(1)._id);
        assertEquals("pen", gifts.get(1).name);
        assertEquals(7, gifts.get(1).coins);
    }

    /**
     * The header puts type 3 at offset 16, the program table at 52 and the section table at 100,
     * with entry sizes 32 and 40. Program header 0 at 52 holds type 1, offset 0x100, vaddr 0x2000
     * and memsz 0x300 (at +20). The int 7 sits at 168 (section header 1 starts at 140, plus 28).
     * readSection(200, 1) takes 8-byte entry 1, so its tag is at 208 and its value at 212.
     */
    @Test
    public void elfReaderReadsHeaderProgramSectionAndDynamicEntries() throws Exception {
        ByteBuffer elf = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);
        elf.putShort(16, (short) 3).putInt(28, 52).putInt(32, 100).putShort(42, (short) 32).putShort(46, (short) 40);
        elf.putInt(52, 1).putInt(56, 0x100).putInt(60, 0x2000).putInt(72, 0x300);
        elf.putInt(100 + 40 + 28, 7);
        elf.putInt(200 + 8, 5).putInt(200 + 12, 0x1234);
        // FileHeader reads through a FileChannel, so the image is written to a temp file, which
        // the finally block deletes.
        File file = File.createTempFile("lib", ".so");
        Files.write(file.toPath(), elf.array());

        try (FileChannel channel = FileChannel.open(file.toPath(), StandardOpenOption.READ)) {
            FileHeader header = new FileHeader(false, new DataSource2(channel));
            assertEquals(3, header.type);
            FileLayout.Chunk program = header.readSegment(0);
            assertEquals(1, program.type);
            assertEquals(0x100, program.offset);
            assertEquals(0x2000, program.virtualAddress);
            assertEquals(0x300, program.memorySize);
            assertEquals(7, header.readSymbol(1).value);
            FileLayout.Entry dynamic = header.readSection(200, 1);
            assertEquals(5, dynamic.tag);
            assertEquals(0x1234, dynamic.value);
        } finally {
            file.delete();
        }
    }
}
