/*
 * Reads one 64-bit ELF program header entry from a data source, using the byte order and table
 * location of an already parsed file header.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ChunkEntry extends FileLayout.Chunk {

    public ChunkEntry(DataSource2 source, FileLayout.Header header, long position) throws IOException {
        ByteBuffer chunkData = ByteBuffer.allocate(8);
        chunkData.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entry n starts at phoff + n * phentsize: phoff 64, entry size 56 and position 2 give
        // byte 176, and the fields are then read at offsets 0, 8, 16 and 40 from it.
        final long chunkPos = header.phoff + (position * header.phentsize);
        type = source.readWord(chunkData, chunkPos);
        offset = source.readLong(chunkData, 8 + chunkPos);
        virtualAddress = source.readLong(chunkData, 16 + chunkPos);
        memorySize = source.readLong(chunkData, 40 + chunkPos);
    }
}
