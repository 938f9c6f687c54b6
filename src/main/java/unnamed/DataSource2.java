/*
 * Every read is positional on the channel at an absolute offset, so the channel's own position is
 * left untouched, and the caller's buffer is refilled from index 0 each time.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Reads unsigned values of 2, 4 and 8 bytes at a position of a file, in the byte order of the given buffer.
 */
public class DataSource2 {
    private final FileChannel channel;

    public DataSource2(FileChannel channel) {
        this.channel = channel;
    }

    public int readHalf(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 2);
        // Masking makes the value unsigned, so the bytes FF FF give 65535 rather than -1.
        return buffer.getShort() & 0xFFFF;
    }

    public long readWord(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 4);
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    public long readLong(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 8);
        // Not masked, so values with the top bit set come back negative.
        return buffer.getLong();
    }

    /**
     * The buffer needs a capacity of at least length, since a limit above capacity throws
     * IllegalArgumentException.
     */
    private void read(ByteBuffer buffer, long offset, int length) throws IOException {
        buffer.position(0);
        buffer.limit(length);
        // Loops because a positional read may fill only part of the buffer, advancing offset by
        // each count; reaching end of file first throws EOFException.
        while (buffer.remaining() > 0) {
            int read = channel.read(buffer, offset);
            if (read == -1) {
                throw new EOFException();
            }
            offset += read;
        }
        // Rewinds so the following get reads the bytes just filled.
        buffer.position(0);
    }
}
