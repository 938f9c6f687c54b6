/*
 * Round-trip check of QuickLZ at level 3 on highly repetitive text.
 */
package com.syvetor.base.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The Cocos bridge's QuickLZ packing (CocosJsApi compresses at level 3): what it packs unpacks the same. */
public class QuickLzTest {

    @Test
    public void level3PacksRepeatsAndUnpacksTheSameBytes() {
        StringBuilder sb = new StringBuilder();
        // 200 entries of 8 bytes each, cycling through only seven values, make 1,600 bytes full of
        // repeats, so a working compressor must shrink them.
        for (int i = 0; i < 200; i++) sb.append("coins=").append(i % 7).append(';');
        byte[] input = sb.toString().getBytes(StandardCharsets.UTF_8);

        byte[] packed = QuickLz.compress(input, 3);

        assertTrue(packed.length < input.length);
        // The original length is read from the packed bytes alone, before anything is unpacked.
        assertEquals(input.length, QuickLz.getDecompressedSize(packed));
        assertArrayEquals(input, QuickLz.decompress(packed));
    }
}
