/*
 * Compresses a byte array into a self-describing block and restores it, using an LZ77-style scheme
 * in which 32-bit control words are interleaved with literal bytes and match tokens. compress
 * writes a 9-byte header and reserves a control word. It then walks the input and, at each
 * position, emits either a literal (flag bit 0) or a back-reference (flag bit 1). Level 1 finds
 * candidates through one remembered position per hash and names a match by its hash slot, while
 * level 3 searches up to 16 positions per hash and names a match by its distance. decompress reads
 * the header and replays the tokens; at level 1 it fills its own position table as output is
 * written, so slot numbers can be looked up. readLong and writeLong give the little-endian order
 * used for every multi-byte field.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

public class QuickLz {

    public static final int QUICK_LZ_LEVEL_NONE = 0;
    public static final int QUICK_LZ_DEFAULT = 0;
    public static final int VERSION_MAJOR = 1;
    public static final int VERSION_MINOR = 5;
    public static final int VERSION_REVISION = 0;

	/**
	 * 4096 hash slots, a power of two, so the mask HASH_VALUES - 1 keeps the low 12 bits. That is
	 * exactly the width of the slot number stored in bits 4-15 of a level-1 token.
	 */
	private static final int HASH_VALUES = 4096;
	/**
	 * A match source must lie more than 2 bytes behind the current position, that is, at distance
	 * 3 or more. The level-1 run case is the one place that accepts distance 1.
	 */
	private static final int MINOFFSET = 2;
	/**
	 * Together with UNCOMPRESSED_END this gives last_matchstart = length - 11, so the last 11
	 * input bytes are never searched for matches and the 3- or 4-byte fetches near the end have
	 * slack.
	 */
	private static final int UNCONDITIONAL_MATCHLEN = 6;
	private static final int UNCOMPRESSED_END = 4;
	/**
	 * Each control word holds 31 flag bits plus a sentinel in bit 31.
	 */
	private static final int CWORD_LEN = 4;
	/**
	 * compress always writes this 9-byte form: a flag byte, then two 4-byte lengths. The 3-byte
	 * short form is only ever read.
	 */
	private static final int DEFAULT_HEADERLEN = 9;
	private static final int UNCONDITIONAL_LITERALS = 1;
    /**
     * Candidate positions kept per hash at level 3; a power of two so c & (CACHE_SIZE - 1) cycles
     * through a 16-entry ring.
     */
    private static final int CACHE_SIZE = 16;

	/**
	 * Accepts only levels 1 and 3 and throws otherwise. The buffer has 400 bytes of slack because
	 * output may run ahead of input until the stored-form check fires. The result is trimmed to
	 * the bytes actually written.
	 */
	public static byte[] compress(byte[] source, int level) {
		byte[] destination = new byte[source.length + 400];
        int[] hashtable = new int[HASH_VALUES];
        byte[] hashCounter = new byte[HASH_VALUES];
        // Last position where a match may start. Example: 100 bytes gives 89. Inputs shorter than
        // 11 bytes make it negative, so the main loop is skipped and every byte goes out as a
        // literal.
        int last_matchstart = source.length - UNCONDITIONAL_MATCHLEN - UNCOMPRESSED_END - 1;

        if (level != 1 && level != 3) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Level 1 keeps one position per hash slot; level 3 keeps a ring of 16.
        int[][] cache;
        if (level == 1) {
            cache = new int[HASH_VALUES][1];
        } else {
            cache = new int[HASH_VALUES][CACHE_SIZE];
        }

        // The level check runs first, so a bad level throws even for empty input. Empty input
        // returns an empty array with no header at all.
        if (source.length == 0) {
            return new byte[0];
        }

        // Output starts after the 9-byte header plus the 4-byte control word reserved at offset 9.
        // cword_ptr remembers where that word goes once its 31 flags are known.
        int dst = DEFAULT_HEADERLEN + CWORD_LEN;
        int fetch = 0;
        int src = 0;
        int cword_ptr = DEFAULT_HEADERLEN;

        if (src <= last_matchstart) {
            fetch = (int) readLong(source, src, 3);
        }

        int lits = 0;
        // Bit 31 is a sentinel. Each token shifts the word right once, setting bit 31 for a match,
        // so after 31 tokens the sentinel reaches bit 0 and the word is full. Writing (cword_val
        // >>> 1) | 0x80000000 moves the first token's flag to bit 0 and gives the decoder its own
        // sentinel.
        long cword_val = 0x80000000L;

        while (src <= last_matchstart) {
            if ((cword_val & 1) == 1) {
                // flush current control-word, 'cword_val' is the control word, and 'cword_ptr' is the position inside the destination
                // if the output grows larger than the input, store the input uncompressed instead
                if (src > (source.length >> 2) * 3 && dst > src - (src >> 5)) {
                    // The check runs only at control-word boundaries past three quarters of the
                    // input, and gives up when less than 1/32 of the bytes read so far were saved.
                    // Example: with a 1000-byte input at src 800, output beyond 775 bytes switches
                    // to stored form: a header with the compressible bit clear, then the raw
                    // input.
                    byte[] destination2 = new byte[source.length + DEFAULT_HEADERLEN];
                    writeHeader(destination2, level, false, source.length, source.length + DEFAULT_HEADERLEN);
                    System.arraycopy(source, 0, destination2, DEFAULT_HEADERLEN, source.length);
                    return destination2;
                }

                writeLong(destination, cword_ptr, (cword_val >>> 1) | 0x80000000L, CWORD_LEN);
                cword_val = 0x80000000L;
                cword_ptr = dst;
                dst += CWORD_LEN;
            }

            if (level == 1) {
                // Hashes the 3 little-endian bytes at src by folding their upper 12 bits onto the
                // lower 12. hashtable keeps the byte value last seen in the slot and
                // cache[hash][0] its position; both are replaced by the current position before
                // the match decision.
                int hash = ((fetch >>> 12) ^ fetch) & (HASH_VALUES - 1);
                int o = cache[hash][0];
                int cache1 = hashtable[hash] ^ fetch;
                hashtable[hash] = fetch;
                cache[hash][0] = src;

                // the hash slot held the same 3 bytes, so 'o' is a usable earlier position
                if (cache1 == 0 && hashCounter[hash] != 0 && (src - o > MINOFFSET || src == o + 1 && lits >= 3 && src > 3
                        && source[src] == source[src - 3] && source[src] == source[src - 2] && source[src] == source[src - 1]
                        && source[src] == source[src + 1] && source[src] == source[src + 2])) {
                    // hashCounter marks a slot only after a literal has passed through it. Besides
                    // any candidate at distance 3 or more, distance 1 is taken when the three
                    // previous and next two bytes all equal the current one. A one-byte run is
                    // then coded as a self-overlapping copy.
                    cword_val = ((cword_val >>> 1) | 0x80000000L);
                    int s = src + 3;

                    // A level-1 token carries the slot number in bits 4-15, not the distance, and
                    // the decoder looks the position up in its own table. If the fourth byte
                    // already differs, the match is 3 bytes long and is coded with low nibble 1
                    // (length - 2).
                    if (source[o + 3] != source[s]) {
                        int f = (hash << 4) | 1;
                        destination[dst + 0] = (byte) (f >>> 0);
                        destination[dst + 1] = (byte) (f >>> 8);
                        dst += 2;
                    } else {
                        // Caps the length at 255 and stops extension at length - 4, so a match
                        // never covers the last 4 input bytes.
                        int cachemax = source.length - UNCOMPRESSED_END - src + 1 - UNCONDITIONAL_LITERALS > 255
                                ? 255 : source.length - UNCOMPRESSED_END - src + 1 - UNCONDITIONAL_LITERALS;
                        s = src + 4;

                        // Bytes 0-3 are already known equal here; bytes 4 and 5 are tested singly,
                        // then the loop runs on up to cachemax.
                        if (source[o + s - src] == source[s]) {
                            s++;

                            if (source[o + s - src] == source[s]) {
                                s++;

                                while (source[o + (s - src)] == source[s] && s - src < cachemax) {
                                    s++;
                                }
                            }
                        }

                        int matchlen = s - src;
                        hash = hash << 4;

                        // Lengths 4 to 17 fit the low nibble as length - 2 (2 to 15) in a 2-byte
                        // token. Longer matches set the nibble to 0 and add a third byte holding
                        // the length, up to 255. Example: length 40 in slot 7 gives bytes 0x70,
                        // 0x00, 0x28.
                        if (matchlen < 18) {
                            int f = hash | (matchlen - 2);
                            destination[dst + 0] = (byte) (f >>> 0);
                            destination[dst + 1] = (byte) (f >>> 8);
                            dst += 2;
                        } else {
                            writeLong(destination, dst, (matchlen << 16) | hash, 3);
                            dst += 3;
                        }
                    }

                    // Refetches because the rolling update below only advances one byte at a time.
                    fetch = (int) readLong(source, s, 3);
                    src = s;
                    lits = 0;
                    continue;
                }

                // we have no match, store the literal
                lits++;
                // Marks the slot so a later position with the same 3 bytes may reference this one.
                hashCounter[hash] = 1;
                destination[dst] = source[src];
                src++;
                dst++;
                // Rolling update: drops the byte just emitted and brings in the byte at the new
                // src + 2, keeping the 3-byte window at src without rereading it.
                fetch = ((fetch >>> 8) & 0xFFFF) | ((source[src + 2] & 0xff) << 16);
                cword_val = cword_val >>> 1;
                continue;
            }

            fetch = (int) readLong(source, src, 3);

            int cachemax;
            // Level 3 caps match length at 255 and keeps matches clear of the last 4 input bytes.
            if (source.length - UNCOMPRESSED_END - src + 1 - 1 > 255) {
                cachemax = 255;
            } else {
                cachemax = source.length - UNCOMPRESSED_END - src + 1 - 1;
            }

            int hash = ((fetch >>> 12) ^ fetch) & (HASH_VALUES - 1);

            // hashCounter is a byte, so it becomes negative once more than 127 positions were stored
            int c = hashCounter[hash];
            int offset = 0;
            int matchlen = 0;

            // Scans the ring entries: only the first c while fewer than 16 have been stored, all
            // 16 once the counter passes 15 or wraps negative. A candidate must repeat the 3 bytes
            // and lie at least 3 back. The longest extension wins, and ties go to the nearer
            // position.
            for (int k = 0; k < CACHE_SIZE && (c > k || c < 0); k++) {
                int o = cache[hash][k];

                if ((byte) fetch == source[o] && (byte) (fetch >>> 8) == source[o + 1] && (byte) (fetch >>> 16) == source[o + 2] && src > o + MINOFFSET) {
                    int m;

                    for (m = 3; source[o + m] == source[src + m] && m < cachemax; m++) {
                    }

                    if (m > matchlen || (m == matchlen && o > offset)) {
                        offset = o;
                        matchlen = m;
                    }
                }
            }

            // The current position overwrites a ring slot chosen by the counter's low 4 bits. The
            // counter itself keeps counting past 16 until the byte wraps.
            cache[hash][c & (CACHE_SIZE - 1)] = src;
            c++;
            hashCounter[hash] = (byte) c;

            // Distances of 131071 or more are not coded, since the widest token holds a 17-bit
            // distance.
            if (matchlen >= 3 && src - offset < 131071) {
                offset = src - offset;

                // Every position inside the match is also added to the ring, so later searches can
                // reach into it.
                for (int u = 1; u < matchlen; u++) {
                    int pos = src + u;
                    fetch = (int) readLong(source, pos, 3);
                    hash = ((fetch >>> 12) ^ fetch) & (HASH_VALUES - 1);

                    c = hashCounter[hash];

                    hashCounter[hash]++;

                    cache[hash][c & (CACHE_SIZE - 1)] = pos;
                }

                src += matchlen;

                cword_val = ((cword_val >>> 1) | 0x80000000L);

                // Level-3 tokens are told apart by their low bits. 00: one byte, length 3,
                // distance up to 63. 01: two bytes, length 3, distance up to 16383. 10: two bytes,
                // length 3-18 in bits 2-5, distance up to 1023 in bits 6-15. 11 with nonzero bits
                // 2-6: three bytes, length - 2 there and a 17-bit distance from bit 7. 11 with
                // bits 2-6 zero: four bytes, length - 3 in bits 7-14 and distance from bit 15.
                if (matchlen == 3 && offset <= 63) {
                    writeLong(destination, dst, (offset << 2), 1);
                    dst++;
                } else if (matchlen == 3 && offset <= 16383) {
                    writeLong(destination, dst, (offset << 2) | 1, 2);
                    dst += 2;
                } else if (matchlen <= 18 && offset <= 1023) {
                    // Example: length 10 at distance 500 gives (7 << 2) | (500 << 6) | 2 = 32030,
                    // written as bytes 0x1E, 0x7D.
                    writeLong(destination, dst, ((matchlen - 3) << 2) | (offset << 6) | 2, 2);
                    dst += 2;
                } else if (matchlen <= 33) {
                    // Length - 2 is at least 1 here, which keeps bits 2-6 nonzero so the decoder
                    // can tell this form from the 4-byte one.
                    writeLong(destination, dst, ((matchlen - 2) << 2) | (offset << 7) | 3, 3);
                    dst += 3;
                } else {
                    writeLong(destination, dst, ((matchlen - 3) << 7) | (offset << 15) | 3, 4);
                    dst += 4;
                }
            } else {
                // store uncompressed byte
                destination[dst] = source[src];
                src += 1;
                dst++;
                cword_val = cword_val >>> 1;
            }
        }

        // store the last few bytes
        while (src <= source.length - 1) {
            // Bytes past last_matchstart are always literals, but they still use control-word
            // flags, so full words are flushed here too. No stored-form check is made in this
            // tail.
            if ((cword_val & 1) == 1) {
                writeLong(destination, cword_ptr, (cword_val >>> 1) | 0x80000000L, CWORD_LEN);

                cword_ptr = dst;
                cword_val = 0x80000000L;
                dst += CWORD_LEN;
            }

            destination[dst] = source[src];
            src++;
            dst++;
            cword_val = (cword_val >>> 1);
        }

        // Pads the last control word: shifting until the sentinel reaches bit 0 leaves the unused
        // flags as zero, giving the same layout as a full word.
        while ((cword_val & 1) != 1) {
            cword_val = (cword_val >>> 1);
        }

        writeLong(destination, cword_ptr, (cword_val >>> 1) | 0x80000000L, CWORD_LEN);

        // Bytes 1-4 receive dst, the total block length including the header; bytes 5-8 receive
        // the input length.
        writeHeader(destination, level, true, source.length, dst);

        byte[] destination3 = new byte[dst];
        System.arraycopy(destination, 0, destination3, 0, dst);

        return destination3;
    }


    /**
     * Handles both stored and compressed blocks. It throws on a short or implausible header, a
     * back-reference outside the bytes already written, or a copy past the declared length.
     */
    public static byte[] decompress(byte[] source) {
        if (source.length == 0 || source.length < getHeaderLength(source)) {
            throw new RuntimeException("Invalid compressed data");
        }
        long declaredLen = getDecompressedSize(source);
        int payloadLen = source.length - getHeaderLength(source);
        // a single 3-byte token expands to at most 255 bytes; stored data is copied as is
        long maxLen = (source[0] & 1) == 1 ? (long) payloadLen * 255 / 3 : payloadLen;
        // Example: 30 payload bytes of compressed data allow at most 2550 output bytes. Stored
        // data may declare no more than its payload, which also keeps the arraycopy below in
        // bounds.
        if (declaredLen < 0 || declaredLen > maxLen || declaredLen > Integer.MAX_VALUE) {
            throw new RuntimeException("Invalid compressed data");
        }
        int totalLen = (int) declaredLen;
        int src = getHeaderLength(source);
        byte[] destination = new byte[totalLen];

        int[] hashtable = new int[HASH_VALUES];

        byte[] hashCounter = new byte[HASH_VALUES];
        // Same formula as compress, so the decoder switches to the literal-only tail at the output
        // position where the encoder stopped searching.
        int last_matchstart = totalLen - UNCONDITIONAL_MATCHLEN - UNCOMPRESSED_END - 1;
        int dst = 0;

        // The level comes from bits 2-3 of the flag byte.
        int level = (source[0] >>> 2) & 0x3;

        if (level != 1 && level != 3) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Bit 0 clear means stored form: the payload is the raw input.
        if ((source[0] & 1) != 1) {
            byte[] d2 = new byte[totalLen];
            System.arraycopy(source, getHeaderLength(source), d2, 0, totalLen);

            return d2;
        }

        // next == 1 means only the sentinel is left, so the first pass reads a control word.
        long next = 1L;
        // Last output position entered into the level-1 table; -1 means none yet.
        int o = -1;
        int fetch = 0;

        while (true) {
            if (next == 1) {
                next = readLong(source, src, 4);
                src += 4;
                if (dst <= last_matchstart) {
                    if (level == 1) {
                        fetch = (int) readLong(source, src, 3);
                    } else {
                        fetch = (int) readLong(source, src, 4);
                    }
                }
            }

            if ((next & 1) == 1) {
                next = next >>> 1;

                int offset2;
                int matchlen;

                if (level == 1) {
                    // At level 1, bits 4-15 name the slot whose stored position is the match
                    // source. A nonzero low nibble is length - 2 in a 2-byte token; zero means the
                    // length sits in the third byte.
                    offset2 = hashtable[(fetch >>> 4) & (HASH_VALUES - 1)];
                    matchlen = fetch & 0xf;

                    if (matchlen != 0) {
                        matchlen += 2;
                        src += 2;
                    } else {
                        matchlen = source[src + 2] & 0xff;
                        src += 3;
                    }
                } else {
                    int offset;

                    if ((fetch & 0x3) == 0) {
                        offset = (fetch & 0xff) >>> 2;
                        matchlen = 3;
                        src++;
                    } else if ((fetch & 2) == 0) {
                        offset = (fetch & 0xffff) >>> 2;
                        matchlen = 3;
                        src += 2;
                    } else if ((fetch & 1) == 0) {
                        offset = (fetch & 0xffff) >>> 6;
                        matchlen = ((fetch >>> 2) & 15) + 3;
                        src += 2;
                    } else if ((fetch & 127) != 3) {
                        offset = (fetch >>> 7) & 0x1ffff;
                        matchlen = ((fetch >>> 2) & 0x1f) + 2;
                        src += 3;
                    } else {
                        offset = fetch >>> 15;
                        matchlen = ((fetch >>> 7) & 0xff) + 3;
                        src += 4;
                    }

                    // Level-3 distances count back from the current output position.
                    offset2 = dst - offset;
                }

                // Three bytes are copied unconditionally below, so room for at least 3 is required
                // even when the decoded length is smaller.
                if (offset2 < 0 || offset2 >= dst || dst + Math.max(matchlen, 3) > totalLen) {
                    throw new RuntimeException("Invalid compressed data");
                }

                destination[dst + 0] = destination[offset2 + 0];
                destination[dst + 1] = destination[offset2 + 1];
                destination[dst + 2] = destination[offset2 + 2];

                // Copies byte by byte, so a source that overlaps the bytes being written repeats
                // them: distance 1 with length 6 writes one byte six times.
                for (int i = 3; i < matchlen; i += 1) {
                    destination[dst + i] = destination[offset2 + i];
                }

                dst += matchlen;

                if (level == 1) {
                    // hash every position up to the start of the copied match
                    int rolling = (int) readLong(destination, o + 1, 3);

                    while (o < dst - matchlen) {
                        o++;
                        int hash = ((rolling >>> 12) ^ rolling) & (HASH_VALUES - 1);
                        hashtable[hash] = o;
                        hashCounter[hash] = 1;
                        rolling = ((rolling >>> 8) & 0xffff) | ((destination[o + 3] & 0xff) << 16);
                    }

                    fetch = (int) readLong(source, src, 3);
                } else {
                    fetch = (int) readLong(source, src, 4);
                }

                o = dst - 1;
            } else {
                //literal
                if (dst > last_matchstart) {
                    // Every remaining token is a literal, so flags are not tested. When a control
                    // word is used up, its 4 bytes are skipped and next is reset to a fresh
                    // sentinel.
                    while (dst <= totalLen - 1) {
                        if (next == 1) {
                            src += 4;
                            next = 0x80000000L;
                        }

                        destination[dst] = source[src];
                        dst++;
                        src++;
                        next = (next >>> 1);
                    }

                    return destination;
                }

                destination[dst] = source[src];
                dst++;
                src++;

                next = (next >>> 1);

                if (level == 1) {
                    // Enters each position whose 3 bytes are now all written, that is, up to dst -
                    // 3. Later positions are entered by a following pass of this loop or by the
                    // match branch.
                    while (o < dst - 3) {
                        o++;
                        int t = (int) readLong(destination, o, 3);
                        int hash = (t ^ (t >>> 12)) & (HASH_VALUES - 1);

                        hashtable[hash] = o;
                        hashCounter[hash] = 1;
                    }

                    // Rolls the 3-byte window forward one byte, as compress does.
                    fetch = (0xffff & (fetch >> 8)) | ((source[src + 2] & 0xff) << 16);
                    continue;
                }

                // Level 3 keeps a 4-byte window, bringing in the bytes at src + 2 and src + 3.
                fetch = (0xffff & (fetch >> 8)) | ((source[src + 2] & 0xff) << 16) | ((source[src + 3] & 0xff) << 24);
            }
        }
    }


    /**
     * Little-endian: byte offset + i supplies bits 8i to 8i+7, so lengths up to 8 fit the long. A
     * range past the array end throws ArrayIndexOutOfBoundsException.
     */
    static long readLong(byte[] source, int offset, int length) {
    	  long value  = 0;
        for (int i = 0; i< length; i++) {
            value |= ((long)(source[offset + i] & 0xff)) << (8 * i);
        }

        return value;
    }

    /**
     * Writes the low length bytes of value, least significant first; any higher bits are dropped.
     */
    static void writeLong(byte[] dst, int offset, long value, int length) {

        for (int i = 0; i< length; i++) {

            dst[offset + i]  = (byte)(value >>> (8 * i));
        }
    }

    /**
     * Bit 1 of the flag byte selects the 9-byte header with 4-byte lengths; otherwise the header
     * is 3 bytes with 1-byte lengths.
     */
    static int getHeaderLength(byte[] source) {
        return ((source[0] & 2) == 2) ? 9 : 3;
    }

    /**
     * Total block length, header included, taken from the first length field.
     */
    public static long getCompressedSize(byte[] source) {
        if (getHeaderLength(source) == 9) {
            return readLong(source, 1, 4);
        } else {
            return readLong(source, 1, 1);
        }
    }

    /**
     * Original data length, taken from the second length field.
     */
    public static long getDecompressedSize(byte[] source) {
        if (getHeaderLength(source) == 9) {
            return readLong(source, 1 + 4, 4);
        } else {
            return readLong(source, 1 + 1, 1);
        }
    }

    /**
     * Flag byte layout: bit 0 compressible, bit 1 always set (9-byte form), bits 2-3 the level,
     * bit 6 always set. The argument passed as size_decompressed lands in bytes 1-4 and
     * size_compressed in bytes 5-8.
     */
    private static void writeHeader(byte[] dst, int level, boolean compressible, int size_compressed, int size_decompressed) {
        dst[0] = (byte)(((compressible ? 1: 0) | 2));
        dst[0] = (byte)(((byte)(level << 2)) | dst[0]);
        dst[0] |= 1 << 6;
        dst[0] |= (0 << 5);
        writeLong(dst, 1, size_decompressed, 4);
        writeLong(dst, 5, size_compressed, 4);
    }

}
