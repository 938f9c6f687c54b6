package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FileEntryReader extends FileLayout.LayoutEntry
{
    public FileEntryReader(final DataSource2 dataSource, final FileLayout.Header header, final int index) throws IOException
    {
        final ByteBuffer chunkHeaderProbe = ByteBuffer.allocate(8);
        chunkHeaderProbe.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // reads the value 44 bytes into the table entry at the given index
        value = dataSource.readWord(chunkHeaderProbe, header.shoff + index * header.shentsize + 44L);
    }
}
